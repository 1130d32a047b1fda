/*
 * Runs one deferred action whose arguments sit in four untyped slots, with kind deciding how the
 * slots are cast and used. The actions cover rescheduling work, forwarding camera capture
 * callbacks, submitting a capture request and closing its surface, drawing a view for a
 * screenshot, dispatching media and tracker events, writing session metadata, releasing a preview
 * surface, scheduling a transport event, classifying frame durations and starting a scheduled
 * task. Each slot must hold the type its case casts it to, or run throws ClassCastException.
 */
package camera.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import app.events.SessionFileStore;

import backends.Backend;

import collections.CountChecks;

import com.flurry.sdk.G0_2;
import com.google.common.util.concurrent.MoreExecutors;
import com.my.tracker.recsys.OfferRequest;

import completion.CompletionHandler;

import concurrency.ListenableResult;

import database.TransactionalStore;

import decorators.DecoratingBackend;

import delivery.DeliveryCallback;

import frames.FrameMonitor;
import frames.FrameReport;
import frames.FrameState;
import frames.ReportListener;

import futures.CombinedFuture;
import futures.FutureUtils;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import listeners.CompletionListener;

import media.TrackInfo;

import app.metadata.MetadataStore;

import playback.EventDispatcher;
import playback.LoadInfo;
import playback.MediaInfo;

import preview.TextureViewController;

import requests.RequestToken;

import runnables.MultiTask;

import scheduling.EventScheduler;

import session.CallbackHolder;
import session.CaptureSessionManager;

import surfaces.ReleaseCallback;

import transport.Destination;
import transport.Event;

