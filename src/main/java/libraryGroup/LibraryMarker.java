package libraryGroup;

import annotation.Restricted;

/**
 * Carries the LIBRARY_GROUP scope of Restricted.
 */
@Restricted(Restricted.Scope.LIBRARY_GROUP)
public interface LibraryMarker {}
