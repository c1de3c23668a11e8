// Stand-in for the Fenrofen camera SDK class com.fenrofen.sdk.utils.MangerCameraScanUtils (camera Wi-Fi setup search): sends nothing and ends the search without finding a camera.
package com.fenrofen.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.listener.CameraSearchListener;

public class MangerCameraScanUtils {

    /** How long the stand-in search runs before it reports that it has finished. */
    public static final long SEARCH_TIME_MS = 30000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable searchEnd;

    public MangerCameraScanUtils(String ssid, String password, int encryptType, final CameraSearchListener listener,
                                 boolean reserve) {
        searchEnd = () -> {
            searchEnd = null;
            listener.onCameraSearchFinished();
        };
        mainHandler.postDelayed(searchEnd, SEARCH_TIME_MS);
    }

    public void stopDevieceSearch() {
        if (searchEnd != null) {
            mainHandler.removeCallbacks(searchEnd);
            searchEnd = null;
        }
    }

    public void finish() {
        stopDevieceSearch();
    }
}
