// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): creates search managers.
package com.yandex.mapkit.search;

public class Search {
    Search() {
    }

    public SearchManager createSearchManager(SearchManagerType type) {
        return new SearchManager();
    }
}
