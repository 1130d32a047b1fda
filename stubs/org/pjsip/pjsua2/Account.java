// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

/**
 * A SIP account. create checks the id URI and registers with the endpoint; setRegistration
 * renews or ends the registration; delete removes the account. onIncomingCall hears of calls
 * the endpoint routes to it.
 */
public class Account {
    private AccountConfig config;
    private boolean valid;
    private boolean regActive;

    public void create(AccountConfig config) throws Exception {
        Endpoint endpoint = Endpoint.current();
        if (endpoint == null || !endpoint.isInitialized()) {
            throw new Exception("Account.create: library not initialized");
        }
        if (Endpoint.uriOf(config.getIdUri()) == null) {
            throw new Exception("Account.create: invalid id URI " + config.getIdUri());
        }
        this.config = config;
        valid = true;
        setRegistration(true);
    }

    public void modify(AccountConfig config) throws Exception {
        requireValid();
        if (Endpoint.uriOf(config.getIdUri()) == null) {
            throw new Exception("Account.modify: invalid id URI " + config.getIdUri());
        }
        this.config = config;
        if (regActive) {
            setRegistration(true);
        }
    }

    public void setRegistration(boolean renew) throws Exception {
        requireValid();
        regActive = renew;
        Endpoint.current().setRegistered(this, renew);
        Endpoint.current().log(4, (renew ? "Registered " : "Unregistered ") + config.getIdUri());
    }

    public void onIncomingCall(OnIncomingCallParam param) {
    }

    public boolean isValid() {
        return valid;
    }

    public AccountInfo getInfo() throws Exception {
        requireValid();
        return new AccountInfo(config.getIdUri(), regActive);
    }

    public void delete() {
        if (valid) {
            valid = false;
            regActive = false;
            Endpoint.current().setRegistered(this, false);
        }
    }

    String idUri() {
        return config.getIdUri();
    }

    private void requireValid() throws Exception {
        if (!valid) {
            throw new Exception("Account: not created or deleted");
        }
    }
}
