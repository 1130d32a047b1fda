// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public enum pjsua_sip_timer_use {
    PJSUA_SIP_TIMER_INACTIVE,
    PJSUA_SIP_TIMER_OPTIONAL,
    PJSUA_SIP_TIMER_REQUIRED,
    PJSUA_SIP_TIMER_ALWAYS
}
