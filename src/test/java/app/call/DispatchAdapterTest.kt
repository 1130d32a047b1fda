/*
 * Checks that DispatchAdapter's integer kind decides which interface it plays for a wrapped
 * callback. It can be an RxJava consumer that forwards values, a mapping function, or a function
 * returning a Single or a Completable. Kind 0 with a repeating-request state acts as a future
 * resolver. Kind 4 with an error handler accepts a throwable, and nothing is added to the shared
 * list.
 */
package app.call

import androidx.concurrent.futures.CallbackToFutureAdapter
import callbacks.ResultCallback
import callbacks.ValueCallback
import errorhandling.ErrorHandler
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import itemmappers.ItemMapper
import items.MappedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import passcode.PasscodeCallback
import statemappers.StateMapper
import states.MappedState
import streams.StreamCallback

class DispatchAdapterTest {
    @Test
    fun kindPicksTheCallbackAndTheResultType() {
        val seen = ArrayList<String>()
        Observable.just("a").subscribe(DispatchAdapter(ValueCallback { seen.add("value $it") }, 2))
        DispatchAdapter(ResultCallback { seen.add("result $it") }, 24).accept("b")
        DispatchAdapter(PasscodeCallback { seen.add("passcode $it") }, 11).accept("c")
        DispatchAdapter(StreamCallback { seen.add("stream $it") }, 30).accept("d")
        DispatchAdapter(object : ErrorHandler {}, 4).accept(RuntimeException("ignored"))
        assertEquals(listOf("value a", "result b", "passcode c", "stream d"), seen)

        val item = object : MappedItem {}
        // Kind 19 casts the mapper's result to MappedItem, so a string result throws
        // ClassCastException, as the check below expects.
        assertSame(item, Observable.just("dto").map(DispatchAdapter(ItemMapper { item }, 19)).blockingFirst())
        val state = object : MappedState {}
        assertSame(state, DispatchAdapter(StateMapper { state }, 99).apply("result"))
        // A null result from the callback passes through apply unchanged.
        assertNull(DispatchAdapter(ResultCallback { null }, 22).apply("none"))
        // The casts are unchecked: the kind decides what apply really returns, a Single here and a
        // Completable for kind 25.
        val single = DispatchAdapter(StreamCallback { Single.just("single $it") }, 26) as Function<Any, SingleSource<String>>
        assertEquals("single a", Single.just("a").flatMap(single).blockingGet())
        val completable = DispatchAdapter(StreamCallback { Completable.fromAction { seen.add("completable $it") } }, 25) as Function<Any, CompletableSource>
        Single.just("b").flatMapCompletable(completable).blockingAwait()
        assertEquals("completable b", seen.last())
        try {
            DispatchAdapter(ItemMapper { "not an item" }, 19).apply("dto")
            throw AssertionError()
        } catch (expected: ClassCastException) {
        }

        val waiting = RepeatingRequestState()
        val future = CallbackToFutureAdapter.getFuture(DispatchAdapter(waiting, 0))
        // The future's tag names the state passed in, and setting that state's completer resolves
        // the future with the same value.
        assertTrue(future.toString().contains("tag=[WaitForRepeatingRequestStart[$waiting]]"))
        waiting.completer!!.set("started")
        assertEquals("started", future.get())
    }
}
