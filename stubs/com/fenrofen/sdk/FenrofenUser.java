// Stand-in for the Fenrofen camera SDK class com.fenrofen.sdk.FenrofenUser (vendor cloud account and device settings): the vendor cloud is not reachable, so lists come back empty (the device list holds only cameras a test puts in the account, addAccountCamera); the settings of a connected camera a test switched on are kept and read back, every other command fails through its error callback.
package com.fenrofen.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.bean.VoiceMailInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISDCardFormatCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The signed-in vendor account and the settings of the selected camera. The stand-in never signs
 * in: account lists (devices, voice mails, alarm times) come back empty, and everything that needs
 * the vendor cloud or the camera reports {@link #ERROR_NO_SERVICE} through its error callback.
 * The exceptions are the device list, which holds the cameras a test put in the account, and the
 * settings of a connected camera that a test switched on (FenrofenDeviceController.switchOn).
 * Callbacks run on the main thread.
 */
public class FenrofenUser {

    public static final int ERROR_NO_SERVICE = -1;
    public static final String MESSAGE_NO_SERVICE = "camera service not reachable (stand-in)";

    private static FenrofenUser instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraInfo cameraInfo;
    private FenrofenDeviceController controller;
    private final UserInfo userInfo = new UserInfo();
    private final ArrayList<CameraInfo> accountCameras = new ArrayList<>();

    public static synchronized FenrofenUser getInstance() {
        if (instance == null) {
            instance = new FenrofenUser();
        }
        return instance;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void fail(final ISetDeviceParamsCallback callback) {
        post(() -> callback.onFailed(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    private void fail(final IResultCallback callback) {
        post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    // ---- account ----

    public boolean isLogin() {
        return false;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void redirectWithAuthInfo(String redirectAuthInfo) {
    }

    public void loginWithAuthInfo(String loginAuthInfo) {
    }

    public void connectMqttServer(Context context) {
    }

    public void logout(final ILogoutCallback callback) {
        post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    public void cancelAllRequest() {
    }

    public void getToken(IGetTokenCallback callback) {
        getToken(callback, 0);
    }

    public void getToken(final IGetTokenCallback callback, int type) {
        post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    /**
     * Puts a camera into the vendor account, as a test sets up the account; the device list then
     * lists it. Nothing else about the camera answers.
     */
    public synchronized void addAccountCamera(CameraInfo camera) {
        accountCameras.add(camera);
    }

    public synchronized void getDeviceList(final IDevListCallback callback) {
        final FenrofenDevice device = new FenrofenDevice();
        device.setAllList(new ArrayList<>(accountCameras));
        post(() -> callback.onSuccess(device));
    }

    public void addDevice(CameraInfo cameraInfo, int devTypeID, final IAddDeviceCallback callback) {
        post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    public void deleteDevice(String deviceId, int devType, IResultCallback callback) {
        fail(callback);
    }

    public void dealShareMessage(long messageId, int accept, IResultCallback callback) {
        fail(callback);
    }

    /** The QR image a camera scans during setup; the stand-in makes none, so the callback is not called. */
    public void createQRCode(String ssid, String password, String token, Consumer<Bitmap> callback) {
    }

    // ---- selected camera ----

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public FenrofenDeviceController getController() {
        return controller;
    }

    public void setController(FenrofenDeviceController controller) {
        this.controller = controller;
    }

    /** The connected camera's settings, or null when no switched-on camera is connected. */
    private DeviceParams connectedSettings() {
        final FenrofenDeviceController link = controller;
        return link == null ? null : link.settings();
    }

    /** Answers a copy of the settings the connected camera keeps. */
    public void getDeviceParams(final IGetDeviceParamsCallback callback) {
        final DeviceParams settings = connectedSettings();
        if (settings == null) {
            post(() -> callback.onFailed(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
            return;
        }
        final Gson gson = new Gson();
        final DeviceParams copy;
        synchronized (settings) {
            copy = gson.fromJson(gson.toJson(settings), DeviceParams.class);
        }
        post(() -> callback.onSuccess(copy));
    }

    public void startPTZControl(String direction) {
    }

    public void stopPTZControl() {
    }

    public void setLED(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setMotionDetection(int enable, int sensitivity, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setSoundDetection(int enable, int sensitivity, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setPirDetectionEnable(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setPirDetectionSensitivity(int sensitivity, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setHumanDetection(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setHumanTrack(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    /** The connected camera keeps the motion detection area. */
    public void setAlarmArea(RoiInfo roiInfo, final ISetDeviceParamsCallback callback) {
        final DeviceParams settings = connectedSettings();
        if (settings == null) {
            fail(callback);
            return;
        }
        final Gson gson = new Gson();
        synchronized (settings) {
            settings.setRoiInfo(gson.fromJson(gson.toJson(roiInfo), RoiInfo.class));
        }
        post(callback::onSuccess);
    }

    public void setFlightSirenEnable(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setOnvif(int enable, String password, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setSpeakVolume(int volume, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setMirror(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setDayNightMode(int mode, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setVideoEncoding(int value, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setSleepMode(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    /** The connected camera keeps the sleep schedule. */
    public void setSleepModeTimes(String times, final ISetDeviceParamsCallback callback) {
        final DeviceParams settings = connectedSettings();
        if (settings == null) {
            fail(callback);
            return;
        }
        synchronized (settings) {
            settings.setSleepTimeList(times);
        }
        post(callback::onSuccess);
    }

    public void setSdRecordVideoEnable(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setPlaybackRecordVideo(int type, int time, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setDevicesReboot(ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void bindWirelessChime(ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void unbindWirelessChime(ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setWirelessChimeEnable(int enable, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setWirelessChimeSong(String song, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    public void setWirelessChimeVolume(int volume, ISetDeviceParamsCallback callback) {
        fail(callback);
    }

    // ---- memory card ----

    public void getSDCardInfo(final ISDCardInfoCallback callback) {
        post(() -> callback.onFailed(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    public void startSDCardFormat(final ISDCardFormatCallback callback) {
        post(() -> callback.onFailed(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    public void getSDCardFormatPercent(final ISDCardFormatPercentCallback callback) {
        post(() -> callback.onFailed(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    // ---- firmware ----

    public void checkNewFirmwareForDev(String firmwareCode, String serial, String type,
                                       final ICheckNewFirmwareForDevCallback callback) {
        post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    public void startDeviceUpgrade(String upgradeUrl, String newVersion) {
    }

    /** result gets false: the upgrade cannot be started without the camera. */
    public void startDeviceUpgrade(String upgradeUrl, String newVersion, final Consumer<Boolean> result) {
        post(() -> result.accept(false));
    }

    public void getDeviceUpgradePercent(final IDeviceUpgradePercentCallback callback) {
        post(() -> callback.onFailed(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    // ---- alarm records ----

    public void getDeviceAlarmMessageTimeForDate(String deviceId, String date,
                                                 final IDeviceAlarmMessageTimeCallback callback) {
        post(() -> callback.onSuccess(new ArrayList<VideoTimeRecord>()));
    }

    // ---- doorbell calls and voice mail ----

    public void postAnswerBell(String deviceId, String msgId, final IStringResultCallback callback) {
        post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    public void postHangUpBell(String deviceId, IResultCallback callback) {
        fail(callback);
    }

    public void postSendBellHeartBeat(String deviceId) {
    }

    /** tag marks the request for cancelAllRequest. */
    public void getVoiceMailList(String deviceId, Object tag, final IGetVoiceMailListCallback callback) {
        post(() -> callback.onSuccess(new ArrayList<VoiceMailInfo>()));
    }

    public void uploadVoiceMail(String deviceId, String name, ArrayList<File> voices,
                                final IUploadVoiceMailCallback callback) {
        post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }

    public void sendVoiceMail(String deviceId, String voiceId, Object tag, IResultCallback callback) {
        fail(callback);
    }

    public void deleteVoiceMail(String deviceId, String voiceId, IResultCallback callback) {
        fail(callback);
    }

    public void downloadFile(String url, String dirPath, String name, final IDownloadFileCallback callback) {
        post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
    }
}
