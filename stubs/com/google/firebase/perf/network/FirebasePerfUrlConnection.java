// Stand-in for firebase-perf (not on Maven Central): returns the connection unchanged, without performance tracing.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
