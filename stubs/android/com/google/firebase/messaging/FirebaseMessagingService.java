// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: nothing delivers pushes in a run;
// a test or the start hands a RemoteMessage or token to the app's subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called for each message received; the subclass shows it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when this install gets a new registration token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
