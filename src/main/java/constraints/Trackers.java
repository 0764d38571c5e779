/*
 * Lazily builds one process-wide holder of the battery, storage, network and internet trackers,
 * each given the application context and the shared task executor. getInstance creates it on first
 * call and returns the same object afterwards. setInstance swaps it out for tests, and the getters
 * simply hand back the fields.
 */
package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import app.executor.TaskExecutor;

/**
 * Service locator for the {@link ConstraintTracker}s.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Trackers {

    public static Trackers sInstance;

    @NonNull
    public static synchronized Trackers getInstance(Context context,TaskExecutor taskExecutor) {
        if (sInstance == null) {
            sInstance = new Trackers(context, taskExecutor);
        }
        return sInstance;
    }

    @VisibleForTesting
    public static synchronized void setInstance(@NonNull Trackers tracker) {
        // Overwrites whatever getInstance created; callers that already hold the old instance keep
        // using it.
        sInstance = tracker;
    }

    public BatteryTracker batteryTracker;
    public StorageTracker storageTracker;
    public NetworkTracker networkTracker;
    public InternetTracker internetTracker;

    public Trackers(@NonNull Context context,@NonNull TaskExecutor taskExecutor) {
        // The trackers get the application context rather than the caller's context, so the static
        // instance does not hold on to the context passed in.
        Context appContext = context.getApplicationContext();
         batteryTracker = new BatteryTracker(appContext, taskExecutor);
         storageTracker = new StorageTracker(appContext,taskExecutor);
         networkTracker = new NetworkTracker(appContext,taskExecutor);
         internetTracker = new InternetTracker(appContext, taskExecutor);


    }

    @NonNull
    public BatteryTracker getBatteryTracker() {
        return batteryTracker;
    }
    @NonNull
    public StorageTracker getStorageTracker() {
        return storageTracker;
    }
    @NonNull
    public NetworkTracker getNetworkTracker(){return networkTracker;}
    @NonNull
    public InternetTracker getInternetTracker(){return internetTracker;}
}
