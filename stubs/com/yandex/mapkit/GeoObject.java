// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): a search result object.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a result's name, its geometries (an empty list for null) and empty metadata.
 */
public class GeoObject {
    private final String name;
    private final List<Geometry> geometry;
    private final MetadataContainer metadataContainer = new MetadataContainer();

    public GeoObject(String name, List<Geometry> geometry) {
        this.name = name;
        this.geometry = geometry == null ? new ArrayList<Geometry>() : geometry;
    }

    public String getName() {
        return name;
    }

    public List<Geometry> getGeometry() {
        return geometry;
    }

    public MetadataContainer getMetadataContainer() {
        return metadataContainer;
    }
}
