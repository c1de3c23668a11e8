// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): the MapKit instance; there is no map engine to start or stop.
package com.yandex.mapkit;

public class MapKit {
    private int started;

    MapKit() {
    }

    public void onStart() {
        started++;
    }

    public void onStop() {
        if (started > 0) started--;
    }
}
