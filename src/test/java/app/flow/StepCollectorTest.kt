/*
 * Exercises StepCollector, a FlowCollector whose behaviour is picked by an integer kind and which
 * forwards, maps, filters or acts on each emitted value using a context object. Most tests build
 * one through run, which wires it to the shared sink and returns the out list the sink fills.
 * Values from several runs in one test therefore pile up in order. JUnit makes a fresh instance
 * per test, so out starts empty each time. Robolectric supplies the Android classes that some
 * kinds touch, such as the views used for ripples.
 */
package app.flow

import actionflow.ActionHolder
import actionresult.ActionResult
import actionresult.RetryAction
import address.AddressAm
import address.AddressInfoState
import addressinfo.AddressInfo
import android.widget.FrameLayout
import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ApplicationProvider
import app.actions.LinkStateInteractionSourceObserver
import bankauth.ResultScreen
import bankauth.ResultState
import bankauthstate.ResultItem
import client.ClientFlow
import clientactions.ClientStarted
import clientactions.ClientStopped
import clientevents.ClientEvent
import entries.SearchEntry
import filters.FiltersEmpty
import filters.FiltersLoaded
import icons.ResIds
import input.InputState
import items.ItemEvent
import itemstate.ItemState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import listing.ListState
import listitems.EmptyItems
import listitems.ItemsLoaded
import mogilnik.MogilnikLoaded
import naming.NameEvent
import notifications.NotificationsHandler
import notifications.NotifyHolder
import notifications.NotifyHost
import notifications.NotifyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pager.PageInfo
import paging.PagerState
import route.RouteFlow
import routeactions.CloseEvent
import routeactions.DigitalTariff
import routeactions.EntryEvent
import routeactions.InfoEvent
import routeactions.TextEvent
import routes.RouteResult
import ru.alfabank.mobile.android.alfawidgets.base.data.WidgetResponse
import ru.alfabank.mobile.android.basepayments.data.dto.ConfirmationType
import ru.alfabank.mobile.android.changeactualaddress.data.response.UpdateActualAddressResponse
import ru.alfabank.mobile.android.externalbankauth.data.dto.ExternalBankAuthResultScreenResponse
import ru.alfabank.mobile.android.externalbankauth.data.dto.ExternalBankAuthResultScreenResult
import ru.alfabank.mobile.android.marketplace.data.dto.MarketplaceFiltersResponse
import ru.alfabank.mobile.android.mobilephonetransfer.data.response.TransferInfoResponse
import ru.alfabank.mobile.android.mogilnik.data.dto.MogilnikResponse
import screen.ScreenState
import search.SearchMapper
import search.SearchState
import source.SourceHolder
import sourceevents.SourceEvent
import sourceitems.CheckItem
import sourceitems.ErrorItem
import sourceitems.FinishItem
import sourceitems.ReadyItem
import status.Style
import tariff.DigitalTariffAnalytics
import transfer.TransferInfo
import widgets.ToggleState
import widgetstate.WidgetLoaded

@RunWith(RobolectricTestRunner::class)
class StepCollectorTest {
    /**
     * Filled only by sink and shared by every collector in one test, so assertions see everything
     * emitted in that test across calls.
     */
    private val out = mutableListOf<Any?>()
    private val sink = FlowCollector<Any?> { out += it }

    /** Emits [values] through a collector of [kind] whose target is [sink]; gives what reached it. */
    private fun run(kind: Int, context: Any?, vararg values: Any?): List<Any?> = runBlocking {
        val collector = StepCollector(kind, sink, context)
        values.forEach { collector.emit(it) }
        // This returns the shared list itself rather than a copy, so later runs in the same test
        // keep appending to what was returned.
        out
    }

    /**
     * Emits into a collector that is already built, for constructors that take their arguments in
     * another order or whose state is checked afterwards.
     */
    private fun emit(collector: StepCollector, vararg values: Any?) = runBlocking { values.forEach { collector.emit(it) } }

    @Test
    fun kind27MapsSearchEntries() {
        // Kind 27 takes an array of entries per emission and forwards one filtered list. The query
        // "pay" keeps "Pay bills" and "Repay" but drops "Cards", so the match here ignores case
        // and can fall inside a word.
        val found = run(27, SearchState(SearchMapper("pay")), arrayOf(SearchEntry("Pay bills"), SearchEntry("Cards"), SearchEntry("Repay")))
        assertEquals(listOf(listOf(SearchEntry("Pay bills"), SearchEntry("Repay"))), found)
    }

