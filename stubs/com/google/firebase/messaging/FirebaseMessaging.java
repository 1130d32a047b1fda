package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Messaging's client: getInstance(), getToken() and deleteToken(), each token
 * job on a background thread. Tokens are issued by {@link StandInStore}; a token issued anew is
 * also handed to the app's FirebaseMessagingService (onNewToken), as the real client does. b is the
 * application context, with which FcmPushClient sends its ack.
 */
public class FirebaseMessaging {
    static final String TOKEN_KEY = "fcmToken";
    private static FirebaseMessaging instance;

    public final Context b;
    private final Executor initExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase-Messaging-Network-Io");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseMessaging(Context context) {
        this.b = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(StandInStore.context());
        }
        return instance;
    }

    /** The token, issued first when there is none. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        initExecutor.execute(() -> {
            try {
                boolean isNew = currentToken() == null;
                String token = StandInStore.getOrIssue(TOKEN_KEY, "fcm-");
                if (isNew) {
                    deliverNewToken(token);
                }
                source.setResult(token);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /**
     * With no token, an already completed task and no background work; otherwise the delete runs on
     * a thread of its own, which ends once it is done.
     */
    public Task<Void> deleteToken() {
        if (currentToken() == null) {
            return Tasks.forResult(null);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
        executor.execute(() -> {
            try {
                StandInStore.remove(TOKEN_KEY);
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        executor.shutdown();
        return source.getTask();
    }

    /** The current token, null when none was issued. */
    private String currentToken() {
        return StandInStore.get(TOKEN_KEY);
    }

    private void deliverNewToken(String token) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(b.getPackageName());
        for (ResolveInfo info : b.getPackageManager().queryIntentServices(intent, 0)) {
            b.startService(new Intent(intent)
                    .setClassName(info.serviceInfo.packageName, info.serviceInfo.name)
                    .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        }
    }
}
