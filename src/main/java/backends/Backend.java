package backends;

/** A transport backend events are sent through. */
public interface Backend {
}
