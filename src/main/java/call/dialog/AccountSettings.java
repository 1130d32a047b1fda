package call.dialog;

import transport.TransportType;

/**
 * The SIP account the app signs in with: credentials, domain and the proxy to reach it through.
 */
public final class AccountSettings {
    public String username;
    public String password;
    public String authName;
    public String displayName;
    public String domain;
    public String proxyHost;
    public int proxyPort;
    public TransportType transport;
}
