/*
 * Routes callbacks from several one-method interfaces through a single class. Each method casts
 * `target` to the type that `kind` calls for and either hands it the incoming argument or builds a
 * result itself. Return values are cast to the type each interface expects. The only state is the
 * two fields set at construction, and the methods do not depend on one another, so calls can come
 * in any order. If `kind` and `target` do not match, the call fails with a ClassCastException.
 */
package app.dispatch2

import android.util.Log
import android.view.View

import androidx.core.widget.NestedScrollView

import com.google.android.gms.tasks.Task

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import app.consumers.EventHandler
import app.events.SessionFileStore
import app.functions.ValueCallback
import app.headers.DetailsHeaderAnimation
import app.headers.ListHeaderAnimation
import app.holders.ValueHolder
import app.listeners.ListenerEvent
import app.lists.ListMapper
import app.logging.CrashLogger
import app.player.PlayerEvent
import app.player.PlayerListener
import app.player.PlayerState
import app.reactive.SourceFunction
import app.reports.CrashReport
import app.results.ContentFunction
import app.results.EmptyResult
import app.results.ErrorMapper
import app.results.FailedResult
import app.results.FailureHandler
import app.results.OperationResult
import app.results.ResultException
import app.results.ResultFunction
import app.scroll.ScrollListener
import app.scrollanimation.ScrollAnimator
import app.sequences.SequenceUtils
import app.signup.SignUpStrings
import app.streams.ListFunction
import app.streams.StreamFunction
import app.tasktools.FailureListener
import app.tasktools.SuccessListener
import app.tasktools.TaskContinuation
import app.views.ViewSequence

import ru.alfabank.mobile.android.phoneauthentication.data.service.dto.PhoneNumberDetailsDto
import ru.alfabank.mobile.android.phoneauthentication.data.service.dto.SignUpByPhoneDetailsDto

/**
 * One adapter for several single-method callback interfaces.
 * `kind` selects what each interface method does; `target` is the object it delegates to.
 */
