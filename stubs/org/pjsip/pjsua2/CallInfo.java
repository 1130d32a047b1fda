// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class CallInfo {
    private final int id;
    private final pjsip_inv_state state;
    private final pjsip_status_code lastStatusCode;
    private final String remoteUri;

    CallInfo(int id, pjsip_inv_state state, pjsip_status_code lastStatusCode, String remoteUri) {
        this.id = id;
        this.state = state;
        this.lastStatusCode = lastStatusCode;
        this.remoteUri = remoteUri;
    }

    public int getId() {
        return id;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    public pjsip_status_code getLastStatusCode() {
        return lastStatusCode;
    }

    public String getRemoteUri() {
        return remoteUri;
    }
}
