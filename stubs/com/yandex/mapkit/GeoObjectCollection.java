// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): a list of search results.
package com.yandex.mapkit;

import java.util.ArrayList;
import java.util.List;

public class GeoObjectCollection {
    public static class Item {
        private final GeoObject obj;

        public Item(GeoObject obj) {
            this.obj = obj;
        }

        public GeoObject getObj() {
            return obj;
        }
    }

    private final List<Item> children;

    public GeoObjectCollection(List<Item> children) {
        this.children = children == null ? new ArrayList<Item>() : children;
    }

    public List<Item> getChildren() {
        return children;
    }
}
