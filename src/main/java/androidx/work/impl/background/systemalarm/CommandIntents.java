package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * This project's file, not WorkManager's: it opens WorkManager 2.7.1's package-private
 * {@link CommandHandler} intent factories to the copies in {@code app.alarm}, which call them
 * (obfuscated there as CommandHandler.b, .f and .g). It lives in WorkManager's package because
 * no other package can reach those methods.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CommandIntents {

    private CommandIntents() {
    }

    /** CommandHandler.b: the intent an alarm fires when the work's delay is met. */
    @NonNull
    public static Intent createDelayMetIntent(@NonNull Context context, @NonNull String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, workSpecId);
    }

    /** CommandHandler.f: asks SystemAlarmService to schedule the work. */
    @NonNull
    public static Intent createScheduleWorkIntent(@NonNull Context context, @NonNull String workSpecId) {
        return CommandHandler.createScheduleWorkIntent(context, workSpecId);
    }

    /** CommandHandler.g: asks SystemAlarmService to stop the work. */
    @NonNull
    public static Intent createStopWorkIntent(@NonNull Context context, @NonNull String workSpecId) {
        return CommandHandler.createStopWorkIntent(context, workSpecId);
    }
}
