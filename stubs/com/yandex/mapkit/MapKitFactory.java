// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): gives the single MapKit.
package com.yandex.mapkit;

import android.content.Context;

public class MapKitFactory {
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new MapKit();
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MapKitFactory.initialize was not called");
        }
        return instance;
    }
}
