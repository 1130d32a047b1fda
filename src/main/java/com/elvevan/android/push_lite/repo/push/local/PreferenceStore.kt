/*
 * Adds to the Java getters and setters of PreferenceStoreAccess the operations that change stored
 * state: the unread and received id sets, the per-message received flags, session keys, and
 * per-server sync tokens.
 */
package com.elvevan.android.push_lite.repo.push.local

import com.elvevan.android.push_lite.tokens.TokensData

/**
 * The library's persistent state: device address and uid, tokens, id sets and sync tokens.
 */
interface PreferenceStore : PreferenceStoreAccess {
    var deviceAddress: String?

    fun addUnreadMessageIds(ids: Set<String>)
    fun addReceivedMessageIds(ids: Set<String>)
    fun removeUnreadMessages()
    fun removeUnreadMessages(ids: Set<String>)
    fun removeReceivedMessages()
    fun removeReceivedMessages(ids: Set<String>)

    /**
     * Each of the three received states has its own check and mark pair, keyed by a server message
     * id that may be null.
     */
    fun isPushReceived(serverMessageId: String?): Boolean
    fun isPushReceivedSendToServer(serverMessageId: String?): Boolean
    fun isTechnicalPushReceived(serverMessageId: String?): Boolean
    fun markPushReceived(serverMessageId: String?)
    fun markPushReceivedSendToServer(serverMessageId: String?)
    fun markTechnicalPushReceived(serverMessageId: String?)

    fun addSessionKey(sessionKey: String?)
    fun containsSessionKey(sessionKey: String?): Boolean

    fun generateNewUuid(): String
    /**
     * Sync tokens are read and written per serverId.
     */
    fun getSyncToken(serverId: String): String
    fun setSyncToken(syncToken: String, serverId: String)
    fun putTokensData(tokensData: TokensData?)
}
