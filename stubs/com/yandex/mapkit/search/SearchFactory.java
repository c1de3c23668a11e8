// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): gives the single Search.
package com.yandex.mapkit.search;

import android.content.Context;

public class SearchFactory {
    private static Search instance;

    private SearchFactory() {
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new Search();
    }

    public static synchronized Search getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SearchFactory.initialize was not called");
        }
        return instance;
    }
}
