package com.huawei.hms.push;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Huawei push SDK's HmsMessaging. There is no HMS core here to carry upstream
 * messages, so send() only logs the message.
 */
public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void send(RemoteMessage message) {
        Log.i("HmsMessaging", "upstream " + message);
    }
}
