// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: no Remote Config backend is reached from a run,
// so values come from the in-app defaults, and a fetch activates the values the run gives as system properties
// "remoteconfig.<key>" (the run's stand-in for the values published in the Remote Config console).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    static final String PREFIX = "remoteconfig.";

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return FirebaseApp.getInstance().get(FirebaseRemoteConfig.class, app -> new FirebaseRemoteConfig());
    }

    /** Accepted; nothing is ever fetched, so the fetch interval has nothing to limit. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Replaces the in-app defaults; values are kept as their strings, as Remote Config does. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            if (e.getValue() != null) this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Activates the run's published values; true when that changed the active values. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> published = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) published.put(name.substring(PREFIX.length()), System.getProperty(name));
        }
        boolean changed = !published.equals(active);
        active.clear();
        active.putAll(published);
        return Tasks.forResult(changed);
    }

    private String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    /** True for "1", "true", "t", "yes", "y", "on" (any case); false for other or missing values. */
    public synchronized boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    /** The value, or "" when none. */
    public synchronized String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /** The value as a long, or 0 when none or not a number. */
    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
