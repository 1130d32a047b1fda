/*
 * Changes IdsStorageDefault so that adding ids also caps how many earlier ids are carried over;
 * every other operation is inherited unchanged.
 */
package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage

import android.content.SharedPreferences
import com.elvevan.android.push_lite.logger.Logger

/***
 * Storage of processed ids; when adding, at most [MAX_STORAGE_SIZE] previously stored ids are kept
 */
class IdsStorageProcessed(
    private val sharedPreferences: SharedPreferences,
    private val storageId: String
) : IdsStorageDefault(sharedPreferences, storageId) {

    override val tag: String = TAG

    /***
     * Add new message ids to storage with size controlling
     * @param messageIds ids
     */
    override fun addIdsSet(messageIds: Set<String>) {
        val inputSet = messageIds.toMutableSet()

        if (sharedPreferences.contains(storageId)) {
            val storageSet = getStringSet(storageId)
            if (storageSet.isNotEmpty()) {
                // Trimming starts only with more than MAX_STORAGE_SIZE stored ids, and take()
                // picks from a HashSet, so the 50 kept ids are not chosen by age. New ids are
                // never dropped: with 60 stored and 2 new, up to 52 ids are written.
                if (storageSet.size > MAX_STORAGE_SIZE) {
                    Logger.d("$tag: max storage size more than $MAX_STORAGE_SIZE")
                    val storageMessageIdsSet = storageSet.take(MAX_STORAGE_SIZE)
                    inputSet.addAll(storageMessageIdsSet)
                } else {
                    inputSet.addAll(storageSet)
                }
            }
        }
        Logger.d("$tag: add ids to storage: $inputSet")
        putStringSet(storageId, inputSet)
    }

    companion object {
        const val MAX_STORAGE_SIZE = 50
        const val TAG = "IdsStorageProcessed"
    }
}
