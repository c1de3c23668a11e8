/*
 * Runs a device delete through the implementation and turns the outcome into one callback.
 * deleteSuccess and deleteError, called when the reply arrives, cancel the timeout. A delete
 * started with deleteDevice reports deleteError on the main thread if no reply comes within
 * TIMEOUT milliseconds.
 */
package com.valsavo.client.modules.deviceDelete;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceDeleteManager {

    /**
     * Eight seconds, given in milliseconds as Timer.schedule expects.
     */
    public static final int TIMEOUT = 8000;

    private DeviceDeleteImpl deviceDeleteImpl;
    private Timer mTimer;

    private final Handler handler;
    private DeleteCallback callback;

    public DeviceDeleteManager(DeviceDeleteImpl pairImpl) {
        this.deviceDeleteImpl = pairImpl;
        handler = new Handler(Looper.getMainLooper());
    }

    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    public void deleteDevice(String deviceID, String deviceType, String project) {

        // Cancels any earlier timeout so that it cannot report an error for this new request.
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = new Timer();
        DeleteRfTask task = new DeleteRfTask();
        // The timer is armed before the request goes out, so a reply that comes back at once still
        // finds it to cancel.
        mTimer.schedule(task, TIMEOUT);

        deviceDeleteImpl.delete(deviceID, deviceType, project);
    }

    /**
     * No timeout is armed here, so a missing reply leads to no callback.
     */
    public void deleteDeviceWithoutTimer(String deviceID, String deviceType, String project) {
        deviceDeleteImpl.delete(deviceID, deviceType, project);
    }

    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void deleteSuccess() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.deleteSuccess();
        }
    }

    public void deleteError() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.deleteError();
        }
    }

    /* Classes */
    private class DeleteRfTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run on a background thread, so the error is posted to the main looper
            // first.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        deleteError();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /* Interfaces */
    public interface DeleteCallback {
        void deleteSuccess();
        void deleteError();
    }
}
