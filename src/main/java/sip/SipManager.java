/*
 * Owns the process-wide PJSIP endpoint and the single SIP account, turns the inherited
 * AccountSettings into endpoint, transport and account configuration, and places outgoing calls on
 * that account. initEndpoint validates the settings, builds the native library only while the
 * static endpoint is null, and calls configureAccount before starting the library.
 * configureAccount rebuilds the AccountConfig each time and either modifies the live account or
 * deletes and recreates it, driven by the initialized and shouldReregister flags. Native failures
 * are logged and rethrown as SipException with SipErrorCode.UNKNOWN.
 */
package sip;

import logging.AppLog;
import headers.SipHeaders;
import reporting.ErrorReporter;
import sdk.AppInstance;
import sdk.SdkConfig;
import sdk.SipErrorCode;
import sdk.SipException;
import events.CallbackHolder;
import app.call.DelegatingHandler;
import call.dialog.AccountSettings;
import call.dialog.CallSession;
import call.dialog.SipUriParser;
import contact.ContactInfo;
import app.webrtc.call.LogLevelSwitchMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.LogConfig;
import org.pjsip.pjsua2.StringVector;
import org.pjsip.pjsua2.TlsConfig;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.UaConfig;
import org.pjsip.pjsua2.pj_log_decoration;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsip_transport_type_e;
import org.pjsip.pjsua2.pjsua_sip_timer_use;

public final class SipManager extends CallSession {
    public static SipManager instance;
    /**
     * Static, so one native library is shared by every call to initEndpoint; while it is non-null,
     * later calls skip creation and only reapply the account. deleteEndpoint resets it to null
     * after a failed set-up.
     */
    public static TlsEndpoint endpoint;
    /**
     * One writer shared by every LogConfig that initEndpoint installs, so PJSIP output reaches
     * PjsipLogWriter.
     */
    public static final PjsipLogWriter logWriter = new PjsipLogWriter();
    public static final int DEFAULT_TIMEOUT;
    public ScheduledExecutorService scheduler;
    public AccountConfig accountConfig;
    public SipAccount account;
    /**
     * When true, initEndpoint installs a CA list with server verification on the transport config,
     * and TlsEndpoint checks the server's host name on each TLS transport state change.
     */
    public boolean verifyServer = true;
    public final EpConfig epConfig = new EpConfig();
    public final TransportConfig transportConfig = new TransportConfig();
    public String userAgent = "";
    public final String userAgentBase = "Sample-WebRTC Android SDK V";
    public final boolean timerOptional = true;
    /**
     * Set by configureAccount when the push parameters in the contact URI differ from the previous
     * config; it forces the account to be deleted and recreated, and is cleared again after every
     * attempt, success or failure.
     */
    public boolean shouldReregister = false;
    /**
     * Registration expiry in seconds handed to the RegConfig of each new AccountConfig.
     */
    public final int registrationTimeoutSec = 300;
    /**
     * Null means the bundled cacert.pem asset is copied to the cache directory on the first
     * verifying initEndpoint; after that the path is kept and the copy is skipped.
     */
    public String caFilePath = null;
    public int retryCount = -1;
    /**
     * Fixed DNS resolvers, two IPv4 and one IPv6, set in the constructor and passed to the
     * UaConfig nameserver list.
     */
    public final ArrayList<String> nameServers;
    public CallbackHolder callbacks = new CallbackHolder(AppInstance.getInstance());

    static {
        DEFAULT_TIMEOUT = 600;
    }

    public SipManager() {
        this.contactRewriteUse = 1;
        // Snapshot of the app log level at construction; updateLogLevel reads this field, not
        // AppLog.level, so a later change to AppLog.level is not seen unless this field changes.
        this.logLevel = AppLog.level;
        new HashMap<>();
        ArrayList<String> list = new ArrayList<>();
        list.add("8.8.8.8");
        list.add("8.8.4.4");
        list.add("2001:4860:4860::8888");
        this.nameServers = list;
    }

