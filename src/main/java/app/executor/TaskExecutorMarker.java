/*
 * Empty interface restricted to the library group, declaring no methods.
 */
package app.executor;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutorMarker {
}
