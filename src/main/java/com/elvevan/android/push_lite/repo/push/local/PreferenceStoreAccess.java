package com.elvevan.android.push_lite.repo.push.local;

import com.elvevan.android.push_lite.tokens.TokensData;

import java.util.Map;
import java.util.Set;

/**
 * The getter/setter half of {@link PreferenceStore}: declared in Java so that Kotlin callers read
 * them as properties (store.tokens, store.deviceUuid = ...) while LitePreferenceStore overrides
 * them as functions.
 */
public interface PreferenceStoreAccess {
    TokensData getTokens();

    String getDeviceUuid();

    void setDeviceUuid(String deviceUid);

    String getInstallationUid();

    void setInstallationUid(String installationUid);

    String getPublicKey();

    void setPublicKey(String publicKey);

    String getLibVersion();

    void setLibVersion(String libVersion);

    String getLocalPushToken();

    void setLocalPushToken(String registrationId);

    String getLastSessionKey();

    Map<String, Long> getTokensLastUpdateTime();

    void setTokensLastUpdateTime(Map<String, Long> map);

    Set<String> getUnreadMessageIds();

    Set<String> getReceivedMessageIds();
}
