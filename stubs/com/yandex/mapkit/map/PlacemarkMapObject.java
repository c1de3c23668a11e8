// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): a placemark kept in the map's object collection.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject {
    private final Point geometry;
    private final ImageProvider image;
    private final IconStyle style;

    PlacemarkMapObject(Point geometry, ImageProvider image, IconStyle style) {
        this.geometry = geometry;
        this.image = image;
        this.style = style;
    }

    public Point getGeometry() {
        return geometry;
    }
}
