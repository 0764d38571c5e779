/*
 * Finds the launcher activity through the package manager and drives it through Robolectric's
 * create, start and resume steps. It then prints the screen's class name and, depth first, the
 * text of every visible non-empty TextView under the window's decor view.
 */
package com.evvirio.website.blocker.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program in its host, Robolectric: launches the manifest's launcher activity under
 * MyApplication and prints what the screen shows. Run it with the command in README.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // get(0) throws if no launcher activity matches; with several matches, the first one returned
    // is used.
    ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
    Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(screen, main).setup().get();
    System.out.println("Screen: " + screen.getSimpleName());
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    // A hidden view is skipped together with its whole subtree, since children of a view that is
    // not visible are not on screen either.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
