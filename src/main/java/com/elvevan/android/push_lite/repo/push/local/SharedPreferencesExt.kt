package com.elvevan.android.push_lite.repo.push.local

import android.content.SharedPreferences

/** Writes one string value (null removes the key) without blocking. */
fun SharedPreferences.saveString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
