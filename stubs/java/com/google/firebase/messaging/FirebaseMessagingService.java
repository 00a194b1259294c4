// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService
// (the registry serves firebase-messaging, but it needs a Firebase project's keys, which the app
// doesn't hold, and Google's push servers for its token and messages):
// a plain Service whose two callbacks the app overrides; a test or host delivers messages by
// calling them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
