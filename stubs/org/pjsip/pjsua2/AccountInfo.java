// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class AccountInfo {
    private final String uri;
    private final boolean regIsActive;

    AccountInfo(String uri, boolean regIsActive) {
        this.uri = uri;
        this.regIsActive = regIsActive;
    }

    public String getUri() {
        return uri;
    }

    public boolean getRegIsActive() {
        return regIsActive;
    }
}
