package app.call

import H8.CameraFuture

import Ta.CacheFileFilter

import analytics.AnalyticsCategory

import analyticsevents.AnalyticsEvent

import analyticsprovider.AnalyticsProvider

import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.camera.core.impl.DeferrableSurface
import androidx.core.os.CancellationSignal

import binding.ViewBinder

import confirmation.ConfirmationParams

import confirmationtypes.ConfirmationType

import interactors.RequestExecutor

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.l
import io.sentry.m_2
import io.sentry.util.HintUtils

import java.io.File
import java.util.Calendar

import mvp.InteractorPresenter

import operationactions.OperationAction

import presenters.BasePresenter

import requestcommands.RequestCommand

import todomodels.ConfirmOperationResponse
import todomodels.TodoCreateRequest
import todomodels.TodoPaymentRequest
import todo.TodoConfirmPaymentActivity
import unapprovedmodels.UnapprovedOperation

import screens.ScreenView

import todo.TodoCreatePresenter
import todo.TodoListeners
import todo.TodoPaymentPresenter

import todoactions.PresenterAction

import todomodels.TodoConfirmPaymentModel
import todomodels.TodoSchedule

import trackers.EventTracker

import unapproved.UnapprovedOperationsPresenter

import unapprovedmodels.OperationDetails

import w.SynchronizedCaptureSession
import w.SynchronizedCaptureSessionOpener

import x.CameraDeviceCompatImpl

import y.SessionConfigurationCompat

import z2.Operation
import androidx.fragment.app.FragmentActivity

class TaskHandler : io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget, oo.AsyncFunction, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>, CancellationSignal.OnCancelListener {

