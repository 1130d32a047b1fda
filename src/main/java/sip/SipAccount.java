package sip;

import logging.AppLog;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;

/**
 * The pjsip account of the signed-in user; domain is the SIP domain its addresses fall back to.
 */
public final class SipAccount extends Account {
    public final SipManager manager;
    public final AccountConfig config;
    public final String domain;

    public SipAccount(SipManager manager, AccountConfig config) {
        this.manager = manager;
        this.config = config;
        this.domain = manager.accountSettings.domain;
    }

    /** Creates the account in pjsip, which registers it. */
    public void activate() throws Exception {
        create(config);
        AppLog.debug("ACPjSipAccount", "Account created: " + config.getIdUri());
    }
}
