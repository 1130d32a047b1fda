package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.StandInStore;

/**
 * Stand-in for Firebase Installations (its client needs Google's servers): the installation id is
 * issued on the device once and kept in the app's preferences.
 */
public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        try {
            return Tasks.forResult(StandInStore.getOrIssue("installationId", "fid-"));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
