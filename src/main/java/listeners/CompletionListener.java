package listeners;

/** Run when a combined result is done. */
public interface CompletionListener extends Runnable {
}
