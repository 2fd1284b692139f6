// Stand-in for Firebase Analytics' FirebaseAnalytics: nothing is sent from a run; events and user properties are kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import com.google.firebase.FirebaseApp;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private final List<Map.Entry<String, Bundle>> logged = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return FirebaseApp.initializeApp(context).get(FirebaseAnalytics.class, app -> new FirebaseAnalytics());
    }

    public synchronized void logEvent(String name, Bundle params) {
        logged.add(new AbstractMap.SimpleImmutableEntry<>(name, params == null ? null : new Bundle(params)));
    }

    /** Sets a user property; null removes it. */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name); else userProperties.put(name, value);
    }

    /** Events logged so far, oldest first: name and a copy of the parameters (stand-in only, for tests). */
    public synchronized List<Map.Entry<String, Bundle>> logged() {
        return new ArrayList<>(logged);
    }

    /** The user properties set (stand-in only, for tests). */
    public synchronized Map<String, String> userProperties() {
        return new HashMap<>(userProperties);
    }
}
