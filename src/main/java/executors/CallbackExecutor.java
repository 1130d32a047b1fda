package executors;

import java.util.concurrent.Executor;

/** The executor that future callbacks run on. */
public interface CallbackExecutor extends Executor {
}
