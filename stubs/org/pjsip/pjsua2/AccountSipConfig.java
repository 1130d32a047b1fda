// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class AccountSipConfig {
    private String contactUriParams = "";
    private final AuthCredInfoVector authCreds = new AuthCredInfoVector();
    private final StringVector proxies = new StringVector();

    public String getContactUriParams() {
        return contactUriParams;
    }

    public void setContactUriParams(String contactUriParams) {
        this.contactUriParams = contactUriParams;
    }

    public AuthCredInfoVector getAuthCreds() {
        return authCreds;
    }

    public StringVector getProxies() {
        return proxies;
    }
}
