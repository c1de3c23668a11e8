// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): kinds of search.
package com.yandex.mapkit.search;

public enum SearchType {
    NONE(0), GEO(1), BIZ(2);

    public final int value;

    SearchType(int value) {
        this.value = value;
    }
}
