// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): how a placemark icon is drawn.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
    private PointF anchor;

    public IconStyle setAnchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }

    public PointF getAnchor() {
        return anchor;
    }
}
