// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): searches find nothing here (no search server), so every response is empty.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;

public class SearchManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    SearchManager() {
    }

    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        return answerEmpty(listener);
    }

    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return answerEmpty(listener);
    }

    /**
     * Point, zoom, text, geometry and options are ignored and onSearchError is never called,
     * whereas MapKit runs the query and reports failures through onSearchError.
     */
    private Session answerEmpty(final Session.SearchListener listener) {
        final Session session = new Session();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!session.isCancelled()) {
                    listener.onSearchResponse(new Response(new GeoObjectCollection(new ArrayList<GeoObjectCollection.Item>())));
                }
            }
        });
        return session;
    }
}
