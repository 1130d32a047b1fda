/*
 * Routes one stored target through one of three callback interfaces, and an integer kind fixed at
 * construction picks the cast and the call. accept consumes a value for side effects, apply maps a
 * value to a typed result for RxJava operators, and attachCompleter hands a future completer to a
 * repeating-request state. The kind must match both the interface the adapter is used through and
 * the target's real type, or the cast throws ClassCastException when the call runs.
 */
package app.call

import androidx.concurrent.futures.CallbackToFutureAdapter

import callbacks.ResultCallback
import callbacks.ValueCallback

import converted.ConvertedDetails
import converted.ConvertedSummary

import converters.ResponseConverter

import errorhandling.ErrorHandler

import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import itemmappers.ItemMapper

import items.MappedItem

import models.MappedModel

import passcode.OnboardingTextsMapper
import passcode.PasscodeCallback

import passcode.DeviceStatusOnboardingTextsDto

import statemappers.StateMapper

import states.MappedState

import streams.StreamCallback

import transformed.TransformedResult

import transforms.ResultTransform

// One adapter for many callbacks; kind picks the callback that target is wrapped in.
class DispatchAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : CallbackToFutureAdapter.Resolver<Any?>, Function<Any, Any?>, Consumer<Any?> {

    /**
     * Kinds 6 through 17 all share one PasscodeCallback call, and 24 takes the same ResultCallback
     * path as 3. Any kind not listed, such as 1 or 25, falls to StreamCallback.
     */
    override fun accept(o: Any?) {
        val b = target
        when (kind) {
            2 -> (b as ValueCallback).invoke(o)
            3 -> (b as ResultCallback).invoke(o)
            // The error is ignored.
            4 -> {
                // The casts still run, so a target that is not an ErrorHandler, or a value that is
                // not a Throwable, throws here although nothing else happens.
                b as ErrorHandler
                o as Throwable?
            }
            5 -> {
                b as ErrorHandler
                o as Throwable?
            }
            6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 -> (b as PasscodeCallback).invoke(o)
            24 -> (b as ResultCallback).invoke(o)
            else -> (b as StreamCallback).invoke(o)
        }
    }

    /**
     * Each result cast checks only the erased type, so kind 22 accepts any List and kinds 26 and
     * 28 accept any SingleSource. Every kind not listed, including 24 and 27, goes to StateMapper.
     */
    override fun apply(o: Any): Any? {
        val b = target
        return when (kind) {
            1 -> (b as ResultCallback).invoke(o) as MappedModel?
            18 -> (b as OnboardingTextsMapper).invoke(o) as DeviceStatusOnboardingTextsDto?
            19 -> (b as ItemMapper).invoke(o) as MappedItem?
            20 -> (b as ResponseConverter).invoke(o) as ConvertedSummary?
            21 -> (b as ResponseConverter).invoke(o) as ConvertedDetails?
            22 -> (b as ResultCallback).invoke(o) as List<*>?
            23 -> (b as ResultTransform).invoke(o) as TransformedResult?
            25 -> (b as StreamCallback).invoke(o) as CompletableSource?
            26 -> (b as StreamCallback).invoke(o) as SingleSource<*>?
            28 -> (b as StreamCallback).invoke(o) as SingleSource<*>?
            else -> (b as StateMapper).invoke(o) as MappedState?
        }
    }

    /**
     * Stores the completer on the state so the future can be completed from there later; the
     * returned string only labels the future in its toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val b = target as app.call.RepeatingRequestState
        b.completer = completer
        return "WaitForRepeatingRequestStart[$b]"
    }
}
