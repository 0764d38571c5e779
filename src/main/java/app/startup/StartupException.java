package app.startup;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * An exception class that represents errors that occur during application startup.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StartupException extends RuntimeException {
  /**
   * Constructor that takes a message.
   */
  public StartupException(@NonNull String message) {
    // Unchecked, so lookup and reflection failures can be rethrown without changing method
    // signatures.
    super(message);
  }

  /**
   * Constructor that takes a message and {@link Throwable}.
   */
  public StartupException(@NonNull String message, @NonNull Throwable throwable) {
    super(message, throwable);
  }

  /**
   * Constructor that takes {@link Throwable}.
   */
  public StartupException(@NonNull Throwable throwable) {
    super(throwable);
  }
}
