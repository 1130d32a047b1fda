/*
 * Dispatches every value emitted into one collector to a behaviour picked by the integer kind, so
 * a single class serves as the downstream of many unrelated flows. Most kinds cast the upstream
 * value to an expected type, map it into a UI state or event object and forward it to target used
 * as a FlowCollector. A few kinds instead update shared mutable holders kept in target or context,
 * such as Ref objects, interaction lists and Compose states. The two secondary constructors fix
 * the kind for the generic cases of a mapping transform and a first-match search. What target and
 * context must hold depends on the kind, so a collector built with the wrong types fails with a
 * ClassCastException at its first emit, not at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.flow

import actionflow.ActionHolder
import actionresult.ActionResult
import actionresult.RetryAction
import actions.NotificationsAction
import address.AddressAm
import address.AddressInfoState
import addressinfo.AddressInfo
import analytics.trackEvent
import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import app.enums.FlowStep
import bankauth.ResultState
import bankauthstate.ResultItem
import client.ClientFlow
import clientactions.ClientStarted
import clientactions.ClientStopped
import clientevents.ClientEvent
import entries.SearchEntry
import events.UiEvent
import filters.FiltersEmpty
import filters.FiltersLoaded
import icons.ResIds
import input.InputState
import items.ItemEvent
import itemstate.ItemState
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import listeners.PageListener
import listing.ListState
import listitems.EmptyItems
import listitems.ItemsLoaded
import mogilnik.MogilnikLoaded
import naming.LookupKeys
import naming.NameEvent
import notifications.NotifyState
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

// One collector for many flows: [kind] selects the behaviour, [target] and [context] hold its collaborators.
class StepCollector(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val context: Any?
) : FlowCollector<Any?> {

    /**
     * Kind 20: every value goes through transform and only the result is forwarded to collector,
     * which is the shape of a map operator.
     */
    constructor(collector: FlowCollector<*>, transform: suspend (Any?) -> Any?) : this(20, collector, transform)

    /**
     * Kind 21: each value is tested by predicate, and the first one that passes is stored in ref
     * before collection is aborted.
     */
    constructor(predicate: suspend (Any?) -> Boolean, ref: Ref.ObjectRef<Any?>) : this(21, predicate, ref)

    // kind == 24
    suspend fun emitStartOnce(startCount: Int) {
        // A zero or negative count emits nothing and leaves the latch unset, so a later positive
        // count can still start.
        if (startCount <= 0) return
        val latch = target as Ref.BooleanRef
        // The latch is shared through the Ref and set before the emit, so START goes out at most
        // once per latch. For example, counts 0, 1, 2 send START only on the 1.
        if (latch.element) return
        latch.element = true
        @Suppress("UNCHECKED_CAST")
        val collector = context as FlowCollector<Any?>
        // SharingCommand.START is the command a SharingStarted strategy emits to begin sharing the
        // upstream.
        collector.emit(SharingCommand.START)
    }

    /**
     * Kinds 0 through 27 each have a branch below. Any other kind falls into else, which treats
     * the value as an address update response.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            27 -> {
                val searcher = context as SearchState
                // toList copies the array, so the mapper gets a list that does not change if the
                // array is later written to.
                val input = (value as Array<SearchEntry>).toList()
                val mapped = searcher.mapper.map(input)
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                collector.emit(mapped)
            }

            // Kind 18 forwards the value unchanged. It also stores any throwable raised by the
            // downstream collector in context before rethrowing it, so whoever holds the ref can
            // tell that the failure came from downstream.
            18 -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val collector = target as FlowCollector<Any?>
                    collector.emit(value)
                } catch (t: Throwable) {
                    @Suppress("UNCHECKED_CAST")
                    (context as Ref.ObjectRef<Throwable?>).element = t
                    throw t
                }
            }

            24 -> {
                // Any Number is accepted and truncated to Int, so 1.9 counts as 1 and starts
                // sharing, while 0.5 counts as 0 and does not.
                val startCount = (value as Number).toInt()
                emitStartOnce(startCount)
            }

            // Kind 11: None is handed to the tracker's yieldSkipNone with the same collector, and
            // Retry becomes RetryAction. Every other result is dropped silently.
            11 -> {
                val action = value as ActionResult
                if (action == ActionResult.None) {
                    val tracker = context as ActionHolder
                    @Suppress("UNCHECKED_CAST")
                    val collector = target as FlowCollector<Any?>
                    tracker.yieldSkipNone(collector)
                } else if (action == ActionResult.Retry) {
                    @Suppress("UNCHECKED_CAST")
                    val collector = target as FlowCollector<Any?>
                    collector.emit(RetryAction)
                }
            }

            // Kind 10: the pool holds the start events still active. Each end event carries a
            // reference to its start event, and that reference is what gets removed.
            10 -> {
                val event = value as Interaction
                val pool = target as MutableObjectList<Interaction>

                when {
                    event is HoverInteraction.Enter ||
                    event is FocusInteraction.Focus ||
                    event is PressInteraction.Press -> pool.add(event)

                    // If the matching Enter was never added, remove finds nothing and the pool
                    // stays as it was.
                    event is HoverInteraction.Exit -> pool.remove(event.enter)
                    event is FocusInteraction.Unfocus -> pool.remove(event.focus)
                    event is PressInteraction.Release -> pool.remove(event.press)
                    event is PressInteraction.Cancel -> pool.remove(event.press)
                }

                // content is the backing storage and may be longer than size, so the loop reads
                // only the first size slots.
                val content = pool.content
                val size = pool.size
                val flagsTarget = context as app.actions.LinkStateInteractionSourceObserver
                // Flags are rebuilt from the whole pool after each event, so a removed interaction
                // clears its bit. One Press plus one Focus gives 0x4 or 0x1 = 0x5.
                var flags = 0
                for (index in 0 until size) {
                    when (content[index] as Interaction) {
                        is HoverInteraction.Enter -> flags = flags or 0x2
                        is FocusInteraction.Focus -> flags = flags or 0x1
                        is PressInteraction.Press -> flags = flags or 0x4
                        else -> Unit
                    }
                }

                // The value is overwritten after every event and drops to 0 once the pool is
                // empty.
                flagsTarget.interactionState.intValue = flags
            }

            // Kind 0: each change is passed to the listener together with the PageInfo from
            // context. Nothing is emitted downstream.
            0 -> {
                val stateChange = value as ChangeEvent
                val page = context as PageInfo
                (target as ChangeListener).onStateChanged(page, stateChange)
            }

            // Kind 2: each route result maps to exactly one event, except Load. Load is handed the
            // same collector so RouteFlow can emit any number of values itself. Subclasses not
            // listed are dropped.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                when (val route = value as RouteResult) {
                    is RouteResult.Load -> {
                        (context as RouteFlow).load(collector)
                    }

                    is RouteResult.Entry -> {
                        collector.emit(EntryEvent(route.entry, route.details, route.expanded))
                    }

                    is RouteResult.Open -> {
                        // The analytics event is recorded before DigitalTariff is emitted, so it
                        // is tracked even if the emit then suspends or throws.
                        DigitalTariffAnalytics.category.trackEvent(
                            FlowStep.HISTORY,
                            UiEvent.CLICK,
                            "Digital tariff",
                            DigitalTariffAnalytics.dimensions
                        )
                        // DigitalTariff is emitted as a single shared object, and it carries no
                        // data from the route.
                        collector.emit(DigitalTariff)
                    }

                    is RouteResult.Close -> {
                        collector.emit(CloseEvent)
                    }

                    is RouteResult.Info -> {
                        collector.emit(InfoEvent(route.id))
                    }

                    is RouteResult.Text -> {
                        collector.emit(TextEvent(route.text))
                    }

                    else -> Unit
                }
            }

            // Kind 26: press interactions reach the node directly only once it has a valid size.
            // Earlier presses wait in pendingInteractions.
            26 -> {
                val event = value as Interaction
                val state = target as o0.RippleNode

                when {
                    event is PressInteraction -> {
                        if (state.hasValidSize) {
                            state.handlePressInteraction(event)
                        } else {
                            state.pendingInteractions.add(event)
                        }
                    }

                    else -> {
                        var stateLayer = state.stateLayer
                        // The state layer is created once and cached in state.stateLayer, so later
                        // non-press events reuse it.
                        if (stateLayer == null) {
                            stateLayer = CF.StateLayer(state.bounded, state.rippleAlpha)
                            y4.NodeHelpers.invalidateDraw(state)
                            state.stateLayer = stateLayer
                        }
                        // All interactions other than presses share the cached layer and run in
                        // the scope held by context.
                        stateLayer.handleInteraction(event, context as CoroutineScope)
                    }
                }
            }

            // Kind 25: presses add a ripple to a host view taken from a container. Release and
            // Cancel remove the ripple again, and every other interaction goes to the state layer.
            25 -> {
                val event = value as Interaction
                val state = target as o0.AndroidRippleIndicationInstance

                when {
                    event is PressInteraction.Press -> {
                        // The container is created on the first Press and kept in
                        // state.rippleContainer for later presses.
                        val container = state.rippleContainer ?: o0.RippleContainer.create(state.view).also {
                            state.rippleContainer = it
                        }

                        val session = container.getRippleHostView(state)

                        session.addRipple(
                            event,
                            state.bounded,
                            state.size,
                            state.radius,
                            state.color.value.value,
                            state.rippleAlpha.value.pressedAlpha,
                            state.onInvalidateRipple
                        )

                        // Storing the host view here is what lets a later Release or Cancel find
                        // the ripple to remove.
                        state.rippleHostView.value = session
                    }

                    event is PressInteraction.Release -> {
                        // With no stored host view, the safe call makes Release a no-op. Cancel at
                        // the next branch behaves the same way.
                        state.rippleHostView.value?.removeRipple()
                    }

                    event is PressInteraction.Cancel -> {
                        state.rippleHostView.value?.removeRipple()
                    }

                    else -> {
                        state.stateLayer.handleInteraction(event, context as CoroutineScope)
                    }
                }
            }

            // Kind 3: an empty list yields EmptyItems without reading context. For example, three
            // items with a count of size 5 give ItemsLoaded(5, items).
            3 -> {
                val input = value as List<*>
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                val result = if (input.isEmpty()) {
                    EmptyItems
                } else {
                    val state = context as ListState
                    ItemsLoaded(state.count.size, input)
                }
                collector.emit(result)
            }

            // Kind 21 keeps going while the predicate returns false and returns normally, so every
            // value is pulled until one matches.
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = target as suspend (Any?) -> Boolean
                val stop = predicate.invoke(value)
                if (stop) {
                    @Suppress("UNCHECKED_CAST")
                    (context as Ref.ObjectRef<Any?>).element = value
                    // The exception carries this collector as its owner, which lets the operator
                    // that started the collection recognise its own abort and end quietly. The
                    // matched value is then read from the ref.
                    throw AbortFlowException(this)
                }
            }

            // Kind 13: the when over the two result constants has no else branch. The two cases
            // differ only in the two resources and the style passed to build.
            13 -> {
                val response = value as ExternalBankAuthResultScreenResponse
                val mapper = (context as ResultState).presenter

                val marketplaceResponse = when (response.result) {
                    ExternalBankAuthResultScreenResult.SUCCESS -> {
                        mapper.build(
                            response = response,
                            doneRes = 2131232127,
                            errorRes = ResIds.SUCCESS_ICON,
                            style = Style.SUCCESS
                        )
                    }

                    ExternalBankAuthResultScreenResult.FAILURE -> {
                        mapper.build(
                            response = response,
                            doneRes = 2131232227,
                            errorRes = ResIds.FAILURE_ICON,
                            style = Style.FAILURE
                        )
                    }
                }

                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                // Whatever build returns is wrapped in ResultItem before it is emitted.
                collector.emit(ResultItem(marketplaceResponse))
            }

            // Kind 17: both options are read from the input state on each event, so every
            // ItemState reflects the options as they are at that moment.
            17 -> {
                val event = value as ItemEvent
                val state = context as InputState
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                val itemState = ItemState(event, state.primaryOption, state.secondaryOption)
                collector.emit(itemState)
            }

            // Kind 6: the toggle is read once per response, so a change to it shows only in the
            // next WidgetLoaded.
            6 -> {
                val response = value as WidgetResponse
                val enabled = (context as ToggleState).enabled.value
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                collector.emit(
                    WidgetLoaded(
                        response = response,
                        isDark = enabled
                    )
                )
            }

            // Kind 5: if the lookup is missing or not a String, the cast throws and collection
            // fails.
            5 -> {
                val screen = value as ScreenState
                val name = screen.get(LookupKeys.KEY) as String
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                collector.emit(NameEvent(name))
            }

            // Kind 1: Started and Stopped become client actions carrying the same fields. Other is
            // delegated to ClientFlow with this collector, and anything else is dropped.
            1 -> {
                val event = value as ClientEvent
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                when (event) {
                    is ClientEvent.Started -> collector.emit(
                        ClientStarted(event.name)
                    )

                    is ClientEvent.Stopped -> collector.emit(
                        ClientStopped(
                            name = event.name,
                            code = event.code
                        )
                    )

                    is ClientEvent.Other -> (context as ClientFlow).handleOther(collector, event)
                    else -> Unit
                }
            }

            // The transform runs to completion before the emit, so the downstream sees results in
            // the order the values arrived.
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val transform = context as suspend (Any?) -> Any?
                val next = transform.invoke(value)
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                collector.emit(next)
            }

            16 -> {
                // Kind 16: the new colour's raw value is read once. The holder's current colour is
                // read again for each check below.
                val newColor = (value as K0.Color).value
                val holder = target as Y.ColorHolder

                val currentSpecified = Uc.Colors.isSpecified(holder.color().value)
                val newSpecified = Uc.Colors.isSpecified(newColor)

                // The launched path needs both the current and the new colour to be specified and
                // in different colour spaces. Every other case goes through Y.ColorChanges.
                if (currentSpecified && newSpecified && K0.Color.colorSpace(holder.color().value) != K0.Color.colorSpace(newColor)) {
                    @Suppress("UNCHECKED_CAST")
                    (context as CoroutineScope).launch(
                        block = m0.AnimateToColor(holder, newColor, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // This path runs in holder.scope, while the launched path uses the scope held
                    // in context.
                    Y.ColorChanges.launchUndispatched(holder.scope, Y.SnapToColor(holder, K0.Color(newColor), null))
                }
            }

            // Kind 22 forwards only instances of the class in context. isInstance is false for
            // null, so nulls are always filtered out.
            22 -> {
                val klass = context as KClass<*>
                if (klass.isInstance(value)) {
                    @Suppress("UNCHECKED_CAST")
                    val collector = target as FlowCollector<Any?>
                    collector.emit(value)
                }
            }

            // Kind 12: each event maps to one item, except Error and Refresh. Refresh delegates to
            // SourceHolder with this collector.
            12 -> {
                val event = value as SourceEvent
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>

                when (event) {
                    is SourceEvent.Check -> collector.emit(CheckItem(event.value))
                    is SourceEvent.Refresh -> (context as SourceHolder).refresh(collector)
                    is SourceEvent.Error -> {
                        // An Error sends two items in order, ErrorItem and then FinishItem, so
                        // consumers see the finish after every error as well.
                        collector.emit(ErrorItem(event.message))
                        collector.emit(FinishItem)
                    }
                    // Finish is compared by equality rather than by type, unlike the other cases.
                    SourceEvent.Finish -> collector.emit(FinishItem)
                    is SourceEvent.Ready -> collector.emit(ReadyItem(event.value))
                    else -> Unit
                }
            }

            // Kind 4: the notifications action runs only if the host currently has a handler.
            // MogilnikLoaded is emitted either way.
            4 -> {
                val response = value as MogilnikResponse
                val holder = (context as NotifyState).holder

                val notifications = response.notifications
                val action = NotificationsAction(3, holder, notifications)
                holder.host.handler?.let { action.invoke(it) }

                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                collector.emit(MogilnikLoaded(response))
            }

            // Kind 23: the transform runs as a side effect and its result is discarded. The
            // original value is forwarded only after it finishes.
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val transform = context as suspend (Any?) -> Any?
                transform.invoke(value)
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                collector.emit(value)
            }

            // Kind 19 skips the first value and forwards every later one. For a, b, c the counter
            // goes from 0 to 1 on a, and then b and c are emitted. The counter lives in a shared
            // Ref, so it is not reset between collections that share it.
            19 -> {
                val latest = target as Ref.IntRef
                if (latest.element >= 1) {
                    @Suppress("UNCHECKED_CAST")
                    (context as FlowCollector<Any?>).emit(value)
                } else {
                    latest.element++
                }
            }

            8 -> {
                val response = value as TransferInfoResponse
                // The response fields are copied one by one into TransferInfo. No field is checked
                // or converted on the way.
                val dto = TransferInfo(
                    payload = response.payload,
                    title = response.title,
                    details = response.details,
                    amount = response.amount,
                    subtext = response.subtext
                )
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                collector.emit(dto)
            }

            // Kind 7: the list tracks Focus events that are still active. Only Focus and Unfocus
            // change it, and every other interaction just republishes the current state.
            7 -> {
                val event = value as Interaction
                @Suppress("UNCHECKED_CAST")
                val list = target as ArrayList<Any?>

                when (event) {
                    is FocusInteraction.Focus -> list.add(event)
                    is FocusInteraction.Unfocus -> list.remove(event.focus)
                }

                @Suppress("UNCHECKED_CAST")
                val holder = context as MutableState<Boolean>
                // The state is true while at least one added Focus has not been removed by its
                // Unfocus. ArrayList.remove drops only the first equal entry.
                val nonEmpty = list.isNotEmpty()
                holder.value = nonEmpty
            }

            9 -> {
                val response = value as MarketplaceFiltersResponse
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>

                // Kind 9: when the filters are empty, the result is FiltersEmpty(null) and context
                // is not read. Otherwise the String in context is passed along with the response.
                val payload = if (response.filters.isEmpty()) {
                    FiltersEmpty(null)
                } else {
                    val arg = context as String
                    FiltersLoaded(response, arg)
                }

                collector.emit(payload)
            }

            14 -> {
                val pair = value as Pair<*, *>
                // Kind 14: the two parts are added together. For example, (7, 2) gives index 9.
                val index = (pair.first as Number).toInt() + (pair.second as Number).toInt()
                val ctx = target as PagerState
                // With 10 items, any index of 8 or more notifies. With 0 or 1 items the threshold
                // is negative, so every pair notifies, and every pair past the threshold notifies
                // again.
                if (index >= ctx.items.size - 2) {
                    // Each listener is told the index reached.
                    ctx.listeners.forEach { entry ->
                        (entry as PageListener).onNearEnd(index)
                    }
                }
            }

            // Kind 15 builds a Pair of the shown count and the current item count, which is the
            // shape kind 14 reads as first and second.
            15 -> {
                val stateWrapper = value as e0.PageState
                val counter = context as e0.PagerCounts
                val currentCount = counter.pager.counter.shownCount()
                val payload = Pair(
                    first = currentCount,
                    second = stateWrapper.items.size
                )
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>
                collector.emit(payload)
            }

            else -> {
                // Fallback: an AM confirmation becomes AddressAm with only the text. Any other
                // confirmation type, including null, becomes AddressInfoState with the text and
                // image.
                val response = value as UpdateActualAddressResponse
                @Suppress("UNCHECKED_CAST")
                val collector = target as FlowCollector<Any?>

                val step = if (response.confirmationType == ConfirmationType.AM) {
                    AddressAm(response.text)
                } else {
                    AddressInfoState(
                        bank = AddressInfo(
                            text = response.text,
                            image = response.image
                        )
                    )
                }

                collector.emit(step)
            }
        }
    }
}
