// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: no report leaves a run; recorded exceptions are kept in memory.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return FirebaseApp.getInstance().get(FirebaseCrashlytics.class, app -> new FirebaseCrashlytics());
    }

    /** Records a non-fatal exception; null is ignored, as Crashlytics does. */
    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) recorded.add(throwable);
    }

    /** The exceptions recorded so far, oldest first (stand-in only, for tests). */
    public synchronized List<Throwable> recorded() {
        return new ArrayList<>(recorded);
    }
}
