/*
 * Empty marker interface whose use is limited to the same library group.
 */
package libraryGroup;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryMarker {}