    public static synchronized SipManager getInstance() {
        SipManager sipManager;
        synchronized (SipManager.class) {
            if (instance == null) {
                instance = new SipManager();
            }
            sipManager = instance;
            ScheduledExecutorService scheduledExecutorService = sipManager.scheduler;
            // A scheduler that has been shut down is replaced here, so every caller of getInstance
            // receives a live executor.
            if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
                sipManager.scheduler = Executors.newSingleThreadScheduledExecutor();
            }
        }
        return sipManager;
    }

    public final void updateLogLevel() {
        // Map values 1, 2, 4, 5, 6 and 7 give PJSIP levels 6, 5, 3, 2, 1 and 0, and any other
        // value keeps the default 4. PJSIP passes on entries at or below this level and
        // PjsipLogWriter drops levels 0 and 1, so a result of 0 or 1 forwards nothing.
        int ordinal = LogLevelSwitchMap.$SwitchMap$logging$LogLevel[this.logLevel.ordinal()];
        long level = 4;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 4) {
                    if (ordinal == 5) {
                        level = 2;
                    } else if (ordinal == 6) {
                        level = 1;
                    } else if (ordinal == 7) {
                        level = 0;
                    }
                } else {
                    level = 3;
                }
            } else {
                level = 5;
            }
        } else {
            level = 6;
        }
        this.epConfig.getLogConfig().setLevel(level);
        this.epConfig.getLogConfig().setConsoleLevel(level);
    }

    public final SipCall makeCall(ContactInfo contactInfo, DelegatingHandler handler, SipHeaders headers, Hashtable hashtable) {
        new CallOpParam(true);
        AccountSettings accountSettings = this.accountSettings;
        // Fails fast with ACCOUNT_NOT_SET when no settings are stored, including after
        // configureAccount cleared them on a failure.
        if (accountSettings == null) {
            throw new SipException(SipErrorCode.ACCOUNT_NOT_SET);
        }
        SipCall sipCall = new SipCall(this.account, -1);
        sipCall.handler = handler;
        sipCall.headers = headers;
        AppLog.debug("ACPjSipMananger", "Calling to contact: " + contactInfo.user);
        // Any failure while building the address or dialing releases the native call object and is
        // rethrown as UNKNOWN, so the caller never gets a half-created SipCall.
        try {
            sipCall.params = hashtable;
            sipCall.contact = contactInfo;
            String formatAddress = SipUriParser.formatAddress(contactInfo);
            CallOpParam callOpParam2 = new CallOpParam(true);
            sipCall.configure(callOpParam2, null);
            sipCall.pjCall.makeCall(formatAddress, callOpParam2);
        } catch (Exception e) {
            sipCall.pjCall.delete();
            throw new SipException(SipErrorCode.UNKNOWN);
        }
        AppLog.debug("ACPjSipMananger", "Call created: " + sipCall.getCallInfo().callId);
        return sipCall;
    }

    /** Deletes a library whose set-up failed, so that the next initEndpoint creates a new one. */
    private static void deleteEndpoint() {
        if (endpoint != null) {
            endpoint.delete();
            endpoint = null;
        }
    }

    public final void initEndpoint() {
        AccountSettings accountSettings = this.accountSettings;
        // Credentials and server settings are validated before any native object is touched, so
        // these errors leave the endpoint as it was.
        if (accountSettings.username == null || accountSettings.password == null) {
            throw new SipException(SipErrorCode.USER_CREDENTIALS_NOT_SET);
        }
        if (accountSettings.domain == null || accountSettings.proxyHost == null) {
            throw new SipException(SipErrorCode.SERVER_CONFIGURATION_NOT_SET);
        }
        TransportConfig transportConfig = this.transportConfig;
        if (this.verifyServer) {
            if (this.caFilePath == null) {
                AppLog.debug("ACPjSipMananger", "Using default certificate file");
                // Copies the asset in 4096-byte chunks until read reports no more bytes; if the
                // copy throws, the error is only reported and caFilePath still points at the cache
                // file.
                Context context = AppInstance.getInstance().context;
                File file = new File(context.getCacheDir(), "cacert.pem");
                try {
                    InputStream open = context.getAssets().open("cacert.pem");
                    FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = open.read(buffer);
                        if (read <= 0) {
                            break;
                        } else {
                            fileOutputStream.write(buffer, 0, read);
                        }
                    }
                    fileOutputStream.close();
                    open.close();
                } catch (Exception e) {
                    ErrorReporter.logException(e, new StringBuilder("oops: "), "ACPjSipMananger");
                }
                this.caFilePath = file.getPath();
            } else {
                AppLog.debug("ACPjSipMananger", "Using custom CA file:" + this.caFilePath);
            }
            // Reuses a TLS config already on the transport config or attaches a new one, so the CA
            // file and verification flag land on the config used by every transportCreate below.
            TlsConfig tlsConfig = transportConfig.getTlsConfig();
            if (tlsConfig == null) {
                tlsConfig = new TlsConfig();
                transportConfig.setTlsConfig(tlsConfig);
            }
            tlsConfig.setCaListFile(this.caFilePath);
            tlsConfig.setVerifyServer(true);
        }
        // True only on the first call or after deleteEndpoint; the log, nameserver and user-agent
        // settings below are applied by libInit, which runs only in this case, so later changes do
        // not reach an existing endpoint.
        boolean createEndpoint = endpoint == null;
        StringBuilder sb = new StringBuilder("initEndPoint2: ");
        sb.append(createEndpoint);
        sb.append("");
        AppLog.debug("ACPjSipMananger", sb.toString());
        if (createEndpoint) {
            try {
                TlsEndpoint tlsEndpoint = new TlsEndpoint(this);
                // Stored before libCreate so deleteEndpoint can release it if libCreate throws.
                endpoint = tlsEndpoint;
                tlsEndpoint.libCreate();
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops6: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
        }
        SdkConfig.getInstance().getClass();
        transportConfig.setPort(6000L);
        updateLogLevel();
        LogConfig logConfig = this.epConfig.getLogConfig();
        logConfig.setWriter(logWriter);
        // Clears the carriage-return and newline decoration bits and keeps the rest, decor & ~(CR
        // | NEWLINE), so each entry reaches the writer without a trailing line break.
        logConfig.setDecor(logConfig.getDecor() & (~(pj_log_decoration.PJ_LOG_HAS_CR.swigValue() | pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue())));
        UaConfig uaConfig = this.epConfig.getUaConfig();
        AppLog.debug("ACPjSipMananger", "getNameServers");
        StringVector stringVector = new StringVector();
        for (String str : this.nameServers) {
            AppLog.debug("ACPjSipMananger", "Settings nameserver: " + str);
            stringVector.add(str);
        }
        uaConfig.setNameserver(stringVector);
        this.epConfig.getUaConfig().setUserAgent(this.userAgent);
        // Library init, then transports in a fixed order: UDP, UDP6, TCP and TCP6 on port 6000,
        // then TLS and TLS6 on 6001. Any step that throws deletes the endpoint and raises UNKNOWN,
        // so the next initEndpoint starts again from libCreate.
        if (createEndpoint) {
            try {
                endpoint.libInit(this.epConfig);
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops7: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
            try {
                endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, transportConfig);
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops8: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
            try {
                endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP6, transportConfig);
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops9: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
            try {
                endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TCP, transportConfig);
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops10: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
            try {
                endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TCP6, transportConfig);
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops11: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
            // TLS also runs over TCP, so it takes 6001 instead of the 6000 already bound by the
            // TCP transports.
            transportConfig.setPort(6001L);
            try {
                endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS, transportConfig);
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops12: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
            try {
                endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS6, transportConfig);
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops13: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
        }
        SdkConfig.getInstance().getClass();
        // Puts the shared transport config back to 6000 after the TLS transports took 6001.
        transportConfig.setPort(6000L);
        // The account is configured before libStart, and initialized is still false on the first
        // run, so configureAccount creates a new account rather than modifying one.
        configureAccount();
        if (createEndpoint) {
            try {
                endpoint.libStart();
            } catch (Exception e) {
                AppLog.debug("ACPjSipMananger", "oops14: " + e.getMessage());
                deleteEndpoint();
                throw new SipException(SipErrorCode.UNKNOWN);
            }
        }
        // Set only when every step above succeeded; configureAccount reads it to choose between
        // modifying and recreating the account.
        this.initialized = true;
    }

    public final void configureAccount() {
        ContactInfo contactInfo = new ContactInfo(1);
        contactInfo.host = this.accountSettings.domain;
        contactInfo.user = this.accountSettings.username;
        contactInfo.displayName = this.accountSettings.displayName;
        contactInfo.scheme = "sip";
        String formatAddress = SipUriParser.formatAddress(contactInfo);
        AppLog.debug("ACPjSipMananger", "Setting idUri: " + formatAddress);
        AccountConfig accountConfig = this.accountConfig;
        // Contact URI parameters of the previous config, read before it is replaced, to detect a
        // change in push settings; null on the first call.
        String contactUriParams = accountConfig != null ? accountConfig.getSipConfig().getContactUriParams() : null;
        // A fresh AccountConfig each time, so every setting below is applied from scratch rather
        // than layered on the old one.
        this.accountConfig = new AccountConfig();
        this.accountConfig.getNatConfig().setContactRewriteUse(this.contactRewriteUse);
        AccountConfig accountConfig2 = this.accountConfig;
        accountConfig2.setIdUri(formatAddress);
        boolean hasAccount = false;
        this.accountConfig.getRegConfig().setTimeoutSec(this.registrationTimeoutSec);
        // Push token, project id and provider are read from the private "ACStorage" preferences;
        // contact URI parameters are added only when all three are non-empty.
        SharedPreferences sharedPreferences = AppInstance.getInstance().context.getSharedPreferences("ACStorage", Context.MODE_PRIVATE);
        String provider = null;
        String token = sharedPreferences != null ? sharedPreferences.getString("PN_REGISTRATION_TOKEN", null) : null;
        SharedPreferences sharedPreferences2 = AppInstance.getInstance().context.getSharedPreferences("ACStorage", Context.MODE_PRIVATE);
        String projectId = sharedPreferences2 != null ? sharedPreferences2.getString("PN_PROJECT_ID", null) : null;
        SharedPreferences sharedPreferences3 = AppInstance.getInstance().context.getSharedPreferences("ACStorage", Context.MODE_PRIVATE);
        if (sharedPreferences3 != null) {
            provider = sharedPreferences3.getString("PN_PROVIDER", null);
        }
        if (token != null && !TextUtils.isEmpty(token) && projectId != null && !TextUtils.isEmpty(projectId) && provider != null && !TextUtils.isEmpty(provider)) {
            AppLog.debug("ACPjSipMananger", "Push token credentials filled, using push token");
            // For provider p, project x and token t this gives
            // ";pn-provider=p;pn-param=x;pn-prid=t".
            StringBuilder sb = new StringBuilder(";");
            sb.append("pn-provider=".concat(provider));
            sb.append(";");
            sb.append("pn-param=".concat(projectId));
            sb.append(";");
            sb.append("pn-prid=".concat(token));
            AppLog.debug("ACPjSipMananger", "push token SIP params: " + sb.toString());
            // On the first call the previous value is null, so this sets shouldReregister; with no
            // push settings the flag is left unchanged.
            if (!sb.toString().equals(contactUriParams)) {
                AppLog.debug("ACPjSipMananger", "uriParams changed!");
                this.shouldReregister = true;
            }
            this.accountConfig.getSipConfig().setContactUriParams(sb.toString());
        }
        if (this.timerOptional) {
            this.accountConfig.getCallConfig().setTimerUse(pjsua_sip_timer_use.PJSUA_SIP_TIMER_OPTIONAL);
        } else {
            this.accountConfig.getCallConfig().setTimerUse(pjsua_sip_timer_use.PJSUA_SIP_TIMER_INACTIVE);
        }
        AppLog.debug("ACPjSipMananger", "Setting credentials2: " + this.accountSettings.authName);
        // Credentials are cleared, and one Digest entry is added only when authName is non-empty;
        // realm "*" lets it answer any realm, and data type 0 marks the password as plain text.
        AuthCredInfoVector authCreds = this.accountConfig.getSipConfig().getAuthCreds();
        authCreds.clear();
        if (this.accountSettings.authName.length() != 0) {
            AppLog.debug("BBB", "Adding credentials4");
            authCreds.add(new AuthCredInfo("Digest", "*", this.accountSettings.authName, 0, this.accountSettings.password));
        }
        StringVector proxies = this.accountConfig.getSipConfig().getProxies();
        proxies.clear();
        this.accountSettings.getClass();
        // With proxyHost h, port 5061 and transport TLS this yields "sip:h:5061;transport=tls",
        // set as the only proxy.
        StringBuilder proxyBuilder = new StringBuilder("sip:");
        proxyBuilder.append(this.accountSettings.proxyHost);
        proxyBuilder.append(":");
        proxyBuilder.append(this.accountSettings.proxyPort);
        proxyBuilder.append(";transport=");
        proxyBuilder.append(this.accountSettings.transport.name().toLowerCase());
        String proxyAddress = proxyBuilder.toString();
        AppLog.debug("ACPjSipMananger", "Proxy address: " + proxyAddress);
        if (proxyAddress.length() != 0) {
            proxies.add(proxyAddress);
        }
        this.accountConfig.getNatConfig().setIceEnabled(false);
        AppLog.debug("ACPjSipMananger", "shouldReregister: " + this.shouldReregister);
        AppLog.debug("ACPjSipMananger", "!isInitialized(): " + (!this.initialized));
        StringBuilder sb3 = new StringBuilder("pjsipAccount!=null: ");
        if (this.account != null) {
            hasAccount = true;
        }
        sb3.append(hasAccount);
        AppLog.debug("ACPjSipMananger", sb3.toString());
        try {
            // An initialized manager without a pending re-register keeps its account, applies the
            // new config in place, then re-registers; a registration failure is only logged.
            if (this.initialized && !this.shouldReregister) {
                AppLog.debug("ACPjSipMananger", "modify");
                this.account.modify(this.accountConfig);
                try {
                    this.account.setRegistration(true);
                } catch (Exception e) {
                    AppLog.debug("ACPjSipMananger", "oops24: " + e.getMessage());
                }
            } else {
                // Otherwise any old account is deleted when re-registering, and a new SipAccount
                // is created and activated with the fresh config.
                if (this.shouldReregister && this.account != null) {
                    CallbackHolder callbackHolder = this.callbacks;
                    pjsip_status_code.PJSIP_SC_DECLINE.toString();
                    ((AppInstance) callbackHolder.owner).getClass();
                    this.account.delete();
                }
                this.account = new SipAccount(this, this.accountConfig);
                this.account.activate();
            }
            this.shouldReregister = false;
        } catch (Exception e) {
            this.shouldReregister = false;
            this.accountSettings = null;
            AppLog.error("ACPjSipMananger", "oops19: " + e.getMessage());
            throw new SipException(SipErrorCode.UNKNOWN);
        }
    }
}
