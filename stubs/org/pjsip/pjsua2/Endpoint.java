// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SIP endpoint. libCreate makes it the current one; libInit takes its configuration; each
 * transportCreate opens a transport and returns its handle, and fails when a transport of any
 * endpoint holds the same port for the same protocol (TLS runs over TCP) and IP version, as a bind
 * would; port 0 takes a free one. libStart lets calls be placed.
 * Accounts register with the endpoint itself, and a call reaches an account when its target URI
 * is the URI of a registered account; the account is handed the incoming leg's id.
 */
public class Endpoint {
    private static final Pattern URI = Pattern.compile("(?:sips?|tel):[^<>\\s]+");
    private static Endpoint current;
    private static final Set<String> boundPorts = new HashSet<>();

    private boolean created;
    private EpConfig config;
    private boolean started;
    private long nextHandle = 1;
    private int nextCallId;
    private final Map<Long, String> transports = new LinkedHashMap<>();
    private final List<Account> registered = new ArrayList<>();
    private final Map<Integer, Call> incoming = new HashMap<>();

    public void libCreate() throws Exception {
        if (created) {
            throw new Exception("libCreate: already created");
        }
        created = true;
        current = this;
    }

    public void libInit(EpConfig config) throws Exception {
        if (!created) {
            throw new Exception("libInit: library not created");
        }
        this.config = config;
        log(4, "Library initialized, user agent \"" + config.getUaConfig().getUserAgent() + "\", "
                + config.getUaConfig().getNameserver().size() + " name servers");
    }

    public long transportCreate(pjsip_transport_type_e type, TransportConfig config) throws Exception {
        if (this.config == null) {
            throw new Exception("transportCreate: library not initialized");
        }
        String port = type.name().replace("TLS", "TCP") + ":" + config.getPort();
        if (config.getPort() != 0 && !boundPorts.add(port)) {
            throw new Exception("transportCreate: " + type + " port " + config.getPort() + " already in use");
        }
        long handle = nextHandle++;
        transports.put(handle, port);
        log(4, "Transport " + type + " created on port " + config.getPort());
        return handle;
    }

    public void libStart() throws Exception {
        if (this.config == null) {
            throw new Exception("libStart: library not initialized");
        }
        started = true;
    }

    public void transportShutdown(long handle) throws Exception {
        String port = transports.remove(handle);
        if (port == null) {
            throw new Exception("transportShutdown: no transport " + handle);
        }
        boundPorts.remove(port);
        log(4, "Transport " + handle + " shut down");
    }

    /** Destroys the library: its transports are shut and it is no longer the current endpoint. */
    public void delete() {
        boundPorts.removeAll(transports.values());
        transports.clear();
        if (current == this) {
            current = null;
        }
    }

    public void onIpChangeProgress(OnIpChangeProgressParam param) {
    }

    public void onTransportState(OnTransportStateParam param) {
    }

    static Endpoint current() {
        return current;
    }

    boolean isInitialized() {
        return config != null;
    }

    boolean isStarted() {
        return started;
    }

    int nextCallId() {
        return nextCallId++;
    }

    /** Gives the incoming leg of a caller's call an id, under which a Call can attach to it. */
    int addIncoming(Call caller) {
        int callId = nextCallId();
        incoming.put(callId, caller);
        return callId;
    }

    Call takeIncoming(int callId) {
        return incoming.remove(callId);
    }

    void setRegistered(Account account, boolean active) {
        registered.remove(account);
        if (active) {
            registered.add(account);
        }
    }

    Account findRegistered(String uri) {
        for (Account account : registered) {
            if (uriOf(account.idUri()).equals(uri)) {
                return account;
            }
        }
        return null;
    }

    /** The bare URI in a name-addr such as "name" <sip:user@host>, or null when there is none. */
    static String uriOf(String address) {
        Matcher matcher = URI.matcher(address == null ? "" : address);
        return matcher.find() ? matcher.group() : null;
    }

    /** Hands a line to the configured log writer when its level is within the configured one. */
    void log(int level, String msg) {
        LogConfig logConfig = config == null ? null : config.getLogConfig();
        if (logConfig != null && logConfig.getWriter() != null && level <= logConfig.getLevel()) {
            logConfig.getWriter().write(new LogEntry(level, msg));
        }
    }
}
