/*
 * Scheduler that hands work to a service by intent instead of arming alarms itself. Each scheduled
 * work spec becomes one schedule-work intent and each cancel becomes one stop-work intent, both
 * started against the application context.
 */
package app.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.background.systemalarm.CommandIntents;
import androidx.work.impl.model.WorkSpec;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SystemAlarmScheduler implements Scheduler {
    public static final String LOG_TAG = Logger.tagWithPrefix("SystemAlarmScheduler");

    public final Context appContext;


    public SystemAlarmScheduler(@NonNull Context context) {
        // Keeps the application context so the scheduler does not hold on to a shorter-lived
        // context such as an activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean hasLimitedSchedulingSlots() {
        // Tells callers that this scheduler has a limited number of scheduling slots.
        return true;
    }

    public final void scheduleWorkSpec(@NonNull WorkSpec workSpec) {
        Logger.get().debug(LOG_TAG, String.format("Scheduling work with workSpecId %s", workSpec.id));
        Intent scheduleIntent = CommandIntents.createScheduleWorkIntent(appContext, workSpec.id);
        appContext.startService(scheduleIntent);
    }

    @Override
    public void cancel(@NonNull String workSpecId) {
        Intent cancelIntent = CommandIntents.createStopWorkIntent(appContext, workSpecId);
        appContext.startService(cancelIntent);
    }

    @Override
    public void schedule(@NonNull WorkSpec... workSpecs) {
        // Each spec is sent as its own intent; an empty array starts no service.
        for (WorkSpec spec : workSpecs)
            scheduleWorkSpec(spec);

    }
}
