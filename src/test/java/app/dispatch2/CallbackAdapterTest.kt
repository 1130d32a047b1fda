/*
 * Tests for one adapter class that takes a target object and an integer kind, and then acts as
 * whichever callback interface the test uses. The first test covers plain forwarding to listeners,
 * consumers, RxJava observers, task callbacks and predicates. The second covers mapping functions,
 * including error-to-result mapping and a DTO filled from string resources. The third checks that
 * scrolling fades a header. The last checks a crash report callback that deletes the report file
 * once the task succeeds.
 */
package app.dispatch2

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import app.consumers.EventHandler
import app.events.SessionFileStore
import app.headers.DetailsHeaderAnimation
import app.holders.ValueHolder
import app.player.*
import app.reactive.SourceFunction
import app.reports.CrashReport
import app.results.*
import app.signup.SignUpStrings
import app.streams.*
import com.google.android.gms.tasks.Tasks
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.alfabank.mobile.android.phoneauthentication.data.service.dto.PhoneNumberDetailsDto
import ru.alfabank.mobile.android.phoneauthentication.data.service.dto.SignUpByPhoneDetailsDto

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun forwards() {
        val seen = ArrayList<Any>()
        val listener = object : PlayerListener {
            override fun onStateChanged(state: PlayerState) { seen.add("state") }
            override fun onEvent(event: PlayerEvent) { seen.add("event") }
        }
        // Kind 0 forwards to onStateChanged and kind 1 forwards to onEvent on the same listener.
        CallbackAdapter(object : PlayerState {}, 0).invoke(listener)
        CallbackAdapter(object : PlayerEvent {}, 1).invoke(listener)
        // Used as an RxJava observer, it passes each emitted item to the wrapped function.
        io.reactivex.Observable.just(1).subscribe(CallbackAdapter(SourceFunction { seen.add("source $it") }, 5))
        CallbackAdapter(EventHandler { seen.add("event $it") }, 23).accept(2)
        CallbackAdapter(StreamFunction { seen.add("stream $it") }, 7).accept(3)
        CallbackAdapter(ListFunction { seen.add("success $it") }, 0).onSuccess(4)
        CallbackAdapter(FailureHandler { seen.add("failure ${it.message}") }, 0).onFailure(Exception("x"))
        assertEquals(listOf("state", "event", "source 1", "event 2", "stream 3", "success 4", "failure x"), seen)
        // For predicate kinds, the adapter returns the wrapped function's boolean.
        assertTrue(CallbackAdapter(ContentFunction { it == 1 }, 11).test(1))
        assertFalse(CallbackAdapter(ResultFunction { it == 1 }, 3).test(2))
    }

    @Test
    fun mapsByKind() {
        // Kind 4 serves as an RxJava Function returning a SingleSource, so it can be passed to
        // flatMap.
        val flatMap = CallbackAdapter(SourceFunction { Single.just("v$it") }, 4) as Function<Any, SingleSource<String>>
        assertEquals("v1", Single.just(1).flatMap(flatMap).blockingGet())
        assertEquals(listOf(2), CallbackAdapter(ListFunction { listOf(it) }, 1).apply(2))
        val errors = CallbackAdapter(object : ErrorMapper {}, 19)
        // A ResultException becomes a FailedResult carrying its message; any other throwable maps
        // to the shared EmptyResult instance.
        assertEquals(FailedResult("p"), errors.apply(ResultException("p")))
        assertSame(EmptyResult.INSTANCE, errors.apply(IllegalStateException()))
        // Kind 26 ignores the exception and builds the sign-up DTO from strings in the app
        // resources.
        val dto = CallbackAdapter(ValueHolder(SignUpStrings(app.resources)), 26).apply(Exception())
        assertEquals(SignUpByPhoneDetailsDto("Sign up with your phone number", PhoneNumberDetailsDto("Phone number", "Enter your phone number", "+7 000 000-00-00"), "Continue"), dto)
    }

    @Test
    fun fadesHeaderOnScroll() {
        val scroll = NestedScrollView(app)
        scroll.addView(View(app).apply { minimumHeight = 300 })
        // The content is 300 tall inside a 100-tall viewport, which gives a scroll range of 200.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        val header = View(app)
        CallbackAdapter(DetailsHeaderAnimation(listOf(header)), 21).onScrollChanged(scroll, 50)
        // A scroll of 50 is a quarter of the 200 range, and the expected alpha of 0.75 equals 1 -
        // 50 / 200.
        assertEquals(0.75f, header.alpha, 0.001f)
    }

    @Test
    fun reportEnqueued() {
        val file = File.createTempFile("report", ".cls")
        val adapter = CallbackAdapter(SessionFileStore("s", null, null), 30)
        // A failed task returns false and leaves the file in place.
        assertEquals(false, adapter.onReportEnqueued(Tasks.forException<CrashReport>(Exception())))
        assertTrue(file.exists())
        // A successful task carrying a report returns true and deletes that report's file.
        assertEquals(true, adapter.onReportEnqueued(Tasks.forResult(CrashReport("r1", file))))
        assertFalse(file.exists())
    }
}
