package constraints;

import androidx.annotation.RestrictTo;

/**
 * Marker interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ConstraintsMarker {

}
