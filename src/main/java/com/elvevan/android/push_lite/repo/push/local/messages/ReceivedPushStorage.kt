package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/** Server message ids of pushes already received. */
class ReceivedPushStorage(sharedPreferences: SharedPreferences) : MessagesStorage(sharedPreferences, "pref.push.received")
