// Stand-in for the Fenrofen camera SDK class com.fenrofen.sdk.utils.MangerCameraScanUtils (camera Wi-Fi setup search): sends nothing; a search with a setup token asks the vendor account (the FenrofenUser stand-in) once a second for the cameras that joined with that token and reports each one, until its time is up.
package com.fenrofen.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.listener.CameraSearchListener;

import java.util.HashSet;
import java.util.Set;

public class MangerCameraScanUtils {

    private static final long POLL_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CameraSearchListener listener;
    private final Set<String> reported = new HashSet<>();
    private Runnable poll;

    public MangerCameraScanUtils(String ssid, String password, int encryptType, final CameraSearchListener listener,
                                 boolean reserve) {
        this.listener = listener;
    }

    /** Searches for timeoutSeconds for the cameras that joined with token, reporting each once, then finishes. */
    public void startSearchDevice(boolean reserve, int channel, int timeoutSeconds, int packetInterval, final String token) {
        stopDevieceSearch();
        final long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
        poll = new Runnable() {
            @Override
            public void run() {
                for (CameraInfo camera : FenrofenUser.getInstance().camerasJoinedWith(token)) {
                    if (reported.add(camera.getDeviceID())) listener.onCameraSearchDetected(camera);
                }
                if (poll != this) return;
                if (System.currentTimeMillis() < end) {
                    mainHandler.postDelayed(this, POLL_MS);
                } else {
                    poll = null;
                    listener.onCameraSearchFinished();
                }
            }
        };
        mainHandler.postDelayed(poll, POLL_MS);
    }

    public void stopDevieceSearch() {
        if (poll != null) {
            mainHandler.removeCallbacks(poll);
            poll = null;
        }
    }

    public void finish() {
        stopDevieceSearch();
    }
}
