// Stand-in for Firebase's FirebaseApp (firebase-common): no Firebase project is reached from a run.
package com.google.firebase;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** The default app of the process; the Firebase stand-ins keep their state on it, one instance of each. */
public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Returns the default app of this application, made on first call (a new Application, as in each test, gets a new one). */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != app) defaultApp = new FirebaseApp(app);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process."
                    + " Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The app's one instance of a Firebase service class, made by create on first use. */
    public synchronized <T> T get(Class<T> type, Function<FirebaseApp, T> create) {
        return type.cast(components.computeIfAbsent(type, t -> create.apply(this)));
    }
}
