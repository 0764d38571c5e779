package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.executor.TaskExecutor;

/**
 * The tracker {@link Trackers} names BatteryTracker: WorkManager 2.7.1's own {@link BatteryChargingTracker}
 * (true while the device is charging). It only adds the constructor Trackers calls, which takes this project's
 * {@link TaskExecutor} and hands WorkManager a task executor over the same serial executor.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BatteryTracker extends BatteryChargingTracker {

    public BatteryTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(context, new WorkManagerTaskExecutor(taskExecutor.getSerialExecutor()));
    }
}
