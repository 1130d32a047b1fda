package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in (Firebase Messaging and Installations cannot reach Google's servers here): issues the
 * FCM token and the installation id on the device itself and keeps them in the app's
 * SharedPreferences, as the real client keeps what its servers issued.
 */
public final class StandInStore {
    private static final String PREFERENCES = "com.google.firebase.messaging.standin";

    private StandInStore() {
    }

    /** The application, as Firebase's own content provider would hand it over at start. */
    public static Context context() {
        return ActivityThread.currentApplication();
    }

    static SharedPreferences preferences() {
        return context().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The value under the key, issued and saved first when there is none. */
    public static synchronized String getOrIssue(String key, String prefix) {
        String value = preferences().getString(key, null);
        if (value == null) {
            value = prefix + UUID.randomUUID().toString().replace("-", "");
            preferences().edit().putString(key, value).commit();
        }
        return value;
    }

    public static synchronized String get(String key) {
        return preferences().getString(key, null);
    }

    public static synchronized void remove(String key) {
        preferences().edit().remove(key).commit();
    }
}
