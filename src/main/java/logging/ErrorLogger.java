package logging;

import android.util.Log;

/** Writes a caught error to the log under the caller's tag, after the caller's message. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error, StringBuilder message, String tag) {
        Log.e(tag, message.append(error).toString(), error);
    }

    public static void logError(Throwable error, StringBuilder message, String tag) {
        log(error, message, tag);
    }

    public static void logCrash(Throwable error, StringBuilder message, String tag) {
        log(error, message, tag);
    }
}
