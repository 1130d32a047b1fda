// Stand-in for com.google.firebase.messaging.B_2, an obfuscated name of Firebase Messaging (not in the
// served jar): an intent being handled by the messaging service (a) and the completion of its handling (b),
// which d(...) completes through a GMS TaskCompletionSource.
package com.google.firebase.messaging;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class B_2 {
    public final Intent a;
    public final Completion b = new Completion();

    public B_2(Intent intent) {
        this.a = intent;
    }

    public static final class Completion {
        public final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

        public void d(Void result) {
            source.trySetResult(result);
        }
    }
}
