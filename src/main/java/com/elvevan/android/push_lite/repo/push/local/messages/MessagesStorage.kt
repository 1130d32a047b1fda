/*
 * Keeps a set of message ids in SharedPreferences as one ';'-joined string under the key named by
 * type. Each public method reads the whole string through getStringSet, changes the set in memory
 * and writes it all back through putStringSet.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences
import android.text.TextUtils

open class MessagesStorage(
    private val sharedPreferences: SharedPreferences,
    private val type: String
) {
    private fun getStringSet(key: String): MutableSet<String> {
        // Empty fragments are dropped, so a missing or empty value yields an empty set and "a;;b"
        // yields {a, b}.
        val serializedSet: String = sharedPreferences.getString(key, "")!!
        val stringArray = serializedSet.split(SEPARATOR).toTypedArray()
        val result: MutableSet<String> = HashSet(stringArray.size)
        for (string in stringArray) {
            if (!TextUtils.isEmpty(string)) result.add(string)
        }
        return result
    }

    private fun putStringSet(key: String, strings: Set<String>) {
        // Ids must not contain ';', since such an id would be read back as several ids.
        val serializedSet = TextUtils.join(SEPARATOR, strings)
        sharedPreferences.edit().putString(key, serializedSet).apply()
    }

    /***
     * Add new message ids to storage
     * @param messageIds list of ids
     */
    fun addMessageIds(messageIds: MutableSet<String>) {
        if (sharedPreferences.contains(type)) {
            val storageMessageIdsSet = getStringSet(type)
            if (storageMessageIdsSet.isNotEmpty()) {
                // The caller's set is changed in place: after the call it also holds every stored
                // id.
                messageIds.addAll(storageMessageIdsSet)
            }
        }
                putStringSet(type, messageIds)
    }


    /***
     * Clear all current messages from storage
     */
    fun clearMessageIds() {
        putStringSet(type, emptySet())
    }


    /***
     * Return all current messages from storage
     * @return List of messages
     */
    fun getMessageIds(): MutableSet<String> {
        return getStringSet(type)
    }


    /***
     * Remove messages from storage
     * @param messageIds list of ids
     */
    fun removeMessageIds(messageIds: Set<String>) {
        val storageMessageIdsSet = if (sharedPreferences.contains(type))
            getStringSet(type).toMutableSet()
        else
            mutableSetOf()

        if(storageMessageIdsSet.size != 0) {
            storageMessageIdsSet.removeAll(messageIds)
        }

        // The set is written back even when nothing was stored, leaving an empty string under the
        // key.
        putStringSet(type, storageMessageIdsSet)
    }


    companion object {
        private const val SEPARATOR = ";"
    }
}
