package core;

/**
 * Holder of the app context that CallSession keeps; no code reads a member of it.
 */
public final class ContextHolder {
}
