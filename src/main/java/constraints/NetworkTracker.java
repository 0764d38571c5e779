package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.executor.TaskExecutor;

/**
 * The tracker {@link Trackers} names NetworkTracker: WorkManager 2.7.1's own {@link NetworkStateTracker}
 * (the current NetworkState). It only adds the constructor Trackers calls, which takes this project's
 * {@link TaskExecutor} and hands WorkManager a task executor over the same serial executor.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NetworkTracker extends NetworkStateTracker {

    public NetworkTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(context, new WorkManagerTaskExecutor(taskExecutor.getSerialExecutor()));
    }
}
