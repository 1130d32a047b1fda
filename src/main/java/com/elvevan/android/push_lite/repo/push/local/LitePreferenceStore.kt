/*
 * Persists push-library state in one private SharedPreferences file. That state covers device
 * identifiers, push tokens and their update times, installation id, public key, library version,
 * per-server sync tokens and sets of message ids. Several values are also held in memory fields:
 * getters fill them from the file on first read, and setters update them alongside the write.
 * Message-id sets go to separate storage helpers that all share the same preferences object.
 * Session keys live only in an in-memory cache, and most writes use apply(), which returns before
 * the data reaches disk.
 */
package com.elvevan.android.push_lite.repo.push.local

import android.content.Context
import android.content.SharedPreferences



import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.push.local.messages.MessageStatus
import com.elvevan.android.push_lite.repo.push.local.messages.MessagesStorage
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedMessagesStorage
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedPushStatusStorage
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedPushStorage
import com.elvevan.android.push_lite.repo.push.local.messages.TechnicalMessageStorage
import com.elvevan.android.push_lite.repo.push.local.messages.UnreadMessagesStorage
import com.elvevan.android.push_lite.tokens.TokensData
import com.elvevan.android.push_lite.utils.DeviceUidGenerator

open class LitePreferenceStore(context: Context, configuration: PreferenceConfiguration) :
    PreferenceStore {
    /**
     * Every key in this class and each message storage helper below read and write this one
     * preferences object.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            "com.mfms.android.push_lite.repo.push.local.PreferencesStore",
            Context.MODE_PRIVATE
        )

    /**
     * Built only when the configuration asks for the default device UID; when it is null,
     * getDeviceUuid never generates an id and returns an empty string until setDeviceUuid or
     * generateNewUuid stores one.
     */
    private val deviceUidGenerator: DeviceUidGenerator? =
        if (configuration.isUsingDefaultDeviceUID) {
            DeviceUidGenerator(context)
        } else {
            null
        }

    /**
     * In-memory copies of stored values; null means either not loaded yet or nothing stored, so
     * the matching getter retries the preferences read on each call until a value exists.
     */
    private var libVersion: String? = null

    private var currentRegistrationId: String? = null

    private var installationUid: String? = null

    private var publicKey: String? = null

    // deprecated. DO NOT USE IT
    @Deprecated("Use tokensData instead that.", ReplaceWith("tokensData"))
    override var deviceAddress: String? = null
        get() {
            // Preferences are read only while the cached value is null; once a stored address is
            // found it is kept, and later reads skip the file.
            if (field == null) {
                val address = sharedPreferences.getString(PREFERENCE_DEVICE_ADDRESS, null)
                if (address != null) {
                    field = address
                }
            }

            return field
        }
        set(value) {
            // A null assignment is ignored, so the stored address cannot be cleared through this
            // setter.
            if (value == null) {
                return
            }

            field = value
            sharedPreferences.saveString(
                PREFERENCE_DEVICE_ADDRESS, value)
            Logger.d("Save device address: %s", value)
        }

    /**
     * Filled lazily by getTokens and replaced by putTokensData; nothing here sets it back to null.
     */
    private var tokensData: TokensData? = null

    /**
     * Each helper keeps its own id set in the shared preferences; unread and received sets are
     * reached through getMessageStorage, the other three directly by the push-tracking methods
     * below.
     */
    private val unreadMessagesStorage = UnreadMessagesStorage(sharedPreferences)
    private val receivedMessagesStorage = ReceivedMessagesStorage(sharedPreferences)
    private val receivedPushStorage = ReceivedPushStorage(sharedPreferences)
    private val receivedPushStatusStorage = ReceivedPushStatusStorage(sharedPreferences)
    private val technicalMessageStorage = TechnicalMessageStorage(sharedPreferences)
    /**
     * Not backed by preferences, so every new store starts with no session keys.
     */
    private val sessionKeyCache = SessionKeyCache()

    override fun getTokens(): TokensData? {
        // Loaded once; afterwards the cached object is returned even if preferences are changed
        // outside this instance.
        if (null == tokensData) {
            tokensData = loadTokensDataFromStore()
        }
        return tokensData
    }

    override fun getUnreadMessageIds(): Set<String> =
        getMessageStorage(MessageStatus.UNREAD).getMessageIds()

    override fun getReceivedMessageIds(): Set<String> =
        getMessageStorage(MessageStatus.RECEIVED).getMessageIds()

    override fun addUnreadMessageIds(ids: Set<String>) {
        // toMutableSet builds a new set for addMessageIds, so the caller's set is not modified.
        getMessageStorage(MessageStatus.UNREAD).addMessageIds(ids.toMutableSet())
    }

    override fun addReceivedMessageIds(ids: Set<String>) {
        getMessageStorage(MessageStatus.RECEIVED).addMessageIds(ids.toMutableSet())
    }

    override fun removeUnreadMessages() {
        getMessageStorage(MessageStatus.UNREAD).clearMessageIds()
    }

    override fun removeUnreadMessages(ids: Set<String>) {
        getMessageStorage(MessageStatus.UNREAD).removeMessageIds(ids)
    }

    override fun removeReceivedMessages() {
        getMessageStorage(MessageStatus.RECEIVED).clearMessageIds()
    }

    override fun removeReceivedMessages(ids: Set<String>) {
        getMessageStorage(MessageStatus.RECEIVED).removeMessageIds(ids)
    }

    /**
     * A null id returns true, the same answer as a known duplicate.
     */
    override fun isPushReceived(serverMessageId: String?): Boolean =
        null == serverMessageId || receivedPushStorage.getMessageIds()
            .contains(serverMessageId)

    override fun isPushReceivedSendToServer(serverMessageId: String?): Boolean =
        null == serverMessageId || receivedPushStatusStorage.getMessageIds()
            .contains(serverMessageId)

    override fun isTechnicalPushReceived(serverMessageId: String?): Boolean =
        null == serverMessageId || technicalMessageStorage.getMessageIds()
            .contains(serverMessageId)

    /**
     * Wraps the single id in a one-element set for the set-based storage API; a null id is
     * dropped, which matches isPushReceived already reporting null as received.
     */
    override fun markPushReceived(serverMessageId: String?) {
        if (serverMessageId != null) {
            val strings: MutableSet<String> = HashSet<String>(1)
            strings.add(serverMessageId)

            receivedPushStorage.addMessageIds(strings)
        }
    }

    override fun markPushReceivedSendToServer(serverMessageId: String?) {
        if (serverMessageId != null) {
            val strings: MutableSet<String> = HashSet<String>(1)
            strings.add(serverMessageId)

            receivedPushStatusStorage.addMessageIds(strings)
        }
    }

    override fun markTechnicalPushReceived(serverMessageId: String?) {
        if (serverMessageId != null) {
            val strings: MutableSet<String> = HashSet<String>(1)
            strings.add(serverMessageId)

            technicalMessageStorage.addMessageIds(strings)
        }
    }

    /**
     * The when is exhaustive over MessageStatus, so a new status will not compile here until it is
     * mapped to a storage.
     */
    private fun getMessageStorage(messageStatus: MessageStatus): MessagesStorage {
        return when (messageStatus) {
            MessageStatus.UNREAD -> unreadMessagesStorage
            MessageStatus.RECEIVED -> receivedMessagesStorage
        }
    }

    override fun addSessionKey(sessionKey: String?) {
        sessionKeyCache.add(sessionKey)
    }

    override fun containsSessionKey(sessionKey: String?): Boolean {
        return sessionKeyCache.contains(sessionKey)
    }

    override fun getLastSessionKey(): String? {
        return sessionKeyCache.lastSessionKey
    }

    /**
     * The returned map is keyed by the public expiration-time constants, and a missing entry reads
     * as 0. Example: with only the FCM time stored as 5000, the map holds FCM 5000, HCM 0, RCM 0.
     */
    override fun getTokensLastUpdateTime(): Map<String, Long> {
        val fcmTokenLastUpdate: Long =
            sharedPreferences.getLong(PREFERENCE_DEVICE_TOKEN_FCM_EXPIRATION_TIME, 0)
        val hcmTokenLastUpdate: Long =
            sharedPreferences.getLong(PREFERENCE_DEVICE_TOKEN_HCM_EXPIRATION_TIME, 0)
        val rcmTokenLastUpdate: Long =
            sharedPreferences.getLong(PREFERENCE_DEVICE_TOKEN_RCM_EXPIRATION_TIME, 0)

        val tokensTimes: MutableMap<String, Long> = mutableMapOf()
        tokensTimes.put(PREFERENCE_DEVICE_TOKEN_FCM_EXPIRATION_TIME, fcmTokenLastUpdate)
        tokensTimes.put(PREFERENCE_DEVICE_TOKEN_HCM_EXPIRATION_TIME, hcmTokenLastUpdate)
        tokensTimes.put(PREFERENCE_DEVICE_TOKEN_RCM_EXPIRATION_TIME, rcmTokenLastUpdate)

        return tokensTimes
    }

    /**
     * Every entry is written under its own key in a single edit, so the map from
     * getTokensLastUpdateTime round-trips; keys other than the three constants are stored too but
     * never read by this class.
     */
    override fun setTokensLastUpdateTime(map: Map<String, Long>) {
        val edit = sharedPreferences.edit()
        for ((key, value) in map) {
            edit.putLong(key, value)
        }
        edit.apply()
        Logger.d("Save tokens last update: $map")
    }

    /**
     * A stored id wins; otherwise the generator's id is persisted so that later calls return the
     * same value.
     */
    override fun getDeviceUuid(): String {
        var deviceUid = sharedPreferences.getString(PREFERENCE_DEVICE_UUID, null)
        if (deviceUid == null) {
            deviceUidGenerator?.let { generator ->
                deviceUid = generator.deviceUid
                sharedPreferences.saveString(
                    PREFERENCE_DEVICE_UUID, deviceUid)
                Logger.d("Generated deviceUid : %s", deviceUid)
            }
        }

        // The result is an empty string when nothing is stored and no generator was configured.
        return deviceUid ?: ""
    }

    override fun setDeviceUuid(deviceUid: String) {
        Logger.d("Manually set deviceUid : %s", deviceUid)
        sharedPreferences.saveString(PREFERENCE_DEVICE_UUID, deviceUid)
    }

    /**
     * Overwrites any stored id, including one set through setDeviceUuid.
     */
    override fun generateNewUuid(): String {
        val newDeviceUuid = DeviceUidGenerator.generateNewDeviceUuid()
        sharedPreferences.saveString(PREFERENCE_DEVICE_UUID, newDeviceUuid)
        Logger.d("Generated deviceUid : %s", newDeviceUuid)
        return newDeviceUuid
    }

    /**
     * Each server gets its own key, formed by appending serverId to the prefix. When nothing is
     * stored, the default is the four-letter text "null" rather than a Kotlin null, so the
     * non-null assertion holds and an absent token appears as that text.
     */
    override fun getSyncToken(serverId: String): String =
        sharedPreferences.getString("$PREFERENCE_SYNC_TOKEN${serverId}", "null")!!

    override fun setSyncToken(syncToken: String, serverId: String) {
        sharedPreferences.edit().putString("$PREFERENCE_SYNC_TOKEN${serverId}", syncToken)
            .apply()
    }

    /**
     * Any missing token is passed to TokensData as null.
     */
    private fun loadTokensDataFromStore(): TokensData {
        val tokensData = TokensData(
            sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_FCM, null),
            sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_HCM, null),
            sharedPreferences.getString(PREFERENCE_DEVICE_TOKEN_RCM, null))
        return tokensData
    }

    override fun getInstallationUid(): String? {
        // Same lazy pattern as deviceAddress: a stored value is cached once it is found.
        if (installationUid == null) {
            val uid = sharedPreferences.getString(PREFERENCE_INSTALLATION_UID, null)
            if (uid != null) {
                installationUid = uid
            }
        }
        return installationUid
    }

    override fun setInstallationUid(installationUid: String?) {
        // The cache is updated first, so getInstallationUid returns the new value without
        // rereading the file.
        this.installationUid = installationUid
        sharedPreferences.saveString(
            PREFERENCE_INSTALLATION_UID,
            installationUid)
    }

    override fun getPublicKey(): String? {
        if (publicKey == null) {
            val cKey = sharedPreferences.getString(PREFERENCE_PUBLIC_KEY, null)
            if (cKey != null) {
                publicKey = cKey
            }
        }
        return publicKey
    }

    override fun setPublicKey(publicKey: String?) {
        this.publicKey = publicKey
        sharedPreferences.saveString(
            PREFERENCE_PUBLIC_KEY,
            publicKey)
    }

    /**
     * The field is filled, but the returned value is read from preferences on every call, so it
     * reflects the last successful commit.
     */
    override fun getLibVersion(): String? {
        if (libVersion == null) {
            libVersion = sharedPreferences.getString(PREFERENCE_LIB_VERSION, null)
        }

        return sharedPreferences.getString(PREFERENCE_LIB_VERSION, null)
    }

    override fun setLibVersion(libVersion: String?) {
        // commit() writes synchronously and returns whether it succeeded; the cache and the log
        // line update only on success.
        if (sharedPreferences.edit().putString(PREFERENCE_LIB_VERSION, libVersion)
                .commit()
        ) {
            this.libVersion = libVersion
            Logger.d("Save lib version %s", libVersion)
        }
    }

    override fun getLocalPushToken(): String? {
        if (currentRegistrationId == null) {
            currentRegistrationId =
                sharedPreferences.getString(PREFERENCE_REGISTRATION_ID, null)
        }

        // As in getLibVersion, the value comes straight from preferences, not from
        // currentRegistrationId.
        return sharedPreferences.getString(PREFERENCE_REGISTRATION_ID, null)
    }

    override fun setLocalPushToken(registrationId: String?) {
        if (sharedPreferences.edit().putString(PREFERENCE_REGISTRATION_ID, registrationId)
                .commit()
        ) {
            currentRegistrationId = registrationId
            Logger.d("Save device push address %s", registrationId)
        }
    }

    /**
     * A null argument leaves both the cache and the stored tokens unchanged. Otherwise all three
     * tokens are written in one apply(), and a token that is null has its key removed, because
     * putString with null acts as a remove.
     */
    override fun putTokensData(tokensData: TokensData?) {
        if (null == tokensData) {
            return
        }

        this.tokensData = tokensData

        sharedPreferences.edit()
            .putString(PREFERENCE_DEVICE_TOKEN_FCM, tokensData.fcm)
            .putString(PREFERENCE_DEVICE_TOKEN_HCM, tokensData.hcm)
            .putString(PREFERENCE_DEVICE_TOKEN_RCM, tokensData.rcm).apply()

        Logger.d("Save tokens data: %s", tokensData)
    }

    /**
     * The three expiration-time keys are public because they are the map keys returned by
     * getTokensLastUpdateTime and read back by setTokensLastUpdateTime.
     */
    companion object {
        private const val PREFERENCE_DEVICE_ADDRESS = "pref.device.address"
        private const val PREFERENCE_DEVICE_TOKEN_FCM = "pref.device.token.fcm"
        const val PREFERENCE_DEVICE_TOKEN_FCM_EXPIRATION_TIME = "pref.device.token.fcm.exp.time"
        private const val PREFERENCE_DEVICE_TOKEN_HCM = "pref.device.token.hcm"
        const val PREFERENCE_DEVICE_TOKEN_HCM_EXPIRATION_TIME = "pref.device.token.hcm.exp.time"
        private const val PREFERENCE_DEVICE_TOKEN_RCM = "pref.device.token.rcm"
        const val PREFERENCE_DEVICE_TOKEN_RCM_EXPIRATION_TIME = "pref.device.token.rcm.exp.time"
        private const val PREFERENCE_DEVICE_UUID = "pref.device.uuid"
        private const val PREFERENCE_INSTALLATION_UID = "pref.installation.uid"
        private const val PREFERENCE_LIB_VERSION = "pref.lib.version"
        private const val PREFERENCE_PUBLIC_KEY = "pref.public.key"
        private const val PREFERENCE_REGISTRATION_ID = "pref.registration.id"
        private const val PREFERENCE_SYNC_TOKEN = "com.pushserver.android.syncToken"
    }
}
