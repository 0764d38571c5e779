package app.executor;

import java.util.concurrent.Executor;

import androidx.annotation.RestrictTo;

import androidx.work.impl.utils.SerialExecutor;

/**
 * Callers post work through this interface rather than using a Handler or a concrete executor
 * directly.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {

    /**
     * Executes the given task on the serial background executor.
     */
    void executeOnBackground(Runnable runnable);

    /**
     * Executes the given task on the main thread.
     */
    void postToMainThread(Runnable runnable);

    /**
     * Returns an executor that posts its tasks to the main thread.
     */
    Executor getMainThreadExecutor();

    /**
     * Returns the serial background executor.
     */
    SerialExecutor getSerialExecutor();
}
