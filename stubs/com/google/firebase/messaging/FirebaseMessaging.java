package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Messaging's client, under the member names the library uses: c() is
 * getInstance(), f its network executor, f() the current token (null when none was issued), b the
 * application context. Tokens are issued by {@link StandInStore}; see {@link i_2}.
 */
public class FirebaseMessaging {
    static final String TOKEN_KEY = "fcmToken";
    private static FirebaseMessaging instance;

    public final Context b;
    public final Executor f = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase-Messaging-Network-Io");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseMessaging(Context context) {
        this.b = context;
    }

    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging(StandInStore.context());
        }
        return instance;
    }

    public String f() {
        return StandInStore.get(TOKEN_KEY);
    }
}
