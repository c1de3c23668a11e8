// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): search options.
package com.yandex.mapkit.search;

public class SearchOptions {
    private int searchTypes = SearchType.GEO.value;

    public SearchOptions setSearchTypes(int searchTypes) {
        this.searchTypes = searchTypes;
        return this;
    }

    public int getSearchTypes() {
        return searchTypes;
    }
}