    @Test
    fun kind18RecordsTheErrorAndRethrows() {
        val error = Ref.ObjectRef<Throwable?>()
        // The target throws on "bad". Kind 18 must store that throwable in the ObjectRef and let
        // it propagate, which assertSame checks against what runCatching caught.
        val failing = StepCollector(18, FlowCollector<Any?> { if (it == "bad") error("refused") else out += it }, error)
        emit(failing, "ok")
        val thrown = runCatching { emit(failing, "bad") }.exceptionOrNull()
        assertEquals(listOf("ok"), out)
        assertSame(thrown, error.element)
    }

    @Test
    fun kind24EmitsStartOnceForPositiveCounts() {
        val collector = StepCollector(24, Ref.BooleanRef(), sink)
        // Only one START reaches the sink, even though 1.7, 2 and the later direct call with 3 are
        // all positive. A fresh BooleanRef is the collector's state.
        emit(collector, 0, -1, 1.7, 2)
        runBlocking { collector.emitStartOnce(3) }
        assertEquals(listOf(SharingCommand.START), out)
    }

    @Test
    fun kind11HandsNoneToTheHolderAndRetries() {
        // None sends the holder's action, "open", to the sink, and Retry sends RetryAction. Done
        // sends nothing.
        assertEquals(listOf("open", RetryAction), run(11, ActionHolder("open"), ActionResult.None, ActionResult.Retry, ActionResult.Done))
    }

    @Test
    fun kind10And7TrackInteractions() {
        val link = LinkStateInteractionSourceObserver()
        // Kind 10 keeps the live interactions in the MutableObjectList and reports them as one
        // combined number in the observer's interactionState.
        val tracker = StepCollector(10, MutableObjectList<Interaction>(), link)
        val press = PressInteraction.Press(Offset.Zero)
        val focus = FocusInteraction.Focus()
        val hover = HoverInteraction.Enter()
        emit(tracker, press, focus)
        // Each expected number is the combined state for the interactions still active at that
        // point: press and focus here, then focus and hover, then none.
        assertEquals(5, link.interactionState.intValue)
        emit(tracker, PressInteraction.Release(press), hover)
        assertEquals(3, link.interactionState.intValue)
        emit(tracker, HoverInteraction.Exit(hover), FocusInteraction.Unfocus(focus))
        assertEquals(0, link.interactionState.intValue)

        val focused = mutableStateOf(false)
        val other = FocusInteraction.Focus()
        // Kind 7 tracks focus interactions in the ArrayList and keeps the boolean state true while
        // any remain, so unfocusing one of two leaves it true.
        val focusTracker = StepCollector(7, ArrayList<Any?>(), focused)
        emit(focusTracker, focus, other, FocusInteraction.Unfocus(focus))
        assertTrue(focused.value)
        emit(focusTracker, FocusInteraction.Unfocus(other))
        assertFalse(focused.value)
    }

    @Test
    fun kind0TellsTheListenerOfThePage() {
        val listener = ChangeListener()
        // Kind 0 reports each change to the listener, keyed by the PageInfo context. The map keeps
        // only the latest change for page 2.
        emit(StepCollector(0, listener, PageInfo(2)), ChangeEvent("loading"), ChangeEvent("shown"))
        assertEquals(mapOf(PageInfo(2) to ChangeEvent("shown")), listener.states)
    }

    @Test
    fun kind2MapsRoutesAndTracksTheTariff() {
        // The analytics category outlives a single test, so only events added after this point are
        // counted.
        val before = DigitalTariffAnalytics.category.events.size
        val routes = run(2, RouteFlow { "routes" }, RouteResult.Load, RouteResult.Entry("e", "d", true), RouteResult.Open,
            RouteResult.Close, RouteResult.Info("7"), RouteResult.Text("hi"))
        // Load becomes the route flow's own value, and Open becomes DigitalTariff and also logs
        // one "Digital tariff" event. Each other result maps to its own event.
        assertEquals(listOf("routes", EntryEvent("e", "d", true), DigitalTariff, CloseEvent, InfoEvent("7"), TextEvent("hi")), routes)
        assertEquals("Digital tariff", DigitalTariffAnalytics.category.events.drop(before).single().label)
    }

