// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process): the code reads its private
// counters and flags, which the served class hides. The lifecycle of the whole process, moved by the
// activities' starts, resumes, pauses and stops; a pause is dispatched after a delay (app.tasks.DeferredTask
// kind 16), so that a configuration change does not stop the process.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import app.tasks.DeferredTask;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final long TIMEOUT_MS = 700;

    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayedPauseRunnable = new DeferredTask(this, 16);

    public ProcessLifecycleOwner() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public void activityStarted() {
        if (++startedCounter == 1 && stopSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            stopSent = false;
        }
    }

    public void activityResumed() {
        if (++resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    public void activityPaused() {
        if (--resumedCounter == 0) handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
    }

    public void activityStopped() {
        startedCounter--;
        if (startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }
}
