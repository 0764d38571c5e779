/*
 * Process-wide singleton that finds startup initializers declared as meta-data on the
 * InitializationProvider manifest entry and runs them, dependencies first. discoverAndInitialize
 * reads that meta-data. parseMetadata keeps the keys whose value equals the marker string and that
 * name StartupInitializer classes. doInitialize creates each of them depth-first and caches the
 * results in initializedComponents, so each class is created only once. initialize and get reach
 * the same cache lazily under the shared lock.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.InitializationProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StartupManager {

  public static final String TRACE_SECTION = "Startup";
  /**
   * Declared volatile so that a thread reading it outside the lock sees a fully constructed
   * instance.
   */
  public static volatile StartupManager instance;
  public static final Object lock = new Object();
  @NonNull
  public final Context context;
  @NonNull
  public final Set<Class<? extends StartupInitializer<?>>> discoveredInitializers;
  @NonNull
  public final Map<Class<?>, Object> initializedComponents;

  public StartupManager(@NonNull Context context) {
    // Keeps the application context, so the singleton never holds on to the caller's activity.
    this.context = context.getApplicationContext();
    this.discoveredInitializers = new HashSet<>();
    this.initializedComponents = new HashMap<>();
  }

  @NonNull
  public static StartupManager getInstance(@NonNull Context context) {
    // Double-checked locking: the lock is taken only while no instance exists yet.
    if (instance == null) { // check
      synchronized (lock) {
        if (instance == null) { // check in sync
          instance = new StartupManager(context);
        }
      }
    }
    return instance;
  }

  public static void setInstanceForTests(@NonNull StartupManager startupManager) {
    synchronized (lock) {
      instance = startupManager;
    }
  }

  public void discoverAndInitialize() {
    try {
      Trace.beginSection(TRACE_SECTION);
      ComponentName provider =
          new ComponentName(context.getPackageName(), InitializationProvider.class.getName());
      ProviderInfo providerInfo =
          context
              .getPackageManager()
              .getProviderInfo(provider, PackageManager.GET_META_DATA);
      // metaData is null when the provider declares none, and parseMetadata then returns without
      // initializing anything.
      Bundle metadata = providerInfo.metaData;
      parseMetadata(metadata);
    } catch (PackageManager.NameNotFoundException exception) {
      // A provider missing from the manifest surfaces as an unchecked StartupException.
      throw new StartupException(exception);
    } finally {
      Trace.endSection();
    }
  }

  @SuppressWarnings("unchecked")
  public void parseMetadata(@Nullable Bundle metadata) {
    String metadataKey =
        context.getString(StartupResources.StringIds.metadataKeyRes);
    if (metadata == null) {
      return;
    }
    try {
      // A single in-progress set is shared by every top-level call. Each successful creation
      // removes its own class, so the set only ever holds the current dependency chain.
      Set<Class<?>> initializing = new HashSet<>();
      Class<?> discovered;
      for (String key : metadata.keySet()) {
        String value = metadata.getString(key, null);
        if (metadataKey.equals(value)) {
          discovered = Class.forName(key);
          // Classes that do not implement StartupInitializer are skipped silently. A name that
          // cannot be loaded ends in StartupException.
          if (StartupInitializer.class.isAssignableFrom(discovered)) {
            Class<? extends StartupInitializer<?>> component =
                (Class<? extends StartupInitializer<?>>) discovered;
            discoveredInitializers.add(component);
          }
        }
      }
      // Initialize discovered Components.
      for (Class<? extends StartupInitializer<?>> component : discoveredInitializers) {
        doInitialize(component, initializing);
      }
    } catch (ClassNotFoundException exception) {
      throw new StartupException(exception);
    }
  }

  /**
   * Initializes an {@link StartupInitializer} and all its dependencies.
   */
  @NonNull
  public <T> T initialize(
      @NonNull Class<? extends StartupInitializer<?>> component) {
    // synchronize to prevent concurrent initialization.
    synchronized (lock) {
      Object result = initializedComponents.get(component);
      if (result == null) {
        // Uses a fresh in-progress set, because no discovery chain is active on this path.
        result = doInitialize(component, new HashSet<>());
      }
      return (T) result;
    }
  }

  /**
   * Returns the component, initializing it first if that has not happened yet.
   */
  @NonNull
  public <T> T get(@NonNull Class<? extends StartupInitializer<T>> component) {
    return initialize(component);
  }

  /**
   * Checks whether a component was discovered in the metadata of the InitializationProvider.
   */
  public boolean isDiscovered(@NonNull Class<? extends StartupInitializer<?>> component) {
    return discoveredInitializers.contains(component);
  }

  @NonNull
  public final <T> T doInitialize(
      @NonNull Class<? extends StartupInitializer<?>> component,
      @NonNull Set<Class<?>> initializing) {
    Object result;
    boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
    try {
      if (tracingEnabled) {
        Trace.beginSection(component.getSimpleName());
      }
      // Example: A depends on B, and B depends on A. doInitialize(A) adds A, then doInitialize(B)
      // adds B and calls doInitialize(A), which finds A in progress and throws. Each enclosing
      // frame wraps that error in StartupException.
      if (initializing.contains(component)) {
        String message = String.format("Cannot initialize %s. Cycle detected.",
            component.getName());
        throw new IllegalStateException(message);
      }

      if (!initializedComponents.containsKey(component)) {
        initializing.add(component);
        try {
          // Requires a no-argument constructor. Reflection errors, and anything thrown by
          // dependencies or create, are wrapped in StartupException.
          StartupInitializer<?> initializer =
              (StartupInitializer<?>) component.getDeclaredConstructor().newInstance();

          List<Class<? extends StartupInitializer<?>>> dependencies =
              initializer.dependencies();

          if (!dependencies.isEmpty()) {
            for (Class<? extends StartupInitializer<?>> dependency : dependencies) {
              // Skip initialized dependencies
              if (initializedComponents.containsKey(dependency)) {
                continue;
              }
              doInitialize(dependency, initializing);
            }
          }

          result = initializer.create(context);
          // Leaves the in-progress set before caching, so later siblings that depend on this class
          // are not mistaken for a cycle.
          initializing.remove(component);
          initializedComponents.put(component, result);
        } catch (Throwable exception) {
          throw new StartupException(exception);
        }
      } else {
        result = initializedComponents.get(component);
      }
    } finally {
      Trace.endSection();
    }
    return (T) result;
  }
}
