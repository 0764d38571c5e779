/*
 * Static wrappers over android.util.Log that tag each startup message "StartupLogger" and log it
 * at warning, error or info level.
 */
package app.startup;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * A logger class for the startup components.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StartupLogger {

  public static final String TAG = "StartupLogger";
  public static final boolean DEBUG_ENABLED = false;

  public static void warn(@NonNull String message) {
    Log.w(TAG, message);
  }

  /**
   * The throwable may be null, in which case only the message is logged.
   */
  public static void error(@NonNull String message, @Nullable Throwable throwable) {
    Log.e(TAG, message, throwable);
  }

  public static void info(@NonNull String message) {
    Log.i(TAG, message);
  }
}
