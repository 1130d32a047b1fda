package workers;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

import setup.WorkConfig;

/** Hands the work that is due for scheduling to every scheduler. */
public final class Schedulers {
    private Schedulers() {
    }

    public static void schedule(WorkConfig config, WorkDatabase database, List<WorkScheduler> schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        List<WorkSpec> eligible = database.workSpecDao().getEligibleWorkForScheduling(config.maxSchedulerLimit);
        WorkSpec[] specs = eligible.toArray(new WorkSpec[0]);
        for (WorkScheduler scheduler : schedulers) {
            scheduler.schedule(specs);
        }
    }
}
