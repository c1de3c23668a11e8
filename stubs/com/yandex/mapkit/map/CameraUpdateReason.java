// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): why the camera moved.
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES, APPLICATION
}
