// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: no push service is reached from a run.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

/** Keeps this install's registration token and the auto-init flag in the app's preferences. */
public final class FirebaseMessaging {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AUTO_INIT = "auto_init";
    private final SharedPreferences prefs;

    private FirebaseMessaging(FirebaseApp app) {
        prefs = app.getApplicationContext().getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class, FirebaseMessaging::new);
    }

    public void setAutoInitEnabled(boolean enable) {
        prefs.edit().putBoolean(KEY_AUTO_INIT, enable).apply();
    }

    /** On unless the app turned it off (the manifest default). */
    public boolean isAutoInitEnabled() {
        return prefs.getBoolean(KEY_AUTO_INIT, true);
    }

    /** The token of this install: made once (a random UUID) and kept until the app's data is cleared. */
    public synchronized Task<String> getToken() {
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }
}