class CallbackAdapter(
    @JvmField public val target: Any?,
    @JvmField public val kind: Int,
) : ListenerEvent, TaskContinuation, Function<Any?, Any?>, Consumer<Any?>, FailureListener, SuccessListener, ValueCallback, ScrollListener {

    /**
     * Here the argument `o` is the listener and `target` is what gets passed to it. Kind 0 sends
     * `target` as a state change, and any other kind sends it as an event.
     */
    override fun invoke(o: Any?) {
        val n = o as PlayerListener
        when (kind) {
            0 -> n.onStateChanged(target as PlayerState)
            else -> n.onEvent(target as PlayerEvent)
        }
    }

    /**
     * Most kinds pass `o` to `target` and cast what comes back. Kinds 19 and 26 build their own
     * value. Any kind not listed uses the ListFunction path, so an unexpected kind fails only if
     * `target` is not a ListFunction.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        4 -> (target as SourceFunction).invoke(o) as SingleSource<*>
        8 -> (target as SourceFunction).invoke(o) as SingleSource<*>
        9 -> (target as ContentFunction).invoke(o) as ByteArray
        10 -> (target as StreamFunction).invoke(o) as SingleSource<*>
        12 -> (target as ResultFunction).invoke(o) as OperationResult
        13 -> (target as SourceFunction).invoke(o) as SingleSource<*>
        14 -> (target as SourceFunction).invoke(o) as SingleSource<*>
        15 -> (target as SourceFunction).invoke(o) as SingleSource<*>
        16 -> (target as SourceFunction).invoke(o) as SingleSource<*>
        17 -> (target as SourceFunction).invoke(o) as SingleSource<*>
        18 -> (target as SourceFunction).invoke(o) as SingleSource<*>
        19 -> {
            // The nullable cast lets a null error through, and null gives EmptyResult.INSTANCE.
            // Only a ResultException keeps its payload, inside a FailedResult.
            val e = o as Throwable?
            target as ErrorMapper
            if (e is ResultException) FailedResult(e.payload) else EmptyResult.INSTANCE
        }
        26 -> {
            // The error itself is not used; the fallback details come from string resources.
            o as Throwable
            // The cast just above has no `?`, so a null `o` throws before any DTO is built. The
            // details are five string resources read through the SignUpStrings stored in the
            // holder's value.
            val holder = target as ValueHolder
            val prefs = holder.value as SignUpStrings
            val resources = prefs.resources
            SignUpByPhoneDetailsDto(
                resources.getString(2131957190),
                PhoneNumberDetailsDto(
                    resources.getString(2131957193),
                    resources.getString(2131957191),
                    resources.getString(2131957192),
                ),
                resources.getString(2131957188),
            )
        }
        27 -> (target as ListMapper).invoke(o) as List<*>
        else -> (target as ListFunction).invoke(o) as List<*>
    }

    /**
     * Whatever `target` returns is dropped. Kinds other than 5, 23, 24 and 25 use the
     * StreamFunction path.
     */
    override fun accept(o: Any?) {
        when (kind) {
            5 -> (target as SourceFunction).invoke(o)
            23 -> (target as EventHandler).invoke(o)
            24 -> (target as EventHandler).invoke(o)
            25 -> (target as SourceFunction).invoke(o)
            else -> (target as StreamFunction).invoke(o)
        }
    }

    /**
     * `kind` is ignored here: every success value goes to `target` as a ListFunction.
     */
    override fun onSuccess(o: Any?) {
        (target as ListFunction).invoke(o)
    }

    /**
     * `kind` is ignored here too, and the exception goes unchanged to the handler's onError
     * callback.
     */
    override fun onFailure(it: Exception) {
        (target as FailureHandler).onError.invoke(it)
    }

    /**
     * Both branches pass the animator the same inputs: the scroll offset `i`, the scroll view's
     * measured height, and the measured height of the last view in ViewSequence(scrollView, 4).
     * Only the source of targetViews differs: kind 21 uses the details header and every other kind
     * uses the list header.
     */
    override fun onScrollChanged(scrollView: NestedScrollView, i: Int) {
        when (kind) {
            21 -> {
                val measuredHeight = scrollView.measuredHeight
                val lastChildHeight = (SequenceUtils.last(ViewSequence(scrollView, 4)) as View).measuredHeight
                val r = target as DetailsHeaderAnimation
                ScrollAnimator.INSTANCE.animate(i, measuredHeight, lastChildHeight, r.targetViews)
            }
            else -> {
                val measuredHeight = scrollView.measuredHeight
                val lastChildHeight = (SequenceUtils.last(ViewSequence(scrollView, 4)) as View).measuredHeight
                val r = target as ListHeaderAnimation
                ScrollAnimator.INSTANCE.animate(i, measuredHeight, lastChildHeight, r.targetViews)
            }
        }
    }


    /**
     * This method is not an override. Kind 11 uses ContentFunction and every other kind uses
     * ResultFunction, and either result must be a Boolean or the cast throws.
     */
    fun test(o: Any?): Boolean = when (kind) {
        11 -> (target as ContentFunction).invoke(o) as Boolean
        else -> (target as ResultFunction).invoke(o) as Boolean
    }
    /**
     * The cast of `target` only checks its type; the store is not used after it.
     */
    override fun onReportEnqueued(task: Task<*>): Any? {
        target as SessionFileStore
        // A successful task returns true even when the file could not be deleted, in which case a
        // warning is logged. A failed task logs its exception and returns false, and no file is
        // touched.
        return if (task.isSuccessful) {
            val sessionFile = task.result as CrashReport
            val logger = CrashLogger.DEFAULT
            logger.debug("Crashlytics report successfully enqueued to DataTransport: ${sessionFile.reportId}")
            val file = sessionFile.file
            val deleted = file.delete()
            if (deleted) logger.debug("Deleted report file: ${file.path}")
            else logger.warn(null, "Crashlytics could not delete report file: ${file.path}")
            true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            false
        }
    }

}
