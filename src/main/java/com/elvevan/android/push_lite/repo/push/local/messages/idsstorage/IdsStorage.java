/*
 * Declares the operations on a stored set of message ids: reading one or all, and adding or
 * removing single ids or whole sets.
 */
package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage;

import java.util.Set;

/** A persistent set of message ids. */
public interface IdsStorage {
    String getNextId();

    void addId(String messageId);

    void addIdsSet(Set<String> messageIds);

    Set<String> getAllIds();

    void removeAllIds();

    void removeId(String messageId);

    void removeIds(Set<String> messageIds);
}
