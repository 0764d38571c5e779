/*
 * Reacts to screen-off, screen-on and user-present broadcasts, but only while the "isEnabled" flag
 * in the "prefBlockSite" preferences is true. It tells a running AppBlockingServiceApex to pause
 * or resume monitoring through a local "refreshEvents" broadcast. Turning the screen off clears
 * both static flags and sends stopMonitoring. Unlocking sets unlocked and sends startMonitoring.
 * Turning the screen on only restores screenOn, so monitoring does not resume until the user
 * unlocks.
 */
package screenstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.evvirio.website.blocker.app.service.AppBlockingServiceApex;

import app.blocker.screen.BlockerState;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ScreenStateReceiver extends BroadcastReceiver {

    public SharedPreferences prefs;
    public Context context;

    /**
     * Static, so the state is shared by every receiver instance in the process; both flags start
     * true.
     */
    public static boolean unlocked = true;
    public static boolean screenOn = true;


    @Override
    public void onReceive(Context ctx, Intent intent) {
        context = ctx;
        prefs = context.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE);

        // While disabled, the flags are left unchanged, so stale state can carry over when
        // blocking is re-enabled.
        if (prefs.getBoolean("isEnabled", false)) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    if (screenOn) {
                        unlocked = false;
                        screenOn = false;
                        Log.d("stateTest", "***** SCREEN OFF ***** ");
                        if (BlockerState.helper.isServiceRunning(AppBlockingServiceApex.class, context))
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("refreshEvents").putExtra("stopMonitoring", true));
                    }
                    break;
                case Intent.ACTION_SCREEN_ON:
                    if (!screenOn) {
                        screenOn = true;
                    }
                    break;
                case Intent.ACTION_USER_PRESENT:
                    // An unlock with no screen-off seen first in this process sends nothing.
                    if (!unlocked) {
                        unlocked = true;
                        Log.d("stateTest", "***** UNLOCKED ***** ");
                        if (BlockerState.helper.isServiceRunning(AppBlockingServiceApex.class, context))
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("refreshEvents").putExtra("startMonitoring", true));
                    }
                    break;
            }
        }
    }
}
