// Stand-in for Firebase Cloud Messaging's FirebaseMessaging
// (the registry serves firebase-messaging, but it needs a Firebase project's keys, which the app
// doesn't hold, and Google's push servers for its token and messages):
// getToken answers at once with a token made on this device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = "standin-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
