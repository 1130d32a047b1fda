/*
 * Implements IdsStorage by keeping one set of ids in SharedPreferences as a single ';'-joined
 * string under storageId. Every operation rereads the whole string into a HashSet, and each change
 * writes the full set back, so the ids have no order and duplicates collapse. Reads and removals
 * repeat the split-and-skip-empty parsing inline so they can log as they go, with tag prefixing
 * each log line.
 */
package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage

import android.content.SharedPreferences
import android.text.TextUtils
import com.elvevan.android.push_lite.logger.Logger

open class IdsStorageDefault(
    private val sharedPreferences: SharedPreferences,
    private val storageId: String
) : IdsStorage {

    /**
     * Open so IdsStorageProcessed can put its own name on the log lines.
     */
    open val tag: String = TAG

    fun getStringSet(key: String): MutableSet<String> {
        // Splitting the empty default gives one empty fragment, which the isEmpty check discards,
        // so an absent key returns an empty set.
        val serializedSet: String = sharedPreferences.getString(key, "").orEmpty()
        val stringArray = serializedSet.split(SEPARATOR).toTypedArray()
        val result: MutableSet<String> = HashSet<String>(stringArray.size)
        for (string in stringArray) {
            if (!TextUtils.isEmpty(string)) result.add(string)
        }
        return result
    }

    fun putStringSet(key: String, strings: Set<String>) {
        val serializedSet = TextUtils.join(SEPARATOR, strings)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read in this process sees the new value.
        sharedPreferences.edit().putString(key, serializedSet).apply()
    }

    /***
     * Return first id from storage or empty string
     * @return id
     */
    override fun getNextId(): String {
        // The backing set is a HashSet, so the first id is not the oldest one; with nothing stored
        // this returns an empty string.
        return getAllIds().firstOrNull() ?: ""
    }

    override fun addId(messageId: String) {
        Logger.d("$tag: add Id to storage: $messageId")
        addIdsSet(setOf(messageId))
    }

    /***
     * Add new message ids to storage
     * @param messageIds ids
     */
    override fun addIdsSet(messageIds: Set<String>) {
        val storageMessageIdsSet = messageIds.toMutableSet()

        if (sharedPreferences.contains(storageId)) {
            val storageSet = getStringSet(storageId)
            if (storageSet.isNotEmpty()) {
                // New and stored ids are merged, e.g. stored {a, b} plus new {b, c} is written as
                // {a, b, c}.
                storageMessageIdsSet.addAll(storageSet)
            }
        }

        Logger.d("$tag: add Ids to storage: $storageMessageIdsSet")
        putStringSet(storageId, storageMessageIdsSet)
    }

    /***
     * Return all current messages from storage
     * @return List of messages
     */
    override fun getAllIds(): Set<String> {
        val serializedSet: String = sharedPreferences.getString(storageId, "").orEmpty()
        val stringArray = serializedSet.split(SEPARATOR).toTypedArray()
        val result: MutableSet<String> = HashSet<String>(stringArray.size)
        for (string in stringArray) {
            if (!TextUtils.isEmpty(string)) result.add(string)
        }

        Logger.d("$tag: get ids set from storage: $result")
        return result
    }


    /***
     * Clear all current messages from storage
     */
    override fun removeAllIds() {
        Logger.d("$tag: remove all from storage")
        putStringSet(storageId, emptySet())
    }

    override fun removeId(messageId: String) {
        val serializedSet: String = sharedPreferences.getString(storageId, "").orEmpty()
        val stringArray = serializedSet.split(SEPARATOR).toTypedArray()
        val result: MutableSet<String> = HashSet<String>(stringArray.size)
        for (string in stringArray) {
            // Empty fragments and the matching id both fall into the else branch, so the log also
            // shows empty strings.
            if (!TextUtils.isEmpty(string) && string != messageId) {
                result.add(string)
            } else {
                Logger.d("$tag: remove from storage: $string")
            }
        }

        putStringSet(storageId, result)
    }

    /***
     * Remove messages from storage
     * @param messageIds list of ids
     */
    override fun removeIds(messageIds: Set<String>) {
        val serializedSet: String = sharedPreferences.getString(storageId, "").orEmpty()
        val stringArray = serializedSet.split(SEPARATOR).toTypedArray()
        val result: MutableSet<String> = HashSet<String>(stringArray.size)
        for (string in stringArray) {
            // An id is kept only when messageIds does not list it; for stored "a;b;c" and
            // messageIds {b}, "a;c" is written, in any order.
            if (!TextUtils.isEmpty(string) && !messageIds.contains(string)) {
                result.add(string)
            } else {
                Logger.d("$tag: remove from storage: $string")
            }
        }

        putStringSet(storageId, result)
    }

    companion object {
        private const val SEPARATOR = ";"
        private const val TAG = "IdsStorageDefault"
    }
}
