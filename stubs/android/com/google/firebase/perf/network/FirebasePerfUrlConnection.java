// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection: no traces are sent from a run.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Performance Monitoring wraps the connection to time it; with nothing to report it is returned as it is. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
