package com.elvevan.android.push_lite.repo.push.local;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevan.android.push_lite.tokens.TokensData;

import java.util.Map;
import java.util.Set;

/**
 * The getter/setter half of {@link PreferenceStore}: declared in Java so that Kotlin callers read
 * them as properties (store.tokens, store.deviceUuid = ...) while LitePreferenceStore overrides
 * them as functions.
 */
public interface PreferenceStoreAccess {
    @Nullable
    TokensData getTokens();

    @NonNull
    String getDeviceUuid();

    void setDeviceUuid(@NonNull String deviceUid);

    @Nullable
    String getInstallationUid();

    void setInstallationUid(@Nullable String installationUid);

    @Nullable
    String getPublicKey();

    void setPublicKey(@Nullable String publicKey);

    @Nullable
    String getLibVersion();

    void setLibVersion(@Nullable String libVersion);

    @Nullable
    String getLocalPushToken();

    void setLocalPushToken(@Nullable String registrationId);

    @Nullable
    String getLastSessionKey();

    @NonNull
    Map<String, Long> getTokensLastUpdateTime();

    void setTokensLastUpdateTime(@NonNull Map<String, Long> map);

    @NonNull
    Set<String> getUnreadMessageIds();

    @NonNull
    Set<String> getReceivedMessageIds();
}
