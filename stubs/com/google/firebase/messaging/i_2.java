package com.google.firebase.messaging;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Messaging's token job (mode 0: get the token, mode 1: delete it). A token
 * issued anew is also handed to the app's FirebaseMessagingService (onNewToken), as the real
 * client does.
 */
public final class i_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource source;
    private final int mode;

    public i_2(FirebaseMessaging messaging, TaskCompletionSource source, int mode) {
        this.messaging = messaging;
        this.source = source;
        this.mode = mode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            if (mode == 0) {
                boolean isNew = messaging.f() == null;
                String token = StandInStore.getOrIssue(FirebaseMessaging.TOKEN_KEY, "fcm-");
                if (isNew) {
                    deliverNewToken(token);
                }
                source.setResult(token);
            } else {
                StandInStore.remove(FirebaseMessaging.TOKEN_KEY);
                source.setResult(null);
            }
        } catch (Exception e) {
            source.setException(e);
        }
    }

    private void deliverNewToken(String token) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(messaging.b.getPackageName());
        for (ResolveInfo info : messaging.b.getPackageManager().queryIntentServices(intent, 0)) {
            messaging.b.startService(new Intent(intent)
                    .setClassName(info.serviceInfo.packageName, info.serviceInfo.name)
                    .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        }
    }
}
