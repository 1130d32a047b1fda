package workers;

import androidx.work.impl.model.WorkSpec;

/** Runs work specs at their time, and cancels them by id. */
public interface WorkScheduler {
    void cancel(String workSpecId);

    void schedule(WorkSpec... workSpecs);
}
