/*
 * Reads the app's manifest meta-data once, in the constructor, and exposes the results through
 * getters used elsewhere in the SDK. The init block runs its steps in a fixed order: the app id is
 * parsed first because the package postfix and provider uid fall back to it, and the postfix must
 * exist before a provider uid is generated from it. Any exception stops the remaining steps and is
 * reported through sendAnalytics. Fields set by later steps then keep their defaults or stay
 * uninitialized. The push client map always gets an FCM client; Huawei and RuStore clients are
 * added only when their meta keys name a class to load by reflection.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.fcm.FcmPushClient
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.generateProviderUid
import com.elvevan.android.push_lite.utils.getMetaData
import java.util.HashMap

abstract class Configuration(context: Context, private val analyticsEventManager: EventManager,
    ednaAppId: String?) : ConfigurationSettings() {

    private lateinit var permissionsPrefix: String
    /**
     * Built from the subclass prefix while this base class is still constructing; a prefix "x"
     * gives the key "com.x.android.permissions.prefix".
     */
    private val metaPermissionsPrefix = "com.${getServerPrefix()}.android.permissions.prefix"
    private lateinit var providerUid: String
    private var appId: AppId? = null
    private lateinit var appPackagePostfix: String
    private var useFullContentForAutoDraw: Boolean = false
    /**
     * Keyed by each client's pns name, so a later client with the same name replaces an earlier
     * one.
     */
    val pushClients: MutableMap<String, PushClient> = hashMapOf()
    private var isEnableMessagesEnrichment = false
    private var expirationTime = DEFAULT_EXPIRATION_TIME
    private var ignoreDefaultSender = false

    init {
        try {
            val metaData = context.getMetaData()
            initAppId(metaData, ednaAppId)
            initLogging(metaData)
            initExpirationTime(metaData)
            initAppPackagePostfix(metaData)
            initProviderUid(context, metaData)
            initPermissionsPrefix(context, metaData)
            initMessagesEnrichment(metaData)
            initChanelConfig(metaData)
            initPushClients(context, metaData)
            initLongPushAutoDrawSettings(metaData)
        } catch (e: Exception) {
            sendAnalytics(e, "constructor")
        }
    }

    private fun initExpirationTime(metaData: Bundle) {
        // Missing or non-numeric text such as "abc" falls back to the default, while "60000"
        // yields 60000 ms.
        expirationTime = metaData.getString(META_EXPIRATION_TIME)?.toLongOrNull() ?: DEFAULT_EXPIRATION_TIME
    }

    override fun getExpirationTime(): Long {
        return expirationTime
    }

    private fun initChanelConfig(metaData: Bundle) {
        ignoreDefaultSender = metaData.getBoolean(META_IGNORE_DEFAULT_SENDER, false)
        Logger.d("IgnoreDefaultSender = %s", ignoreDefaultSender)
    }

    fun getIgnoreDefaultSender(): Boolean {
        return ignoreDefaultSender
    }

    private fun initLogging(metaData: Bundle) {
        val isLoggable = metaData.getBoolean(META_LOGS, false)
        // Logger.isLoggable is global, so debug lines written earlier by initAppId follow whatever
        // setting Logger already had.
        Logger.isLoggable = isLoggable
        Logger.d("Is loggable = %s", Logger.isLoggable)
    }

    private fun initLongPushAutoDrawSettings(metaData: Bundle) {
        useFullContentForAutoDraw = metaData.getBoolean(META_USE_FULL_CONTENT_FOR_AUTODRAW)
    }

    override fun isUseFullContentForAutoDraw(): Boolean {
        return useFullContentForAutoDraw
    }

    private fun initMessagesEnrichment(metaData: Bundle) {
        isEnableMessagesEnrichment = metaData.getBoolean(META_ENABLE_MESSAGES_ENRICHMENT, false)
        Logger.d("EnableMessagesEnrichment = %s", isEnableMessagesEnrichment)
    }

    override fun isEnableMessagesEnrichment() = isEnableMessagesEnrichment

    private fun initAppId(metaData: Bundle, ednaAppId: String?) {
        // An explicit ednaAppId wins over meta-data, and a missing meta key yields "", which the
        // emptiness check below treats as no app id.
        val appIdEncoded: String? = ednaAppId ?: metaData.getString(META_APP_ID, "")

        if (TextUtils.isEmpty(appIdEncoded)) {
            Logger.d("No AppId present in meta ")
            return
        }

        Logger.d("Base64-encoded AppId = %s", appIdEncoded)

        // Invalid Base64 makes Base64.decode throw, which the constructor's catch reports,
        // skipping every later init step.
        val decoded = String(Base64.decode(appIdEncoded, Base64.DEFAULT))
        Logger.d("AppId = %s", decoded)
        // A null parse result leaves appId null, which later steps treat the same as no app id.
        val appId = parseAppIdString(decoded)
        this@Configuration.appId = appId
    }

    private fun initAppPackagePostfix(metaData: Bundle) {
        // With an app id whose tenantUuid is "t1" the default is "_t1"; without one it is "", and
        // an explicit meta value overrides both.
        val default = appId?.let { "_${it.tenantUuid}" } ?: ""
        appPackagePostfix = metaData.getString(META_APP_PACKAGE_POSTFIX, default)
        Logger.d("AppPackagePostfix = %s", appPackagePostfix)
    }

    override fun getAppPackagePostfix(): String {
        return appPackagePostfix
    }

    private fun initProviderUid(context: Context, metaData: Bundle) {
        val providerUidMeta = metaData.getString(META_PROVIDER_UID)
        // Precedence is explicit meta value, then the parsed app id, then a uid generated from the
        // package name.
        providerUid = if (providerUidMeta != null) {
            Logger.d("Has $META_PROVIDER_UID meta")
            // Every occurrence of the marker is removed, so "!STRING!123" becomes "123".
            providerUidMeta.replace(META_STRING_ESCAPE_CHARACTER, "")
        } else if (appId != null) {
            Logger.d("Has $META_APP_ID meta")
            appId!!.providerUid
        } else {
            Logger.d("No $META_PROVIDER_UID or $META_APP_ID meta")
            // Uses the postfix set by initAppPackagePostfix, so package "a.b" with meta postfix
            // "_x" is passed in as "a.b_x".
            generateProviderUid(CommonUtils.getPackageName(context) + getAppPackagePostfix())
        }

        Logger.d("Server providerUid = %s", providerUid)
    }

    override fun getProviderUid(): String {
        return providerUid
    }

    private fun initPermissionsPrefix(context: Context, metaData: Bundle) {
        // Falls back to the app's own package name when the subclass-prefixed key is absent.
        permissionsPrefix = metaData.getString(metaPermissionsPrefix) ?: context.packageName
        Logger.d("PermissionsPrefix = %s", permissionsPrefix)
    }

    override fun getPermissionsPrefix(): String {
        return permissionsPrefix
    }

    private fun initPushClients(context: Context, metaData: Bundle) {
        // The FCM client is created unconditionally; a failure here throws before any optional
        // client is tried.
        val fcmClient = createFcmPushClient(context)
        pushClients[fcmClient.pns] = fcmClient

        val huaweiClient = createHuaweiPushClient(context, metaData)
        if (huaweiClient != null) {
            pushClients[huaweiClient.pns] = huaweiClient
        }

        val rustoreClient = createRustorePushClient(context, metaData)
        if (rustoreClient != null) {
            pushClients[rustoreClient.pns] = rustoreClient
        }
    }

    private fun createFcmPushClient(context: Context): PushClient {
        return FcmPushClient(context)
    }

    private fun createHuaweiPushClient(context: Context, metaData: Bundle): PushClient? {
        // The key check separates an absent key, which means no client, from a key whose value is
        // not a string, which throws.
        if (metaData.containsKey(META_APP_HUAWEI_PUSH_CLIENT)) {
            val fqcn = metaData.getString(META_APP_HUAWEI_PUSH_CLIENT)
                ?: throw MetaConfigurationException("$META_APP_HUAWEI_PUSH_CLIENT has empty value")
            // A null from createPushClient becomes an exception that ends initPushClients before
            // RuStore is tried and also skips initLongPushAutoDrawSettings, so the failure is
            // reported twice.
            val client: PushClient = createPushClient(context, fqcn)
                ?: throw MetaConfigurationException("$META_APP_HUAWEI_PUSH_CLIENT can`t cast $fqcn to  PushClient")

            return client
        }

        return null
    }

    private fun createRustorePushClient(context: Context, metaData: Bundle): PushClient? {
        if (metaData.containsKey(META_APP_RUSTORE_PUSH_CLIENT)) {
            val fqcn = metaData.getString(META_APP_RUSTORE_PUSH_CLIENT)
                ?: throw MetaConfigurationException("$META_APP_RUSTORE_PUSH_CLIENT has empty value")
            val client: PushClient = createPushClient(context, fqcn)
                ?: throw MetaConfigurationException("$META_APP_RUSTORE_PUSH_CLIENT can`t cast $fqcn to  PushClient")

            return client
        }

        return null
    }

    // Instantiates the named class through its (Context) constructor
    private fun createPushClient(context: Context, className: String): PushClient? {
        // A class that is not a PushClient fails the cast with ClassCastException, which is caught
        // here like a missing class or constructor and turns into null.
        val pushClient: PushClient? = try {
            val clazz = Class.forName(className)
            val constructor =
                clazz.getConstructor(Context::class.java)
            constructor.newInstance(context) as PushClient
        } catch (t: Exception) {
            sendAnalytics(t, "createPushClient")
            Logger.w("Can't create push client ", t)
            null
        }

        return pushClient
    }

    /**
     * Returns null when no client was registered under that name, including when construction
     * failed before initPushClients.
     */
    fun getPushClient(pnsName: String): PushClient? {
        return pushClients[pnsName]
    }

    /**
     * Tags the exception event with this class name and the failing function name before handing
     * it to the analytics manager.
     */
    private fun sendAnalytics(t: Exception, funName: String) {
        var event = ExceptionEvent(t)
        var dataMap: HashMap<String, String> = HashMap()
        dataMap["class"] = "Configuration"
        dataMap["function"] = funName
        val mechanism = Mechanism(true, funName, null, false, Mechanism.dataMap(dataMap))
        event.mechanism = mechanism
        analyticsEventManager.transferExceptionEvent(event)
    }


    /**
     * Called during this base class's field initialization, before any subclass constructor body
     * runs, so implementations must not depend on subclass state.
     */
    abstract fun getServerPrefix(): String

    companion object {
        // 30 days in milliseconds
        private const val DEFAULT_EXPIRATION_TIME = 30 * 24 * 60 * 60 * 1000L
        private const val META_APP_HUAWEI_PUSH_CLIENT = "com.pushserver.android.huaweiPushClient"
        private const val META_APP_RUSTORE_PUSH_CLIENT = "com.pushserver.android.rustorePushClient"
        private const val META_LOGS = "com.pushserver.android.logs"
        private const val META_EXPIRATION_TIME = "com.pushserver.android.expiration.time"
        private const val META_PROVIDER_UID = "com.pushserver.android.providerUid"
        private const val META_APP_ID = "com.pushserver.android.appId"
        private const val META_APP_PACKAGE_POSTFIX = "com.pushserver.android.appPackagePostfix"
        protected const val META_STRING_ESCAPE_CHARACTER = "!STRING!"
        private const val META_ENABLE_MESSAGES_ENRICHMENT =
            "com.pushserver.android.enableMessagesEnrichment"
        private const val META_IGNORE_DEFAULT_SENDER =
            "com.pushserver.android.ignoreDefaultSender"
        private const val META_USE_FULL_CONTENT_FOR_AUTODRAW =
            "com.pushserver.android.useFullContentForAutodraw"

    }
}
