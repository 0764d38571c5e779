/*
 * Holds the string resource id whose text parseMetadata compares meta-data values against.
 */
package app.startup;

public final class StartupResources {

  public static final class StringIds {
    public static final int metadataKeyRes = 2131820606;
  }
}
