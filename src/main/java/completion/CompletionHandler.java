package completion;

/** Told how a task ended: its result, or the error it failed with (the other one null). */
public interface CompletionHandler {
    void complete(Object result, Throwable error);
}
