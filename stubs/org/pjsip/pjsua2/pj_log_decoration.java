// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

/** Parts a log line may carry; LogConfig.getDecor is a bit set of their values. */
public enum pj_log_decoration {
    PJ_LOG_HAS_SENDER(2),
    PJ_LOG_HAS_NEWLINE(8),
    PJ_LOG_HAS_CR(16);

    private final int value;

    pj_log_decoration(int value) {
        this.value = value;
    }

    public int swigValue() {
        return value;
    }
}
