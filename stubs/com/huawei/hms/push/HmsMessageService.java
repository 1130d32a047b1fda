package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Huawei push SDK's messaging service. It is started with action
 * com.huawei.push.action.MESSAGING_EVENT: with extra "token" it calls onNewToken, with extra
 * "error" onTokenError, otherwise extra "data" (a JSON string) is the message for
 * onMessageReceived. Intents are handled on a background thread, one after another.
 */
public abstract class HmsMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "HmsMessageService");
        thread.setDaemon(true);
        return thread;
    });

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onTokenError(Exception e) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            try {
                if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                    if (intent.hasExtra("token")) {
                        onNewToken(intent.getStringExtra("token"));
                    } else if (intent.hasExtra("error")) {
                        onTokenError(new Exception(intent.getStringExtra("error")));
                    } else {
                        onMessageReceived(new RemoteMessage(null, intent.getStringExtra("messageId"), intent.getStringExtra("data")));
                    }
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
