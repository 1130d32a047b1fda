// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

/**
 * A call on an account. makeCall needs a valid account on a started endpoint: the call is
 * confirmed when its target is a registered account of the endpoint and ends with 404
 * otherwise; that account hears of the incoming leg, which a Call made with its id attaches to.
 * setHold sends the other leg a re-INVITE whose offer is sendonly. xfer hands a confirmed call to
 * another target and ends this leg with the status code of its parameter.
 */
public class Call {
    private final Account account;
    private int id;
    private pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
    private pjsip_status_code lastStatusCode;
    private String remoteUri = "";
    private Call peer;

    public Call(Account account, int callId) {
        this.account = account;
        this.id = callId;
        Endpoint endpoint = Endpoint.current();
        Call caller = endpoint == null ? null : endpoint.takeIncoming(callId);
        if (caller != null) {
            peer = caller;
            caller.peer = this;
            state = caller.state;
            lastStatusCode = caller.lastStatusCode;
        }
    }

    public void makeCall(String dstUri, CallOpParam param) throws Exception {
        Endpoint endpoint = Endpoint.current();
        if (account == null || !account.isValid()) {
            throw new Exception("makeCall: account not valid");
        }
        if (!endpoint.isStarted()) {
            throw new Exception("makeCall: library not started");
        }
        String uri = Endpoint.uriOf(dstUri);
        if (uri == null) {
            throw new Exception("makeCall: invalid URI " + dstUri);
        }
        id = endpoint.nextCallId();
        remoteUri = dstUri;
        Account callee = endpoint.findRegistered(uri);
        boolean reached = callee != null;
        state = reached ? pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED : pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
        lastStatusCode = reached ? pjsip_status_code.PJSIP_SC_OK : pjsip_status_code.PJSIP_SC_NOT_FOUND;
        endpoint.log(4, "Call " + id + " to " + dstUri + ": " + lastStatusCode.swigValue());
        if (reached) {
            OnIncomingCallParam incoming = new OnIncomingCallParam();
            incoming.setCallId(endpoint.addIncoming(this));
            callee.onIncomingCall(incoming);
        }
    }

    public void setHold(CallOpParam param) throws Exception {
        if (state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            throw new Exception("setHold: call " + id + " is not confirmed");
        }
        if (peer != null) {
            OnCallRxOfferParam offer = new OnCallRxOfferParam();
            offer.getOffer().setWholeSdp("v=0\r\no=- " + id + " 1 IN IP4 127.0.0.1\r\ns=pjmedia\r\n"
                    + "m=audio 4000 RTP/AVP 0\r\na=sendonly\r\n");
            peer.onCallRxOffer(offer);
        }
    }

    public void onCallRxOffer(OnCallRxOfferParam param) {
    }

    public void xfer(String dest, CallOpParam param) throws Exception {
        if (state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            throw new Exception("xfer: call " + id + " is not confirmed");
        }
        if (Endpoint.uriOf(dest) == null) {
            throw new Exception("xfer: invalid URI " + dest);
        }
        remoteUri = dest;
        state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
        lastStatusCode = param.getStatusCode();
        Endpoint.current().log(4, "Call " + id + " transferred to " + dest);
    }

    public int getId() {
        return id;
    }

    public CallInfo getInfo() {
        return new CallInfo(id, state, lastStatusCode, remoteUri);
    }

    public void delete() {
        state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
    }
}
