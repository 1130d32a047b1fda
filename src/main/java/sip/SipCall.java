package sip;

import app.call.DelegatingHandler;
import call.dialog.CallDialog;
import contact.ContactInfo;
import headers.SipHeaders;

import java.util.Hashtable;
import java.util.Map;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.OnCallRxOfferParam;
import org.pjsip.pjsua2.SipHeader;

/**
 * One SIP call: the pjsip call it drives, the contact it goes to, the headers it sends, and its
 * dialog, which holds the state of a transfer. A new offer from the remote side goes to the
 * handler, which tells from it whether the call is held.
 */
public final class SipCall {
    public final Call pjCall;
    public final CallDialog dialog = new CallDialog();
    public DelegatingHandler handler;
    public SipHeaders headers;
    public Hashtable params;
    public ContactInfo contact;
    public ContactInfo transferTarget;

    public SipCall(SipAccount account, int callId) {
        this.pjCall = new Call(account, callId) {
            @Override // org.pjsip.pjsua2.Call
            public void onCallRxOffer(OnCallRxOfferParam param) {
                handler.updateHoldState(param.getOffer().getWholeSdp());
            }
        };
        this.dialog.setDialogId(callId);
    }

    /**
     * Adds the call's headers, then its params, then the given extra headers (may be null) to the
     * request that param describes.
     */
    public void configure(CallOpParam param, Map<String, String> extraHeaders) {
        addHeaders(param, headers);
        addHeaders(param, params);
        addHeaders(param, extraHeaders);
    }

    private static void addHeaders(CallOpParam param, Map<?, ?> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            SipHeader header = new SipHeader();
            header.setHName(String.valueOf(entry.getKey()));
            header.setHValue(String.valueOf(entry.getValue()));
            param.getTxOption().getHeaders().add(header);
        }
    }

    public CallDialog transfer() {
        return dialog;
    }

    public CallInfo getCallInfo() {
        return new CallInfo(pjCall.getInfo().getId(), pjCall.getInfo().getRemoteUri());
    }

    /** What the app shows of a call: its pjsip id and the address it is connected to. */
    public static final class CallInfo {
        public final int callId;
        public final String remoteUri;

        CallInfo(int callId, String remoteUri) {
            this.callId = callId;
            this.remoteUri = remoteUri;
        }
    }
}
