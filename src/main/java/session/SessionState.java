package session;

/**
 * The state of a call session as CallSession keeps it; no code reads a member of it.
 */
public final class SessionState {
}
