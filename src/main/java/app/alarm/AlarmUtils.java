/*
 * Keeps one exact wake-up alarm per work spec id, pairing each id with a system alarm id stored in
 * the work database. scheduleAlarm reuses a stored id, cancelling its old alarm, or draws a new id
 * from IdGenerator and saves it, then setExactAlarm arms the alarm. cancelAndRemoveAlarm cancels
 * the alarm and deletes the stored pairing. Arming and cancelling both rebuild the same delay-met
 * intent, so the system can match the pending intent by alarm id and intent.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.CommandIntents;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AlarmUtils {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * Does nothing when no system id is stored for the work spec. Otherwise the alarm is cancelled
     * before the pairing is deleted, because the stored id is needed to find the pending intent.
     */
    public static void cancelAndRemoveAlarm(@NonNull Context context, @NonNull WorkManagerImpl workManager, @NonNull String workSpecId) {
        SystemIdInfoDao systemIdInfoDao = workManager.getWorkDatabase().systemIdInfoDao();
        SystemIdInfo info = systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (info != null) {
            cancelExistingAlarm(context, workSpecId, info.systemId);
            String message = String.format("Removing SystemIdInfo for workSpecId (%s)", workSpecId);
            Logger.get().debug(TAG, message);
            systemIdInfoDao.removeSystemIdInfo(workSpecId);
        }
    }

    /**
     * Finds the alarm only if the intent matches the one built in setExactAlarm, so both must be
     * made by the same CommandIntents.createDelayMetIntent call with this work spec id.
     */
    public static void cancelExistingAlarm(@NonNull Context context, @NonNull String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = CommandIntents.createDelayMetIntent(context, workSpecId);
        // Only looks up an already existing PendingIntent, never creates one
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // A null pending intent means no alarm with this id and intent is armed, so there is
        // nothing to cancel.
        if (pendingIntent != null && alarmManager != null) {
            String message = String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId);
            Logger.get().debug(TAG, message);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * triggerAt is a wall-clock time in milliseconds, as RTC_WAKEUP reads it in setExactAlarm.
     */
    public static void scheduleAlarm(@NonNull Context context, @NonNull WorkManagerImpl workManager, @NonNull String workSpecId, long triggerAt) {
        int alarmId;
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();
        SystemIdInfo info = systemIdInfoDao.getSystemIdInfo(workSpecId);
        // An existing id is reused so the database keeps one pairing per work spec, and the
        // earlier alarm is cleared before the new time is set.
        if (info != null) {
            alarmId = info.systemId;
            cancelExistingAlarm(context, workSpecId, alarmId);
        } else {
            // This is the first schedule for this work spec. The new id is saved before arming so
            // a later cancel can find it.
            IdGenerator idGenerator = new IdGenerator(workDatabase);
            alarmId = idGenerator.nextAlarmManagerId();
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
        }

        setExactAlarm(context, workSpecId, alarmId, triggerAt);

    }

    public static void setExactAlarm(@NonNull Context context, @NonNull String workSpecId, int alarmId, long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = CommandIntents.createDelayMetIntent(context, workSpecId);
        // FLAG_UPDATE_CURRENT replaces the extras of any matching pending intent with those of
        // this intent instead of keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // Without an alarm service the alarm is not set and no error is raised.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }

    }
}