// Runs one of several deferred actions, chosen by kind.
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch of run; any value outside 0 to 13 takes the default branch.
     */
    public final int kind;
    /**
     * The four slots carry the chosen case's arguments, and their types differ from kind to kind.
     */
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    public DeferredTask(final Object first, final Object second, final Object third, final Object fourth,
            final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // In the default case the same list is both the set of schedulers to cancel on and
                // the set passed to Schedulers.schedule. Every scheduler first drops the work spec
                // with that id, and the work is then scheduled again from the configuration and
                // database.
                final List list = (List) this.first;
                for (final Scheduler scheduler : (List<Scheduler>) list) {
                    scheduler.cancel(((WorkGenerationalId) this.second).getWorkSpecId());
                }
                Schedulers.schedule((Configuration) this.third, (WorkDatabase) this.fourth, list);
                return;
            }
            // Kinds 11 to 13 forward one capture event to the callback kept in the CallbackHolder:
            // 13 passes a failure, 12 a partial result and 11 a completed total result.
            case 13: {
                ((CameraCaptureSession.CaptureCallback) ((CallbackHolder) this.first).callback).onCaptureFailed(
                        (CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureFailure) this.fourth);
                return;
            }
            case 12: {
                ((CameraCaptureSession.CaptureCallback) ((CallbackHolder) this.first).callback).onCaptureProgressed(
                        (CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureResult) this.fourth);
                return;
            }
            case 11: {
                ((CameraCaptureSession.CaptureCallback) ((CallbackHolder) this.first).callback).onCaptureCompleted(
                        (CameraCaptureSession) this.second, (CaptureRequest) this.third, (TotalCaptureResult) this.fourth);
                return;
            }
            case 10: {
                // Kind 10 removes the token from the pending set before submitting it, then closes
                // the session surface. The listener is attached to a combined future of the
                // submission result and the surface's termination future, both on the direct
                // executor, so it runs on whichever thread completes them.
                final CaptureSessionManager manager = (CaptureSessionManager) this.first;
                manager.pendingRequests.remove((RequestToken) this.second);
                ListenableResult submitted = manager.submitRequest((RequestToken) this.second);
                DeferrableSurface surface = (SessionSurface) this.third;
                surface.close();
                CombinedFuture combined = new CombinedFuture(new ArrayList((Collection) Arrays.asList(new ListenableResult[]{submitted,
                            FutureUtils.wrap(surface.getTerminationFuture())})), false, MoreExecutors.directExecutor());
                Executor executor = MoreExecutors.directExecutor();
                combined.addListener((CompletionListener) this.fourth, executor);
                return;
            }
            case 9: {
                // For kind 9 the latch is counted down after draw returns; if draw throws, the
                // error is logged at error level instead.
                try {
                    ((View) this.first).draw((Canvas) this.second);
                    ((CountDownLatch) this.third).countDown();
                } catch (Throwable error) {
                    ((ILogger) this.fourth).log(SentryLevel.ERROR,
                            "Taking screenshot failed (view.draw).", error);
                }
                return;
            }
            case 8: {
                ((EventDispatcher) this.second).dispatch(((TrackInfo) this.first).index, (LoadInfo) this.third,
                            (MediaInfo) this.fourth);
                return;
            }
            case 7: {
                // Kinds 7, 6 and 5 hand the four slots, in the order they are cast, to static
                // helpers that take them as arguments.
                OfferRequest.b((OfferRequest.OnCompleteListener) this.first, (OfferRequest) this.second,
                        (List) this.third, (String) this.fourth);
                return;
            }
            case 6: {
                com.my.tracker.obfuscated.w_2.b((Context) this.first, (com.my.tracker.obfuscated.w0_2) this.second,
                        (com.my.tracker.obfuscated.m_2) this.third, (com.my.tracker.obfuscated.s0_2) this.fourth);
                return;
            }
            case 5: {
                com.my.tracker.obfuscated.m0_2.b((ArrayList) this.first, (String) this.second,
                        (com.my.tracker.obfuscated.m0_2.b_2) this.third, (Context) this.fourth);
                return;
            }
            case 4: {
                final SessionFileStore sessionFileStore = (SessionFileStore) this.first;
                // Kind 4 writes each piece of session metadata under the session id from the
                // second slot, but only when it is present. The user id is written when the
                // reference holds one, the keys when the map has entries and the rollouts when the
                // list has entries.
                if (((AtomicMarkableReference) sessionFileStore.userId).getReference() != null) {
                    ((MetadataStore) sessionFileStore.metadataStore).writeUserId((String) this.second,
                            (String) ((AtomicMarkableReference) sessionFileStore.userId).getReference());
                }
                if (!((Map) this.third).isEmpty()) {
                    ((MetadataStore) sessionFileStore.metadataStore).writeKeys((String) this.second, (Map) this.third, false);
                }
                if (!((List) this.fourth).isEmpty()) {
                    ((MetadataStore) sessionFileStore.metadataStore).writeRollouts((String) this.second, (List) this.fourth);
                }
                return;
            }
            case 3: {
                // Kind 3 cancels and clears any pending task before the surface is released.
                final TextureViewController controller = (TextureViewController) this.first;
                G0_2.y("TextureViewImpl", "Safe to release surface.");
                final MultiTask pendingTask = controller.pendingTask;
                if (pendingTask != null) {
                    pendingTask.cancel();
                    controller.pendingTask = null;
                }
                ((Surface) this.second).release();
                // The callback and handle fields are cleared only while they still hold the
                // objects captured for this task, so a newer callback or handle set in the
                // meantime survives.
                if (controller.releaseCallback == (ReleaseCallback) this.third) {
                    controller.releaseCallback = null;
                }
                if (controller.surfaceHandle == (SurfaceHandle) this.fourth) {
                    controller.surfaceHandle = null;
                }
                return;
            }
            case 2: {
                // Kind 2 reports to the callback with an IllegalArgumentException when no backend
                // is registered under the destination's name. Otherwise it reports null once the
                // decorated event has been handed to the store, and any exception thrown along the
                // way is passed on as well.
                final Destination destination = (Destination) this.second;
                final String backendName = destination.backendName;
                final DeliveryCallback callback = (DeliveryCallback) this.third;
                final Event event = (Event) this.fourth;
                final EventScheduler scheduler = (EventScheduler) this.first;
                final Logger logger = EventScheduler.LOGGER;
                try {
                    final Backend backend = scheduler.backendRegistry.get(backendName);
                    if (backend == null) {
                        final String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onComplete(new IllegalArgumentException(message));
                    } else {
                        final Event decorated = ((DecoratingBackend) backend).decorate(event);
                        ((TransactionalStore) scheduler.store).execute(new MultiTask(scheduler, destination, decorated, 8));
                        callback.onComplete(null);
                    }
                } catch (Exception error) {
                    logger.warning("Error scheduling event " + error.getMessage());
                    callback.onComplete(error);
                }
                return;
            }
            case 1: {
                // Kind 1 treats the fourth slot as frame durations. The state counts as slow when
                // more than half of them, rounded up, exceed the monitor's threshold, and as
                // frozen when more than 1%, rounded up, exceed 700.
                final FrameMonitor monitor = (FrameMonitor) this.first;
                final List list = (List) this.fourth;
                final Iterable iterable = (Iterable) list;
                // frames above the monitor's threshold count as slow
                int slowCount;
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    slowCount = 0;
                } else {
                    slowCount = 0;
                    for (Number number : (Iterable<Number>) iterable) {
                        // The ++slowCount < 0 test fires only if the counter wraps past
                        // Integer.MAX_VALUE, and that raises the overflow error.
                        if (number.longValue() > monitor.slowFrameThreshold && ++slowCount < 0) {
                            CountChecks.throwCountOverflow();
                        }
                    }
                }
                // Example: 10 durations give ceil(5.0) = 5, so 6 slow frames are needed; an empty
                // list gives 0, and a count of 0 cannot exceed it.
                final boolean slow = slowCount > Math.ceil(list.size() * 0.5);
                // frames above 700 count as frozen
                int frozenCount;
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    frozenCount = 0;
                } else {
                    frozenCount = 0;
                    for (Number number : (Iterable<Number>) iterable) {
                        if (number.longValue() > 700L && ++frozenCount < 0) {
                            CountChecks.throwCountOverflow();
                        }
                    }
                }
                // Example: 10 and 100 durations both give a bound of 1, so 2 frames over 700 mark
                // the window as frozen.
                final boolean frozen = frozenCount > Math.ceil(list.size() * 0.01);
                // Both flags give WITH_SLOW_AND_FROZEN_FRAMES, a single flag gives its own state,
                // and neither flag gives NORMAL.
                final FrameState frameState = slow && frozen ? FrameState.WITH_SLOW_AND_FROZEN_FRAMES
                        : slow ? FrameState.WITH_SLOW_FRAMES : frozen ? FrameState.WITH_FROZEN_FRAMES : FrameState.NORMAL;
                // The report carries the two string slots and the state, and it is dropped when
                // the monitor has no listener set.
                final FrameReport report = new FrameReport((String) this.second, (String) this.third, frameState);
                final ReportListener listener = monitor.listener;
                if (listener != null) {
                    listener.invoke(report);
                }
                return;
            }
            case 0: {
                ((TaskScheduler) this.first).schedule((ScheduledTask) this.second, (ExecutorService) this.third,
                        (CompletionHandler) this.fourth);
                return;
            }
        }
    }
}
