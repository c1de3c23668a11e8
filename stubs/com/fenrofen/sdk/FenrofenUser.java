// Stand-in for the Fenrofen camera SDK class com.fenrofen.sdk.FenrofenUser (vendor cloud account and device settings): the vendor cloud is not reachable, so lists come back empty (the device list holds only cameras a test puts in the account, addAccountCamera, or that joined with the account's setup token); sign-in takes the app's auth info, a signed-in account gets setup tokens, a camera a test switched on for setup (awaitingQrCode) takes the network and token of the QR code shown to it; the settings of a connected camera a test switched on are kept and read back, and it reports its memory card (one a test put in it, or none); a doorbell of the account takes the app's answer and hang-up of its ring and keeps them; every other command fails through its error callback.
package com.fenrofen.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.SDCardInfo;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The signed-in vendor account and the settings of the selected camera. The account is signed in by
 * the login auth info the app has from its cloud (loginWithAuthInfo) until logout. Account lists
 * (voice mails, alarm times) come back empty, and everything that needs the vendor cloud or the
 * camera reports {@link #ERROR_NO_SERVICE} through its error callback. The exceptions are the device
 * list, which holds the cameras a test put in the account and those that joined with its setup
 * token, setup tokens (getToken, signed in only), adding a camera of the account (addDevice), the
 * answer and hang-up of a doorbell's ring (postAnswerBell, postHangUpBell: a camera of the account), and the
 * settings of a connected camera that a test switched on (FenrofenDeviceController.switchOn).
 * Setup by QR code: a camera a test switched on in setup mode (awaitingQrCode) is shown the code that
 * createQRCode draws; it takes the network and the token, joins (it connects from then on) and, when
 * the token is one this account got, the vendor binds it to the account and a search with that token
 * finds it (MangerCameraScanUtils). Callbacks run on the main thread.
 */
public class FenrofenUser {

    public static final int ERROR_NO_SERVICE = -1;
    public static final String MESSAGE_NO_SERVICE = "camera service not reachable (stand-in)";
    /** The time left, in seconds, that a new setup token is reported with. */
    public static final int TOKEN_SECONDS = 600;
    /** The size, and room left, that a camera reports of the empty memory card a test put in it. */
    public static final String SD_CARD_SIZE = "29.72GB";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static FenrofenUser instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraInfo cameraInfo;
    private FenrofenDeviceController controller;
    private final UserInfo userInfo = new UserInfo();
    private final ArrayList<CameraInfo> accountCameras = new ArrayList<>();
    private final ArrayList<CameraInfo> awaitingQrCode = new ArrayList<>();
    private final Map<String, List<CameraInfo>> joinedWithToken = new HashMap<>();
    private final Map<String, String> answeredRings = new HashMap<>();
    private final Set<String> hungUpBells = new HashSet<>();
    private String loginAuthInfo;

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

    public synchronized boolean isLogin() {
        return loginAuthInfo != null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void redirectWithAuthInfo(String redirectAuthInfo) {
    }

    public synchronized void loginWithAuthInfo(String loginAuthInfo) {
        this.loginAuthInfo = loginAuthInfo == null || loginAuthInfo.trim().isEmpty() ? null : loginAuthInfo;
    }

    public void connectMqttServer(Context context) {
    }

    public synchronized void logout(final ILogoutCallback callback) {
        if (loginAuthInfo == null) {
            post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
            return;
        }
        loginAuthInfo = null;
        post(() -> callback.onSuccess(0));
    }

    public void cancelAllRequest() {
    }

    public void getToken(IGetTokenCallback callback) {
        getToken(callback, 0);
    }

    /** A new setup token of the signed-in account; an error when signed out. */
    public synchronized void getToken(final IGetTokenCallback callback, int type) {
        if (loginAuthInfo == null) {
            post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
            return;
        }
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        joinedWithToken.put(token.toString(), new ArrayList<>());
        post(() -> callback.onSuccess(token.toString(), TOKEN_SECONDS, 0));
    }

    /** Switches a camera on in setup mode, as a test sets one up: it waits to be shown a QR code. */
    public synchronized void awaitingQrCode(CameraInfo camera) {
        awaitingQrCode.add(camera);
    }

    /** The cameras that joined with this setup token (none for a token this account never got). */
    public synchronized List<CameraInfo> camerasJoinedWith(String token) {
        List<CameraInfo> joined = joinedWithToken.get(token);
        return joined == null ? new ArrayList<>() : new ArrayList<>(joined);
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

    /** Adds a camera of the signed-in account (as one that joined with its token is); an error for any other. */
    public synchronized void addDevice(final CameraInfo cameraInfo, int devTypeID, final IAddDeviceCallback callback) {
        boolean ours = false;
        for (CameraInfo c : accountCameras) ours |= c.getDeviceID() != null && c.getDeviceID().equals(cameraInfo.getDeviceID());
        if (loginAuthInfo == null || !ours) {
            post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
            return;
        }
        post(() -> callback.onSuccess(cameraInfo.getSnNum()));
    }

    public void deleteDevice(String deviceId, int devType, IResultCallback callback) {
        fail(callback);
    }

    public void dealShareMessage(long messageId, int accept, IResultCallback callback) {
        fail(callback);
    }

    /**
     * Draws the QR code a camera scans during setup (the network and the token) and shows it to the first
     * camera waiting for one, which joins; the vendor binds it to this account when the token is one it got.
     */
    public void createQRCode(String ssid, String password, String token, final Consumer<Bitmap> callback) {
        final Bitmap qr;
        try {
            BitMatrix m = new QRCodeWriter().encode("S=" + ssid + "\nP=" + password + "\nT=" + token, BarcodeFormat.QR_CODE, 256, 256);
            qr = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        } catch (WriterException e) {
            return;
        }
        synchronized (this) {
            if (!awaitingQrCode.isEmpty()) {
                CameraInfo camera = awaitingQrCode.remove(0);
                FenrofenDeviceController.switchOn(camera.getDeviceID());
                List<CameraInfo> joined = joinedWithToken.get(token);
                if (joined != null) {
                    joined.add(camera);
                    accountCameras.add(camera);
                }
            }
        }
        post(() -> callback.accept(qr));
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

    /** The connected camera keeps the sleep mode. */
    public void setSleepMode(int enable, final ISetDeviceParamsCallback callback) {
        final DeviceParams settings = connectedSettings();
        if (settings == null) {
            fail(callback);
            return;
        }
        synchronized (settings) {
            settings.setSleepMode(enable);
        }
        post(callback::onSuccess);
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

    /** The connected camera reports its memory card: in use (status 1) with its size, or none (status 0). */
    public void getSDCardInfo(final ISDCardInfoCallback callback) {
        final FenrofenDeviceController link = controller;
        if (link == null || link.settings() == null) {
            post(() -> callback.onFailed(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
            return;
        }
        final SDCardInfo info = new SDCardInfo();
        if (link.card() != null) {
            info.setSdStatus(1);
            info.setSdCapacity(SD_CARD_SIZE);
            info.setSdRemainingCapacity(SD_CARD_SIZE);
        }
        post(() -> callback.onSuccess(info));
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

    /** Answers the ring msgId of a doorbell of the signed-in account, which keeps it (answeredRing); an error for any other. */
    public synchronized void postAnswerBell(String deviceId, final String msgId, final IStringResultCallback callback) {
        if (!ownCamera(deviceId)) {
            post(() -> callback.onError(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE));
            return;
        }
        answeredRings.put(deviceId, msgId);
        post(() -> callback.onSuccess(msgId));
    }

    /** Hangs up the call of a doorbell of the signed-in account, which keeps it (hungUp); an error for any other. */
    public synchronized void postHangUpBell(String deviceId, final IResultCallback callback) {
        if (!ownCamera(deviceId)) {
            fail(callback);
            return;
        }
        hungUpBells.add(deviceId);
        post(callback::onSuccess);
    }

    /** The ring of the doorbell deviceId that the app answered last, or null. */
    public synchronized String answeredRing(String deviceId) {
        return answeredRings.get(deviceId);
    }

    /** The app hung up a call of the doorbell deviceId. */
    public synchronized boolean hungUp(String deviceId) {
        return hungUpBells.contains(deviceId);
    }

    private boolean ownCamera(String deviceId) {
        boolean ours = false;
        for (CameraInfo c : accountCameras) ours |= c.getDeviceID() != null && c.getDeviceID().equals(deviceId);
        return loginAuthInfo != null && ours;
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
