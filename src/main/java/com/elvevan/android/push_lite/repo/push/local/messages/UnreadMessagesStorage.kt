package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/** Ids of messages read by the user and not yet reported to the server. */
class UnreadMessagesStorage(sharedPreferences: SharedPreferences) : MessagesStorage(sharedPreferences, "pref.messages.unread")
