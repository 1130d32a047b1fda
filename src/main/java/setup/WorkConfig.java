package setup;

/** Settings of the work schedulers: how many work specs one pass schedules at most. */
public final class WorkConfig {
    public final int maxSchedulerLimit;

    public WorkConfig(int maxSchedulerLimit) {
        this.maxSchedulerLimit = maxSchedulerLimit;
    }
}
