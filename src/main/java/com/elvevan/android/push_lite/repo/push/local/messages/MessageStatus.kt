/*
 * Names the two states a message can be in: unread or received.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

enum class MessageStatus { UNREAD, RECEIVED }
