package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/** Server message ids of technical pushes already handled. */
class TechnicalMessageStorage(sharedPreferences: SharedPreferences) : MessagesStorage(sharedPreferences, "pref.push.technical")
