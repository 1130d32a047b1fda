package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/** Server message ids whose push-received report reached the server. */
class ReceivedPushStatusStorage(sharedPreferences: SharedPreferences) : MessagesStorage(sharedPreferences, "pref.push.received.sent")
