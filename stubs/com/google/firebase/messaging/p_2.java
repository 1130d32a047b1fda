package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage, under the names the library uses: a is the message's
 * bundle (sender under "from"), n() its data (every string entry except "from" and "google.*").
 */
public final class p_2 {
    public final Bundle a;

    public p_2(Bundle bundle) {
        this.a = bundle;
    }

    public Map<String, String> n() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            Object value = a.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + n();
    }
}
