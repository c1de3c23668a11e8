// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): a running search; its answer arrives on the main thread unless cancelled.
package com.yandex.mapkit.search;

public class Session {
    public interface SearchListener {
        void onSearchResponse(Response response);

        void onSearchError(com.yandex.runtime.Error error);
    }

    private volatile boolean cancelled;

    Session() {
    }

    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }
}
