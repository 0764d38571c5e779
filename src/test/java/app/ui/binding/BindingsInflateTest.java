package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import com.evvirio.website.blocker.app.R;
import java.io.File;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// The manifest names .MyApplication, which waits in src/pending/java (it builds the app-open ad
// manager): inflating layouts needs only a plain Application.
public class BindingsInflateTest {

  /** Every binding inflates its own layout: a missing view or a view of the wrong type throws. */
  @Test
  public void everyBindingInflatesFromItsLayout() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    File[] sources = new File("src/main/java/app/ui/binding").listFiles();
    int count = 0;
    for (File source : sources) {
      Class<?> binding = Class.forName("app.ui.binding." + source.getName().replace(".java", ""));
      Method inflate = binding.getMethod("inflate", LayoutInflater.class);
      Object bound = inflate.invoke(null, inflater);
      View root = (View) binding.getMethod("getRoot").invoke(bound);
      assertNotNull(binding.getName(), root);
      assertSame(binding.getName(), bound.getClass(), binding);
      count++;
    }
    org.junit.Assert.assertEquals(96, count);
  }
}
