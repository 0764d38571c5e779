package app.startup;

import android.content.Context;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * The interface for initializing components with the application Context. Components that
 * would like to be initialized early should implement this interface and its functions.
 */
public interface StartupInitializer<T> {

  /**
   * Initializes and returns the component.
   */
  @NonNull
  T create(@NonNull Context context);

  /**
   * Returns a {@link List} of {@link StartupInitializer}
   * dependencies that the current {@link StartupInitializer}
   * depends on.
   */
  @NonNull
  List<Class<? extends StartupInitializer<?>>> dependencies();
}
