// Stand-in for the Fenrofen camera SDK class com.fenrofen.sdk.utils.MangerCameraScanUtils (camera Wi-Fi setup search): sends nothing and ends the search without finding a camera.
package com.fenrofen.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.listener.CameraSearchListener;

public class MangerCameraScanUtils {

    /** How long the stand-in search runs before it reports that it has finished. */
    public static final long SEARCH_TIME_MS = 30000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CameraSearchListener listener;
    private Runnable searchEnd;

    public MangerCameraScanUtils(String ssid, String password, int encryptType, final CameraSearchListener listener,
                                 boolean reserve) {
        this.listener = listener;
        startSearch();
    }

    /** A new search with the user's token: like the first one, it ends without finding a camera. */
    public void startSearchDevice(boolean reserve, int channel, int timeoutSeconds, int packetInterval, String token) {
        stopDevieceSearch();
        startSearch();
    }

    private void startSearch() {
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
