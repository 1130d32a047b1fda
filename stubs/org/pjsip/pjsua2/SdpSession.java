// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

/** A session description as its whole SDP text. */
public class SdpSession {
    private String wholeSdp = "";

    public String getWholeSdp() {
        return wholeSdp;
    }

    public void setWholeSdp(String wholeSdp) {
        this.wholeSdp = wholeSdp;
    }
}
