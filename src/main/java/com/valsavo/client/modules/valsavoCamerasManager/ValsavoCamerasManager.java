/*
 * Requests video info for a camera and reports the result to one listener. videoReady and
 * videoError, called when replies arrive, cancel the pending timeout. If neither comes within
 * FINISH_TIMEOUT milliseconds, the listener gets onVideoNotReady on the main thread.
 */
package com.valsavo.client.modules.valsavoCamerasManager;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import valsavo.tag.rtsp_server_relay.RequestVideoInfo;
import valsavo.tag.rtsp_server_relay.VideoReady;

public class ValsavoCamerasManager {
    private static final int FINISH_TIMEOUT = 10000;

    private final ValsavoCamerasImpl camerasImpl;
    private Timer mTimer;
    private Handler handler;

    private OnVideoReadyListener videoReadyListener;

    public ValsavoCamerasManager(ValsavoCamerasImpl camerasImpl) {
        this.camerasImpl = camerasImpl;
        handler = new Handler(Looper.getMainLooper());
    }

    public void requestVideoInfo(RequestVideoInfo rv, String cameraID) {

        // The timer is armed by the callback, right before the request is sent.
        camerasImpl.requestVideoInfo(rv, cameraID, () -> {
            // Cancels the timeout of an earlier request so that only the newest one can fire.
            if (mTimer != null) {
                mTimer.cancel();
            }

            mTimer = new Timer();
            TimeOverTask task = new TimeOverTask();
            mTimer.schedule(task, FINISH_TIMEOUT);
            // A Java lambda used as Kotlin's Function0<Unit> has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public void videoError() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The error is delivered on the main thread, whereas videoReady calls the listener on the
        // caller's thread.
        handler.post(() -> {
            if (videoReadyListener != null) {
                videoReadyListener.onVideoNotReady();
            }
        });
    }

    public void videoReady(VideoReady responseVideoReady) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (videoReadyListener != null) {
            videoReadyListener.onVideoReady(responseVideoReady);
        }
    }

    public OnVideoReadyListener getVideoReadyListener() {
        return videoReadyListener;
    }

    public void setVideoReadyListener(OnVideoReadyListener videoReadyListener) {
        this.videoReadyListener = videoReadyListener;
    }

    /**
     * Runs on the timer thread and posts the not-ready call to the main looper; exceptions from
     * the listener are printed and dropped.
     */
    private class TimeOverTask extends TimerTask {

        public void run() {
            handler.post(new Runnable() {
                public void run() {
                    try {
                        if (videoReadyListener != null) {
                            videoReadyListener.onVideoNotReady();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Implementations must invoke the callback to arm the timeout; if it is never called, no
     * timeout fires.
     */
    public interface ValsavoCamerasImpl {
        void requestVideoInfo(RequestVideoInfo rv, String cameraID, Function0<Unit> callback);
    }

    /* Interfaces */

    public interface OnVideoReadyListener {
        void onVideoReady(VideoReady responseVideoReady);

        void onVideoNotReady();
    }
}
