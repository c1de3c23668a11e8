// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): told of camera moves.
package com.yandex.mapkit.map;

public interface CameraListener {
    void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason reason, boolean finished);
}
