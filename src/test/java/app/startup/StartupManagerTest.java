/*
 * Checks under Robolectric that StartupManager, given a metadata Bundle, discovers only the
 * entries whose value is the marker string and creates each dependency before the class that needs
 * it. It also checks that later initialize and get calls return the values already made without
 * calling create again. The static created list records every create call in order, so the test
 * clears it first. CycleA and CycleB name each other as dependencies, which drives the cycle
 * check.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {

  /**
   * Static, so it outlives a single test; each create appends its tag, and comparing the list
   * shows both the order and the number of creations.
   */
  static final List<String> created = new ArrayList<>();

  /**
   * Has no dependencies, so nothing has to be created before it.
   */
  public static class Dependency implements StartupInitializer<String> {
    @Override
    public String create(Context context) {
      created.add("dependency");
      return "dependency";
    }

    @Override
    public List<Class<? extends StartupInitializer<?>>> dependencies() {
      return Collections.emptyList();
    }
  }

  /**
   * Lists Dependency, so the manager must create Dependency first, which gives the order
   * ["dependency", "component"].
   */
  public static class Component implements StartupInitializer<String> {
    @Override
    public String create(Context context) {
      created.add("component");
      return "component";
    }

    @Override
    public List<Class<? extends StartupInitializer<?>>> dependencies() {
      return Collections.singletonList(Dependency.class);
    }
  }

  /**
   * CycleA needs CycleB and CycleB needs CycleA, so resolving either one reaches the other again
   * while it is still in progress.
   */
  public static class CycleA implements StartupInitializer<String> {
    @Override
    public String create(Context context) {
      return "a";
    }

    @Override
    public List<Class<? extends StartupInitializer<?>>> dependencies() {
      return Collections.singletonList(CycleB.class);
    }
  }

  public static class CycleB implements StartupInitializer<String> {
    @Override
    public String create(Context context) {
      return "b";
    }

    @Override
    public List<Class<? extends StartupInitializer<?>>> dependencies() {
      return Collections.singletonList(CycleA.class);
    }
  }

  /**
   * A component listed in the provider metadata (value: androidx.startup's marker string, which
   * StartupResources' fixed id must resolve to) is created after its dependency, each once; a
   * dependency cycle fails with a StartupException that names the cycle.
   */
  @Test
  public void initializesComponentAndDependencyOnceAndReportsCycle() {
    created.clear();
    Context context = RuntimeEnvironment.getApplication();
    StartupManager manager = new StartupManager(context);

    Bundle metadata = new Bundle();
    // Only this entry carries the marker value, so the CycleA entry below is skipped and no cycle
    // error is raised during parsing.
    metadata.putString(Component.class.getName(), "androidx.startup");
    metadata.putString(CycleA.class.getName(), "not the marker");
    manager.parseMetadata(metadata);

    assertTrue(manager.isDiscovered(Component.class));
    // Dependency is created but not counted: only metadata entries with the marker are discovered.
    assertEquals(1, manager.discoveredInitializers.size());
    assertEquals(Arrays.asList("dependency", "component"), created);
    assertEquals("component", manager.initialize(Component.class));
    assertEquals("dependency", manager.get(Dependency.class));
    // Still two entries, so the initialize and get calls above returned the values made during
    // parsing.
    assertEquals(Arrays.asList("dependency", "component"), created);

    try {
      // Calling initialize directly skips the metadata check, so the cycle is reached here.
      manager.initialize(CycleA.class);
      fail("a cycle must not initialize");
    } catch (StartupException expected) {
      // The cycle error may be wrapped; this walks down to the innermost cause before checking its
      // type and message.
      Throwable cause = expected;
      while (cause.getCause() != null) {
        cause = cause.getCause();
      }
      assertTrue(cause instanceof IllegalStateException);
      assertEquals("Cannot initialize " + CycleA.class.getName() + ". Cycle detected.",
          cause.getMessage());
    }
    // A failed initialization must leave no cached value for CycleA.
    assertTrue(!manager.initializedComponents.containsKey(CycleA.class));
  }
}
