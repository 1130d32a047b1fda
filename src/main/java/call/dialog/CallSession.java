package call.dialog;

import context.ContextHolder;
import logging.LogLevel;
import session.SessionState;

/**
 * Mutable holder of per-call fields, with no behavior of its own.
 */
public abstract class CallSession {
    public boolean active;
    public AccountSettings listener;
    public SessionState sessionState;
    public ContextHolder timer;
    public int id;
    public LogLevel callInfo;
}
