// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

/** What a TLS transport learned of its peer: its address, certificate and verification. */
public class TlsInfo {
    private String remoteAddr = "";
    private long verifyStatus;
    private StringVector verifyMsgs = new StringVector();
    private SslCertInfo remoteCertInfo = new SslCertInfo();

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    public long getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(long verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public StringVector getVerifyMsgs() {
        return verifyMsgs;
    }

    public void setVerifyMsgs(StringVector verifyMsgs) {
        this.verifyMsgs = verifyMsgs;
    }

    public SslCertInfo getRemoteCertInfo() {
        return remoteCertInfo;
    }

    public void setRemoteCertInfo(SslCertInfo remoteCertInfo) {
        this.remoteCertInfo = remoteCertInfo;
    }
}
