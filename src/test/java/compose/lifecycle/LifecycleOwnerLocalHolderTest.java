/*
 * Checks, without Compose UI, that LifecycleOwnerLocalHolder hands out a composition local that
 * yields the owner provided for it and fails when nothing provides it. Compositions are built by
 * compose() over the node-less NoNodes applier. setContent composes its content before returning,
 * so each assertion can follow its compose() call directly.
 */
package compose.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.compose.runtime.AbstractApplier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Recomposer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The compositions are driven by hand (composable lambdas are Function2<Composer, Integer, Unit>),
// as this project builds no @Composable code.
@RunWith(RobolectricTestRunner.class)
public class LifecycleOwnerLocalHolderTest {
  /**
   * Applier whose node operations all do nothing, over a bare Object root; the content under test
   * only reads locals and emits no nodes.
   */
  static class NoNodes extends AbstractApplier<Object> {
    NoNodes() { super(new Object()); }
    @Override public void insertTopDown(int index, Object instance) {}
    @Override public void insertBottomUp(int index, Object instance) {}
    @Override public void remove(int index, int count) {}
    @Override public void move(int from, int to, int count) {}
    @Override protected void onClear() {}
  }

  private static void compose(Function2<Composer, Integer, Unit> content) {
    // A fresh Recomposer and composition on each call, so the two compositions in the test share
    // nothing.
    CompositionKt.Composition(new NoNodes(), new Recomposer(EmptyCoroutineContext.INSTANCE)).setContent(content);
  }

  @Test
  public void withoutComposeUiTheHolderGivesItsOwnLocalThatMustBeProvided() {
    ProvidableCompositionLocal<LifecycleOwner> local = LifecycleOwnerLocalHolder.INSTANCE.getLocalLifecycleOwner();
    LifecycleOwner owner = new LifecycleOwner() {
      // createUnsafe skips the main-thread checks of a normal registry; the owner only has to
      // exist so it can be compared by identity.
      final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);
      @Override public Lifecycle getLifecycle() { return registry; }
    };
    List<LifecycleOwner> seen = new ArrayList<>();
    compose((composer, changed) -> {
      CompositionLocalKt.CompositionLocalProvider(local.provides(owner), (inner, c) -> {
        // Reads the local through the inner lambda's composer, inside the provider's scope.
        seen.add(local.getCurrent(inner, 0));
        return Unit.INSTANCE;
      }, composer, 0);
      return Unit.INSTANCE;
    });
    assertEquals(1, seen.size());
    assertSame(owner, seen.get(0));

    // Nothing provides the local here, so the read throws while setContent composes, and the
    // exception comes out of compose() itself.
    IllegalStateException missing = assertThrows(IllegalStateException.class,
        () -> compose((composer, changed) -> { local.getCurrent(composer, 0); return Unit.INSTANCE; }));
    assertEquals("LocalLifecycleOwner not present", missing.getMessage());
  }
}
