package com.elvevan.android.push_lite.repo.config;

/**
 * The settings that {@link Configuration} reads from the manifest, declared in Java so that Kotlin
 * callers read them as properties (configuration.permissionsPrefix) while Configuration keeps its
 * getter functions.
 */
public abstract class ConfigurationSettings {
    public abstract String getPermissionsPrefix();

    public abstract String getProviderUid();

    public abstract String getAppPackagePostfix();

    public abstract long getExpirationTime();

    public abstract boolean isEnableMessagesEnrichment();

    public abstract boolean isUseFullContentForAutoDraw();
}