    @Test
    fun kind26And25DrawRipples() = runBlocking {
        // The node starts without a valid size, so an early press is kept pending instead of being
        // drawn.
        val node = o0.RippleNode(true) { 0.1f }
        val nodeCollector = StepCollector(26, node, this as CoroutineScope)
        val early = PressInteraction.Press(Offset.Zero)
        nodeCollector.emit(early)
        assertEquals(1, node.pendingInteractions.size)
        node.hasValidSize = true
        val press = PressInteraction.Press(Offset(1f, 1f))
        nodeCollector.emit(press)
        assertEquals(listOf(press), node.ripples)
        nodeCollector.emit(PressInteraction.Release(press))
        // Releasing the press removes the ripple that press started.
        assertTrue(node.ripples.isEmpty())
        val hover = HoverInteraction.Enter()
        nodeCollector.emit(hover)
        val layer = node.stateLayer!!
        nodeCollector.emit(HoverInteraction.Exit(hover))
        // Ending the hover keeps the same state layer object and only clears its current
        // interaction.
        assertSame(layer, node.stateLayer)
        assertNull(layer.current)

        var redraws = 0
        // The redraw callback counts invalidations, and a single press is expected to cause
        // exactly one.
        val ripple = o0.AndroidRippleIndicationInstance(FrameLayout(ApplicationProvider.getApplicationContext()), true, 40L, 20, mutableStateOf(o0.RippleColor(0xff00L)),
            mutableStateOf(o0.RippleAlpha(0.3f)), { redraws++ }, CF.StateLayer(true) { 0.1f })
        val rippleCollector = StepCollector(25, ripple, this as CoroutineScope)
        rippleCollector.emit(PressInteraction.Press(Offset.Zero))
        val session = ripple.rippleHostView.value!!
        // A press shows the host view's ripple with the colour and alpha read from the two states.
        assertEquals(listOf(true, 0xff00L, 0.3f, 1), listOf(session.showing, session.color, session.alpha, redraws))
        rippleCollector.emit(PressInteraction.Cancel(PressInteraction.Press(Offset.Zero)))
        // A Cancel that wraps a different Press instance still hides the ripple.
        assertFalse(session.showing)
        val focus = FocusInteraction.Focus()
        rippleCollector.emit(focus)
        // Focus goes to the state layer passed to the constructor.
        assertSame(focus, ripple.stateLayer.current)
    }

    @Test
    fun kind3ListsItems() {
        // An empty list becomes EmptyItems, and a non-empty one becomes ItemsLoaded carrying 2 and
        // the items.
        assertEquals(listOf(EmptyItems, ItemsLoaded(2, listOf("a", "b"))), run(3, ListState(listOf(1, 2)), emptyList<Any>(), listOf("a", "b")))
    }

    @Test
    fun kind21StopsAtTheFirstMatch() = runBlocking {
        val found = Ref.ObjectRef<Any?>()
        val seen = mutableListOf<Any?>()
        // Kind 21 stores the first value the predicate accepts and aborts the upstream flow with
        // the coroutine library's AbortFlowException, so 3 is never produced.
        val stop = runCatching { flowOf(1, 2, 3).onEach { seen += it }.collect(StepCollector({ it == 2 }, found)) }.exceptionOrNull()
        assertEquals("AbortFlowException", stop!!.javaClass.simpleName)
        assertEquals(listOf(1, 2), seen)
        assertEquals(2, found.element)
    }

    @Test
    fun kind13BuildsTheResultScreen() {
        val ok = ExternalBankAuthResultScreenResponse(ExternalBankAuthResultScreenResult.SUCCESS, "Done", "m")
        val failed = ExternalBankAuthResultScreenResponse(ExternalBankAuthResultScreenResult.FAILURE, "Failed", "m")
        // Success and failure responses map to a ResultScreen with the title and message plus a
        // resource id, icon and style fixed for that result.
        assertEquals(listOf(ResultItem(ResultScreen("Done", "m", 2131232127, ResIds.SUCCESS_ICON, Style.SUCCESS)),
            ResultItem(ResultScreen("Failed", "m", 2131232227, ResIds.FAILURE_ICON, Style.FAILURE))), run(13, ResultState(), ok, failed))
    }

    @Test
    fun kinds17And6And5And8MapValues() {
        // Every run in this test appends to the same out list, so the final assertion checks the
        // five mapped values in order.
        run(17, InputState("a", "b"), ItemEvent("1"))
        val toggle = ToggleState(true)
        run(6, toggle, WidgetResponse("w"))
        // Kind 6 reads the toggle's current state on each emission, so changing it between runs
        // flips the flag in WidgetLoaded.
        toggle.enabled.value = false
        run(6, toggle, WidgetResponse("w"))
        run(5, ScreenState(mapOf("name" to "Home")), ScreenState(mapOf("name" to "Home")))
        // Kind 8 needs no context, and the response fields carry straight into TransferInfo.
        run(8, null, TransferInfoResponse("p", "t", "d", "10", "s"))
        assertEquals(listOf(ItemState(ItemEvent("1"), "a", "b"), WidgetLoaded(WidgetResponse("w"), true), WidgetLoaded(WidgetResponse("w"), false),
            NameEvent("Home"), TransferInfo("p", "t", "d", "10", "s")), out)
    }

    @Test
    fun kind1MapsClientEvents() {
        // Other("x") passes its value through, while Other(null) produces nothing.
        assertEquals(listOf(ClientStarted("a"), ClientStopped("a", 3), "x"), run(1, ClientFlow(), ClientEvent.Started("a"),
            ClientEvent.Stopped("a", 3), ClientEvent.Other("x"), ClientEvent.Other(null)))
    }

