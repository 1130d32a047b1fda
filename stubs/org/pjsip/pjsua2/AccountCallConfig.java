// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class AccountCallConfig {
    private pjsua_sip_timer_use timerUse = pjsua_sip_timer_use.PJSUA_SIP_TIMER_OPTIONAL;

    public pjsua_sip_timer_use getTimerUse() {
        return timerUse;
    }

    public void setTimerUse(pjsua_sip_timer_use timerUse) {
        this.timerUse = timerUse;
    }
}
