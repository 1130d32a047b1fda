package call.dialog;

import context.ContextHolder;
import logging.LogLevel;
import session.SessionState;

/**
 * Mutable holder of the fields of a SIP manager, with no behavior of its own.
 */
public abstract class CallSession {
    public boolean initialized;
    public AccountSettings accountSettings;
    public SessionState sessionState;
    public ContextHolder timer;
    public int contactRewriteUse;
    public LogLevel logLevel;
}