    @Test
    fun kinds20And23And22And19PassValuesOn() {
        // This constructor takes the sink and a transform, so 1 and 2 arrive as 2 and 4.
        emit(StepCollector(sink) { (it as Int) * 2 }, 1, 2)
        val seen = mutableListOf<Any?>()
        val record: suspend (Any?) -> Any? = { seen += it }
        // The lambda's result is Unit, yet "x" reaches the sink, so kind 23 calls the function and
        // then forwards the original value.
        run(23, record, "x")
        // Kind 22 forwards only instances of the given class, so 1 and null are dropped.
        run(22, String::class, 1, "a", null, "b")
        // Kind 19 keeps its count in the IntRef, and here only "first" is dropped.
        emit(StepCollector(19, Ref.IntRef(), sink), "first", "second", "third")
        assertEquals(listOf(2, 4, "x", "a", "b", "second", "third"), out)
        assertEquals(listOf("x"), seen)
    }

    @Test
    fun kind16ChangesTheColourAtOnceOrAnimated() = runBlocking {
        val holder = Y.ColorHolder(0x101L, this)
        val collector = StepCollector(16, holder, this as CoroutineScope)
        collector.emit(K0.Color(0x202L))
        // Joining the scope's child jobs waits for any launched colour change before the check.
        coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(0x202L to 1, holder.current.value to holder.animations)
        collector.emit(K0.Color(0x302L))
        collector.emit(K0.Color(Uc.Colors.UNSPECIFIED))
        coroutineContext[Job]!!.children.forEach { it.join() }
        // After two more colours the animation count is still 1, and the last colour, UNSPECIFIED,
        // is the current value.
        assertEquals(Uc.Colors.UNSPECIFIED to 1, holder.current.value to holder.animations)
    }

    @Test
    fun kind12MapsSourceEvents() {
        // Five events give six items, because one event adds an extra FinishItem. Refresh emits
        // the holder's fresh value.
        assertEquals(listOf(CheckItem(1), "fresh", ErrorItem("x"), FinishItem, FinishItem, ReadyItem(2)), run(12, SourceHolder { "fresh" },
            SourceEvent.Check(1), SourceEvent.Refresh, SourceEvent.Error("x"), SourceEvent.Finish, SourceEvent.Ready(2)))
    }

    @Test
    fun kind4ShowsNotificationsWhenAHandlerIsThere() {
        val handler = NotificationsHandler()
        val response = MogilnikResponse(listOf("n1", "n2"))
        // Notifications reach the handler only when the host has one, and MogilnikLoaded is
        // emitted either way.
        run(4, NotifyState(NotifyHolder(NotifyHost(handler))), response)
        run(4, NotifyState(NotifyHolder(NotifyHost(null))), response)
        assertEquals(listOf(listOf("n1", "n2")), handler.batches)
        assertEquals(listOf(MogilnikLoaded(response), MogilnikLoaded(response)), out)
    }

    @Test
    fun kind9MapsFilters() {
        val filters = MarketplaceFiltersResponse(listOf("a", "b"))
        // An empty filter list gives FiltersEmpty with no selection, and a non-empty one keeps the
        // "sel" context.
        assertEquals(listOf(FiltersEmpty(null), FiltersLoaded(filters, "sel")), run(9, "sel", MarketplaceFiltersResponse(emptyList()), filters))
    }

    @Test
    fun kind14TellsListenersNearTheEnd() {
        val told = mutableListOf<Int>()
        val pager = PagerState(List(10) { it }, listOf(listeners.PageListener { told += it }, listeners.PageListener { told += -it }))
        // Of the two emissions only one reaches the listeners. Each listener gets 8, and the
        // second one negates it.
        emit(StepCollector(14, pager, null), 5 to 2, 6 to 2)
        assertEquals(listOf(8, -8), told)
    }

    @Test
    fun kind15PairsCountAndSize() {
        // The pair is the page counter's 3 and the size of the page state's list, 2.
        assertEquals(listOf(3 to 2), run(15, e0.PagerCounts(e0.Pager(e0.PageCounter(3))), e0.PageState(listOf("a", "b"))))
    }

    @Test
    fun otherKindsMapTheAddressAnswer() {
        // Kind 28 falls outside the kinds above. An AM confirmation gives AddressAm with the text,
        // and an SMS confirmation gives AddressInfoState with the text and image.
        assertEquals(listOf(AddressAm("office"), AddressInfoState(AddressInfo("sms", "img"))), run(28, null,
            UpdateActualAddressResponse(ConfirmationType.AM, "office", null), UpdateActualAddressResponse(ConfirmationType.SMS, "sms", "img")))
    }
}
