package camera.capture;

import completion.CompletionHandler;

import java.util.concurrent.ExecutorService;

/** Runs tasks on an executor and tells each task's handler how it ended. */
public final class TaskScheduler {
    public void schedule(ScheduledTask task, ExecutorService executor, CompletionHandler handler) {
        executor.execute(() -> {
            Object result;
            try {
                result = task.run();
            } catch (Throwable error) {
                handler.complete(null, error);
                return;
            }
            handler.complete(result, null);
        });
    }
}
