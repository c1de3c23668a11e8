// Stand-in for the Fenrofen camera SDK class com.fenrofen.sdk.FenrofenSdk (camera command service): no camera or vendor server is reachable, so it never connects, never pings and never answers a command.
package com.fenrofen.sdk;

import android.content.Context;

import com.fenrofen.sdk.bean.CameraInfo;

import java.util.function.BiConsumer;

public class FenrofenSdk {

    /** Command id of "read the camera parameters". */
    public static final int CMD_CAMERA_PARAM_GET = 1;

    private static FenrofenSdk instance;

    public static synchronized FenrofenSdk getInstance() {
        if (instance == null) {
            instance = new FenrofenSdk();
        }
        return instance;
    }

    public void initWithCameraInfo(Context context, CameraInfo cameraInfo, String deviceId, String reserve,
                                   String modelDeviceName, String modelDeviceName2, String token, String pushToken,
                                   boolean debug) {
    }

    public void connect(String firmware) {
    }

    /** Time of the last ping from the camera; 0 means none yet, and none ever comes. */
    public long getPingTime() {
        return 0;
    }

    /** A command to the camera over the service socket; it is never answered. */
    public void sendCameraWsCmd(Object callback, int cmd, String data, int timeoutMs) {
    }

    public boolean hasPermissionShareCamera(CameraInfo cameraInfo) {
        return false;
    }

    public static CameraInfo createBaseCamera(CameraInfo cameraInfo) {
        return cameraInfo;
    }

    /** Sharing needs the vendor cloud; never answered. */
    public void checkShareFriend(CameraInfo camera, BiConsumer<Integer, String> callback) {
    }

    public void cancelAllRequest() {
    }

    public void stopCmdService() {
    }

    public void disConnectByIOTT() {
    }

    public void release() {
    }
}
