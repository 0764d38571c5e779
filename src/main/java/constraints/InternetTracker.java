package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.executor.TaskExecutor;

/**
 * The internet tracker {@link Trackers} creates. WorkManager has no counterpart, and nothing in
 * the first commit reads it, so it has only the constructor Trackers calls.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class InternetTracker {

    public InternetTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
    }
}
