// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class UaConfig {
    private StringVector nameserver = new StringVector();
    private String userAgent = "";

    public StringVector getNameserver() {
        return nameserver;
    }

    public void setNameserver(StringVector nameserver) {
        this.nameserver = nameserver;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