    @JvmField
    val kind: Int
    /**
     * The four slots have no fixed meaning of their own; what each holds depends on which method
     * the instance is built for.
     */
    @JvmField
    val primary: Any?
    @JvmField
    val secondary: Any?
    @JvmField
    val tertiary: Any?
    @JvmField
    val extra: Any?

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
    }

    /**
     * The argument order differs from the slot order: the device goes to secondary and the
     * surfaces go to extra.
     */
    constructor(session: SynchronizedCaptureSession, surfaces: List<*>, device: tW0.CameraDeviceCompat, configuration: SessionConfigurationCompat) {
        kind = 5
        primary = session
        secondary = device
        tertiary = configuration
        extra = surfaces
    }

    /**
     * The logger in primary writes the start and finish messages, and the per-file messages go
     * through the processor's logger; the path in secondary only fills in the log text. Any
     * throwable while walking the directory in extra is logged rather than rethrown, so the finish
     * message is written even after a failure.
     */
    override fun send() {
        val cacheDir = extra as java.io.File
        val dirPath = secondary as String?
        val bLogger = primary as ILogger
        bLogger.log(SentryLevel.DEBUG, "Started processing cached files from %s", dirPath)
        val processor = tertiary as m_2
        val logger = processor.a
        try {
            logger.log(SentryLevel.DEBUG, "Processing dir. %s", cacheDir.absolutePath)
            if (!cacheDir.exists()) {
                logger.log(SentryLevel.WARNING, "Directory '%s' doesn't exist. No cached events to send.", cacheDir.absolutePath)
            } else if (!cacheDir.isDirectory) {
                logger.log(SentryLevel.ERROR, "Cache dir %s is not a directory.", cacheDir.absolutePath)
            } else {
                // A null listing is handled separately from a missing or non-directory path,
                // because listFiles can also return null when the directory cannot be read.
                val files = cacheDir.listFiles()
                if (files == null) {
                    logger.log(SentryLevel.ERROR, "Cache dir %s is null.", cacheDir.absolutePath)
                } else {
                    // The filtered listing only supplies the logged count; the loop below visits
                    // every entry from the first listing.
                    val filtered = cacheDir.listFiles(CacheFileFilter(processor, 2))
                    val count = filtered?.size ?: 0
                    logger.log(SentryLevel.DEBUG, "Processing %d items from cache dir %s", count, cacheDir.absolutePath)
                    for (file in files) {
                        // Subdirectories and other entries that are not regular files are logged
                        // and skipped.
                        if (!file.isFile) {
                            logger.log(SentryLevel.DEBUG, "File %s is not a File.", file.absolutePath)
                        } else {
                            logger.log(SentryLevel.DEBUG, "Processing file: %s", file.absolutePath)
                            // Each regular file goes to the processor together with a type-check
                            // hint.
                            processor.b(file, HintUtils.createWithTypeCheckHint(l(processor.b, logger)))
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            logger.log(SentryLevel.ERROR, e, "Failed processing '%s'", cacheDir.absolutePath)
        }
        bLogger.log(SentryLevel.DEBUG, "Finished processing cached files from %s", dirPath)
    }

    /**
     * Ignores the incoming list and opens the session through the session's opener, with secondary
     * as the device, tertiary as the configuration and extra as the surfaces.
     */
    override fun apply(o: Any?): CameraFuture {
        o as List<*>?
        val session = primary as w.CaptureSession
        val configuration = tertiary as SessionConfigurationCompat?
        val surfaces = extra as List<*>?
        return SynchronizedCaptureSessionOpener.openCaptureSession(session.opener as SynchronizedCaptureSessionOpener?, secondary as CameraDevice?, configuration, surfaces)
    }

    /**
     * Clearing the animation and ending the container's view transition stop the animation before
     * the effect is marked complete; the verbose log is written only when FragmentManager logging
     * is enabled.
     */
    override fun onCancel() {
        val viewToAnimate = primary as View
        val controller = secondary as z2.DefaultSpecialEffectsController
        val animationInfo = tertiary as z2.AnimationInfo
        val operation = extra as Operation
        viewToAnimate.clearAnimation()
        controller.container.endViewTransition(viewToAnimate)
        animationInfo.completeSpecialEffect()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation $operation has been cancelled.")
        }
    }

    fun handleResult(o: Any?) {
        when (kind) {
            // The create click is tracked even when the text in primary is blank.
            1 -> {
                val context = o as FragmentActivity?
                val todoCreateEio = AnalyticsCategory.TODO_CREATE_EIO
                val event = AnalyticsEvent(todoCreateEio, "Click create ToDo", "enable")
                (AnalyticsProvider.get() as EventTracker).track(event)
                val text = primary as String
                val isBlank = text.isBlank()
                if (!isBlank) {
                    val presenter = secondary as TodoCreatePresenter
                    val observer = presenter.requestObserverFactory.create(context!!)
                    val view = (presenter as BasePresenter).view
                    ViewBinder.bind(observer, view as ScreenView)
                    observer.listener = TodoListeners.DEFAULT
                    observer.resultHandler = PresenterAction(presenter, 22)
                    val curr = presenter.model
                    val alias = curr.alias
                    val todoCreateRequest = TodoCreateRequest(text, alias, tertiary as Calendar, extra as TodoSchedule)
                    val command = presenter.createCommand
                    command.request = todoCreateRequest
                    val interactor = (presenter as InteractorPresenter).interactor()
                    val useCase = interactor as RequestExecutor
                    useCase.execute(command, observer)
                }
                else {
                    // Blank text shows a short toast instead, and no request is sent.
                    Toast.makeText(context, 2131957465, Toast.LENGTH_SHORT).show()
                }
            }
            // Builds a confirmation model from the response's alias and operation id, the
            // one-time-password push text, the payment request in tertiary and the string in
            // extra. It then starts the confirmation screen for a result under request code 18.
            2 -> {
                val context = o as FragmentActivity
                val response = primary as ConfirmOperationResponse
                val alias = response.alias()
                val operationId = response.operationId()
                val texts = (secondary as TodoPaymentPresenter).confirmationTexts
                val confirmationText = texts.forType(ConfirmationType.ONE_TIME_PASSWORD_PUSH)
                val paymentModel = TodoConfirmPaymentModel(ConfirmationParams(alias, operationId, 0L, confirmationText, true, 36), tertiary as TodoPaymentRequest, extra as String)
                val activity = context
                val activityClass = TodoConfirmPaymentActivity::class.java
                val intent = Intent(activity, activityClass)
                val requestCode = 18
                intent.putExtra("EXTRA_MODEL", paymentModel)
                context.startActivityForResult(intent, requestCode)
            }
            else -> {
                // Runs the command in secondary on the presenter's interactor; the observer's
                // result handler is an OperationAction built from the activity, the operation in
                // tertiary and the details in extra.
                val context = o as FragmentActivity
                val presenter = primary as UnapprovedOperationsPresenter
                val factory = presenter.observerFactory
                val observer = factory.create(context, false)
                val view = (presenter as BasePresenter).view
                ViewBinder.bind(observer, view as ScreenView)
                observer.resultHandler = OperationAction(presenter, context, tertiary as UnapprovedOperation, extra as OperationDetails, 24)
                val interactor = (presenter as InteractorPresenter).interactor()
                val useCase = interactor as RequestExecutor
                val command = secondary as RequestCommand
                useCase.execute(command, observer)
            }
        }
    }

    /**
     * Under the session lock this marks the session as opening, takes a use count on every surface
     * and records the surfaces as held. It then stores the completer, which may be set only once,
     * and asks the device to create the session from the configuration in tertiary.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any {
        val session = primary as SynchronizedCaptureSession
        val surfaces = extra as List<DeferrableSurface>
        val device = secondary as tW0.CameraDeviceCompat
        synchronized(session.lock) {
            synchronized(session.lock) {
                session.startOpening()
                val empty = surfaces.isEmpty()
                if (!empty) {
                    // The do-while is entered only for a non-empty list, so index 0 exists on its
                    // first pass.
                    var index = 0
                    try {
                        do {
                            surfaces[index].incrementUseCount()
                            index++
                        }
                        while (index < surfaces.size)
                    }
                    catch (e: DeferrableSurface.SurfaceClosedException) {
                        // Undo the surfaces that were already taken before the failure.
                        for (rollback in index - 1 downTo 0) {
                            // With index pointing at the surface that failed, the loop releases
                            // only indices below it; for example, a failure at index 2 releases
                            // indices 1 and 0.
                            surfaces[rollback].decrementUseCount()
                        }
                        // Rethrowing skips both heldSurfaces and the completer assignment, so a
                        // failed open leaves neither set.
                        throw e
                    }
                    session.heldSurfaces = surfaces
                }
                else {
                    session.heldSurfaces = surfaces
                }
            }
            // checkState throws IllegalStateException when a completer is already stored, so a
            // second open through this path fails here.
            androidx.core.util.Preconditions.checkState(session.openCaptureSessionCompleter == null, "The openCaptureSessionCompleter can only set once!")
            session.openCaptureSessionCompleter = completer
            val configuration = tertiary as SessionConfigurationCompat
            (device.impl as CameraDeviceCompatImpl).createCaptureSession(configuration)
            // The string only names the future for debugging.
            return "openCaptureSession[session=" + session + "]"
        }
    }
}
