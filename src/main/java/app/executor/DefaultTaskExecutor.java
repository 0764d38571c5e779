/*
 * Runs background work through a SerialExecutor wrapped around the supplied executor, so tasks run
 * one at a time in submission order. Main-thread work goes through a Handler bound to the main
 * looper. The Executor field adapts postToMainThread, so any code that takes an Executor can
 * target the UI thread.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import androidx.work.impl.utils.SerialExecutor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DefaultTaskExecutor implements TaskExecutor {

    public DefaultTaskExecutor(@NonNull Executor backgroundExecutor) {
        mSerialExecutor = new SerialExecutor(backgroundExecutor);
    }

    public final SerialExecutor mSerialExecutor;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Created once with the instance, so getMainThreadExecutor returns the same object every time.
     */
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            postToMainThread(command);
        }
    };

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        mSerialExecutor.execute(runnable);
    }

    @NonNull
    @Override
    public SerialExecutor getSerialExecutor() {
        return mSerialExecutor;
    }
}
