// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): typed metadata of a geo object.
package com.yandex.mapkit;

import java.util.HashMap;
import java.util.Map;

public class MetadataContainer {
    private final Map<Class<?>, Object> items = new HashMap<>();

    public <T> T getItem(Class<T> type) {
        return type.cast(items.get(type));
    }

    public <T> void setItem(Class<T> type, T item) {
        items.put(type, item);
    }
}
