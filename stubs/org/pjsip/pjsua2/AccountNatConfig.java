// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class AccountNatConfig {
    private int contactRewriteUse;
    private boolean iceEnabled;

    public int getContactRewriteUse() {
        return contactRewriteUse;
    }

    public void setContactRewriteUse(int contactRewriteUse) {
        this.contactRewriteUse = contactRewriteUse;
    }

    public boolean getIceEnabled() {
        return iceEnabled;
    }

    public void setIceEnabled(boolean iceEnabled) {
        this.iceEnabled = iceEnabled;
    }
}
