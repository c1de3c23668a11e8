// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): online or offline search.
package com.yandex.mapkit.search;

public enum SearchManagerType {
    ONLINE, OFFLINE, COMBINED
}
