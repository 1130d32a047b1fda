// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class OnTransportStateParam {
    private long hnd;
    private TlsInfo tlsInfo;

    public long getHnd() {
        return hnd;
    }

    public void setHnd(long hnd) {
        this.hnd = hnd;
    }

    public TlsInfo getTlsInfo() {
        return tlsInfo;
    }

    public void setTlsInfo(TlsInfo tlsInfo) {
        this.tlsInfo = tlsInfo;
    }
}
