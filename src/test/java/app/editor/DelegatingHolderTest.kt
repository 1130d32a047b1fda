/*
 * Tests for a holder class that can be built around many unrelated targets. Each test builds it
 * one way and checks the behaviour that form gives: caching the input method manager, memoising
 * serializers per class and type arguments, applying ordered handler maps with rollback, printing
 * a solver row, mapping an icon view DTO, and attaching a text watcher to an EditText. One test
 * checks RxJava's ordering for doOnTerminate on a Single rather than the holder itself.
 */
package app.editor

import android.view.View
import android.widget.EditText
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.o_2
import events.EventContext
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.TestObserver
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.alfabank.mobile.front.middle.schema.sdui.components.iconview.v1.IconViewDto
import scripting.Scope
import sdui.ServerDrivenMapper
import solver.GoalRow
import solver.RowVariable
import textinput.EditTextWatcher
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class DelegatingHolderTest {
    private val context = org.robolectric.RuntimeEnvironment.getApplication()

    @Test
    fun factoryHolderLooksUpTheInputMethodManagerOnce() {
        val holder = ViewWrapperFactory.FACTORY(View(context))
        // The manager is looked up once, and later calls return the same instance.
        assertSame(holder.getInputMethodManager(), holder.getInputMethodManager())
    }

    @Test
    fun serializerCacheComputesOncePerClassAndTypeArguments() {
        var calls = 0
        // The factory counts its calls and succeeds only when there are no type arguments.
        val holder = DelegatingHolder { _, types -> calls++; if (types.isEmpty()) String.serializer() else error("no") }
        val first = holder.getOrPutSerializer(String::class, arrayListOf())
        assertSame(first.getOrNull(), holder.getOrPutSerializer(String::class, arrayListOf()).getOrNull())
        // Failed results are cached too, so repeating the Int request does not call the factory
        // again, and the total stays at 2.
        assertTrue(holder.getOrPutSerializer(String::class, arrayListOf(typeOf<Int>())).isFailure)
        holder.getOrPutSerializer(String::class, arrayListOf(typeOf<Int>()))
        assertEquals(2, calls)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun handlersAtLevelTwoOrWithoutStatusAreRolledBack() {
        val holder = DelegatingHolder(3)
        val event = EventContext(c_2())
        // Each handler writes its key into the event state map, and it returns a result built from
        // the status, or null when there is no status.
        fun put(key: String, status: Any?) = o_2 { _, _ -> (event.state as c_2).a[key] = 1; status?.let { g_2(it) } }
        (holder.primary as TreeMap<Int, Any>).putAll(mapOf(1 to put("kept", 1), 2 to put("level2", 2), 3 to put("none", null)))
        (holder.secondary as TreeMap<Int, Any>)[1] = put("support", 2)
        holder.applyHandlers(Scope(), event)
        // In primary, the status-2 entry and the null-status entry have their writes undone; the
        // secondary entry keeps its write even with status 2.
        assertEquals(setOf("kept", "support"), (event.state as c_2).a.keys)
    }

    @Test
    fun singleObserverRunsTheTerminateActionFirst() {
        val log = ArrayList<String>()
        // The terminate action runs before the success consumer receives the value.
        Single.just(5).doOnTerminate { log.add("terminate") }.subscribe({ log.add("value $it") }, {})
        assertEquals(listOf("terminate", "value 5"), log)
        val failed = TestObserver<Int>()
        Single.error<Int>(IllegalStateException("a")).doOnTerminate { throw IllegalArgumentException("b") }.subscribe(failed)
        // When the terminate action throws on the error path, both errors are delivered in a
        // CompositeException, with the original error first.
        failed.assertError { it is CompositeException && it.exceptions.map { e -> e.message } == listOf("a", "b") }
    }

    @Test
    fun solverRowPrintsItsStrengthsAndVariable() {
        val holder = DelegatingHolder(GoalRow())
        assertEquals("[ ] null", holder.toString())
        holder.primary = RowVariable("x").apply { strengthVector[8] = 2f }
        // The strength vector has nine slots, printed in order; only index 8 is set, to 2.
        assertEquals("[ 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 2.0 ] x", holder.toString())
    }

    @Test
    fun iconViewIsMappedThroughTheServerDrivenMapper() {
        val holder = DelegatingHolder(ServerDrivenMapper(), object : spans.SpannableHelper {})
        assertEquals("star", holder.renderIconView(IconViewDto("star"))?.icon)
    }

    @Test
    fun editTextGetsTheWatcherAndTheSharedFactory() {
        val field = EditText(context)
        // Building the holder around an EditText installs a text watcher as its secondary.
        val watcher = DelegatingHolder(field).secondary as EditTextWatcher
        field.setText("abc")
        // setText("abc") is recorded as a change over offsets 0 until 3.
        assertEquals(0 until 3, watcher.lastChange)
        // The field's editable factory is replaced, so its text becomes an emoji2
        // SpannableBuilder.
        assertTrue(field.text is androidx.emoji2.text.SpannableBuilder)
    }
}
