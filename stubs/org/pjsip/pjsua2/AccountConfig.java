// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class AccountConfig {
    private String idUri = "";
    private final AccountNatConfig natConfig = new AccountNatConfig();
    private final AccountRegConfig regConfig = new AccountRegConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();
    private final AccountCallConfig callConfig = new AccountCallConfig();

    public String getIdUri() {
        return idUri;
    }

    public void setIdUri(String idUri) {
        this.idUri = idUri;
    }

    public AccountNatConfig getNatConfig() {
        return natConfig;
    }

    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }

    public AccountCallConfig getCallConfig() {
        return callConfig;
    }
}
