// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class TlsConfig {
    private String caListFile = "";
    private boolean verifyServer;

    public String getCaListFile() {
        return caListFile;
    }

    public void setCaListFile(String caListFile) {
        this.caListFile = caListFile;
    }

    public boolean getVerifyServer() {
        return verifyServer;
    }

    public void setVerifyServer(boolean verifyServer) {
        this.verifyServer = verifyServer;
    }
}
