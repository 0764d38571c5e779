package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Logger;

import app.executor.TaskExecutor;

import androidx.work.impl.constraints.ConstraintListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks changes to a constraint and returns a constraint state in a multi-threaded environment.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ConstraintTracker<T> {

    /**
     * Tag for this class's log lines; the tracker name is added to each message.
     */
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    //Application context
    public final Context appContext;
    public final TaskExecutor taskExecutor;

    public T state;

    //All access to listeners should be synchronized.
    public final Object lock = new Object();
    public final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();

    public ConstraintTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    /**
     * Gets the initial state of the constraint.
     *
     * @return The initial state.
     */
    public abstract T getInitialState();

    /**
     * Adds {@link ConstraintListener} to this tracker.
     * listener.onConstraintChanged may be performed in same thread.
     *
     * @param listener The new listener
     */
    public void addListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // add returns false for a listener already registered, so a duplicate gets no callback
            // and no state reset.
            if (listeners.add(listener)) {
                // Initial state is read only when the set goes from empty to one; later listeners
                // receive the state already held.
                if (listeners.size() == 1) {
                    state = getInitialState();
                    Logger.get().debug(
                            TAG,
                            String.format("%s: initial state = %s", getClass().getSimpleName(), state));
                    onFirstListenerAdded();
                }
                // A new listener is told the current state at once, on the calling thread, while
                // the lock is held.
                listener.onConstraintChanged(state);
            }
        }
    }

    /**
     * Removes a {@link ConstraintListener} from this tracker.
     *
     * @param listener The {@link ConstraintListener} to remove.
     */
    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // Removing an unknown listener, or one while others remain, does not call
            // onLastListenerRemoved.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                onLastListenerRemoved();
            }
        }
    }

    /**
     * Sets the state of the Constraint.
     *
     * @param newState The new state.
     */
    public void setState(final T newState) {
        synchronized (lock) {
            // Identical or equal states, including two nulls, are dropped so listeners hear only
            // real changes.
            if (state == newState || (state != null && state.equals(newState))) {
                return;
            }
            state = newState;
            // Copied under the lock so the main-thread loop never iterates the set while another
            // thread changes it.
            final List<ConstraintListener<T>> currentListeners = new ArrayList<>(listeners);
            taskExecutor.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : currentListeners) {
                        listener.onConstraintChanged(state);
                    }
                }
            });
        }
    }

    /**
     * Called when the first listener is added.
     */
    public abstract void onFirstListenerAdded();

    /**
     * Called when the last listener is removed.
     */
    public abstract void onLastListenerRemoved();
}
