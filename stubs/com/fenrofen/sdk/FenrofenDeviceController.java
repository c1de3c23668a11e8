// Stand-in for the Fenrofen camera SDK class com.fenrofen.sdk.FenrofenDeviceController (the P2P link to one camera): only a camera a test switched on (switchOn) connects, previews without frames, takes the talk the app starts (isTalking), answers a snapshot with a blank frame, reports its firmware code, keeps the settings and the mute state the app sets and answers the record days and spans of the memory card a test put in it (insertSdCard, addCardRecord); otherwise connecting fails after a wait. Other video and device commands fail.
package com.fenrofen.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IPlaybackDaysCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.listener.FenrofenDeviceTalkVolumeListener;
import com.fenrofen.sdk.listener.FenrofenDeviceVideoSeekListener;
import com.fenrofen.sdk.listener.FenrofenDeviceVideoStopListener;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * One camera's link. startConnect to a camera a test switched on succeeds; to any other camera it
 * reports onFailed after {@link #CONNECT_TIMEOUT_MS}, as a camera that never answers would. A
 * connected switched-on camera also starts a preview that sends no frames, takes the talk and
 * answers a snapshot with a blank frame. The other commands report onFailed (or a negative
 * result) at once. Callbacks run on the main thread.
 */
public class FenrofenDeviceController {

    public static final long CONNECT_TIMEOUT_MS = 3000;
    public static final String MESSAGE_NO_DEVICE = "no device (stand-in)";
    /** Result passed to the record callbacks: only a positive value means success. */
    public static final int RESULT_NO_DEVICE = -1;

    /** The settings of each camera a test switched on, by device id. */
    private static final Map<String, DeviceParams> switchedOn = new ConcurrentHashMap<>();
    /** The switched-on cameras whose sound the app muted, by device id. */
    private static final Set<String> muted = ConcurrentHashMap.newKeySet();
    /** The switched-on cameras that hold a talk the app started, by device id. */
    private static final Set<String> talking = ConcurrentHashMap.newKeySet();
    /** The memory card of each camera that a test put one in, by device id: its recorded spans by day. */
    private static final Map<String, Map<LocalDate, List<VideoTimeRecord>>> cards = new ConcurrentHashMap<>();
    /** The firmware a switched-on camera reports (a date code, as the vendor numbers its firmware). */
    public static final String FIRMWARE_CODE = "20230301";
    /** The size of the blank frame a connected camera answers a snapshot with. */
    public static final int SNAPSHOT_WIDTH = 1280, SNAPSHOT_HEIGHT = 720;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CameraInfo cameraInfo;
    private String token;
    private boolean connected;
    private boolean previewing;

    /** Switches a camera on, as a test sets one up: connecting to it then succeeds. Returns the settings it keeps. */
    public static DeviceParams switchOn(String deviceId) {
        final DeviceParams settings = new DeviceParams();
        settings.setFirmwareCode(FIRMWARE_CODE);
        switchedOn.put(deviceId, settings);
        return settings;
    }

    /** Whether the app muted the switched-on camera deviceId. */
    public static boolean isMuted(String deviceId) {
        return muted.contains(deviceId);
    }

    /** Whether the switched-on camera deviceId holds a talk (from startVoiceTalk until stopVoiceTalk). */
    public static boolean isTalking(String deviceId) {
        return talking.contains(deviceId);
    }

    /** Puts an empty memory card in the camera deviceId. */
    public static void insertSdCard(String deviceId) {
        cards.putIfAbsent(deviceId, new ConcurrentHashMap<>());
    }

    /** The camera deviceId records the span record of day on its memory card (insertSdCard first). */
    public static void addCardRecord(String deviceId, LocalDate day, VideoTimeRecord record) {
        cards.get(deviceId).computeIfAbsent(day, d -> new CopyOnWriteArrayList<>()).add(record);
    }

    /** The connected camera's memory card (its spans by day), or null when it has none or this link is not connected. */
    synchronized Map<LocalDate, List<VideoTimeRecord>> card() {
        return connected ? cards.get(cameraInfo.getDeviceID()) : null;
    }

    /** The settings the connected camera keeps, or null when this link is not connected. */
    synchronized DeviceParams settings() {
        return connected ? switchedOn.get(cameraInfo.getDeviceID()) : null;
    }

    public FenrofenDeviceController(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /** A controller for setting up a new camera over its own access point. */
    public FenrofenDeviceController() {
        this(null);
    }

    private void fail(final FenrofenDeviceListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onFailed(MESSAGE_NO_DEVICE));
        }
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    // ---- link state ----

    public synchronized boolean isConnected() {
        return connected;
    }

    public boolean isInitialized() {
        return false;
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    public boolean isPlaybacking() {
        return false;
    }

    /** Device status bits: bit 0x80 is set while the connected camera is muted; nothing is known without a device. */
    public int getStatus() {
        return settings() != null && isMuted(cameraInfo.getDeviceID()) ? 0x80 : 0;
    }

    public void startConnect(final FenrofenDeviceListener listener) {
        if (cameraInfo != null && switchedOn.containsKey(cameraInfo.getDeviceID())) {
            synchronized (this) {
                connected = true;
            }
            mainHandler.post(() -> listener.onSuccess(""));
            return;
        }
        mainHandler.postDelayed(() -> listener.onFailed(MESSAGE_NO_DEVICE), CONNECT_TIMEOUT_MS);
    }

    public void stopConnect(final FenrofenDeviceListener listener) {
        synchronized (this) {
            connected = false;
            previewing = false;
        }
        mainHandler.post(() -> listener.onSuccess(""));
    }

    public void freeP2P() {
    }

    // ---- setup of a new camera ----

    public void updateToken(String token) {
        this.token = token;
    }

    /** Sends the home network to a camera in access-point mode; no camera is there to take it. */
    public void setAp(String ssid, String password, final FenrofenDeviceListener listener) {
        mainHandler.postDelayed(() -> listener.onFailed(MESSAGE_NO_DEVICE), CONNECT_TIMEOUT_MS);
    }

    // ---- live video and playback ----

    /** A connected camera that a test switched on starts its preview, though it sends no frames. */
    public void startPreview(PPSGLSurfaceView surfaceView, int quality, final FenrofenDeviceListener listener,
                             FenrofenDeviceVideoStopListener stopListener) {
        if (settings() == null) {
            fail(listener);
            return;
        }
        synchronized (this) {
            previewing = true;
        }
        mainHandler.post(() -> listener.onSuccess(""));
    }

    /** Stopping succeeds at once. */
    public void stopPreview(final FenrofenDeviceListener listener) {
        synchronized (this) {
            previewing = false;
        }
        mainHandler.post(() -> listener.onSuccess(""));
    }

    public void startPlaybackSDCard(PPSGLSurfaceView surfaceView, int videoId, String startTime,
                                    FenrofenDeviceListener listener, FenrofenDeviceVideoStopListener stopListener) {
        fail(listener);
    }

    public void seekPlaybackSDCard(String startTime, FenrofenDeviceListener listener,
                                   FenrofenDeviceVideoSeekListener seekListener) {
        fail(listener);
    }

    /** Position of the running playback in seconds; nothing plays. */
    public int getPlaybackTime() {
        return 0;
    }

    public void stopPlaybackSDCard(final FenrofenDeviceListener listener) {
        mainHandler.post(() -> listener.onSuccess(""));
    }

    /** The connected camera answers the days of the month that its card holds records of (none without a card). */
    public void getPlaybackVideoDaysInMonth(int year, int month, int videoId, final IPlaybackDaysCallback callback) {
        if (settings() == null) {
            mainHandler.post(() -> callback.onFailed(MESSAGE_NO_DEVICE));
            return;
        }
        final ArrayList<Integer> days = new ArrayList<>();
        final Map<LocalDate, List<VideoTimeRecord>> card = card();
        for (int day = 1; card != null && day <= LocalDate.of(year, month, 1).lengthOfMonth(); day++) {
            if (card.containsKey(LocalDate.of(year, month, day))) days.add(day);
        }
        mainHandler.post(() -> callback.onSuccess(days));
    }

    /** The connected camera answers the spans that its card holds of the day. */
    public void getPlaybackVideoTimesInDay(int year, int month, int day, int videoId,
                                           final IDeviceAlarmMessageTimeCallback callback) {
        if (settings() == null) {
            mainHandler.post(() -> callback.onError(FenrofenUser.ERROR_NO_SERVICE, MESSAGE_NO_DEVICE));
            return;
        }
        final Map<LocalDate, List<VideoTimeRecord>> card = card();
        final List<VideoTimeRecord> spans = card == null ? null : card.get(LocalDate.of(year, month, day));
        final ArrayList<VideoTimeRecord> records = spans == null ? new ArrayList<>() : new ArrayList<>(spans);
        mainHandler.post(() -> callback.onSuccess(records));
    }

    // ---- audio, recording, snapshots ----

    /** The connected camera keeps the mute state. */
    public void setMute(boolean mute) {
        if (settings() == null) return;
        if (mute) muted.add(cameraInfo.getDeviceID());
        else muted.remove(cameraInfo.getDeviceID());
    }

    /** The connected camera takes the talk until stopVoiceTalk; it reports no microphone level. */
    public void startVoiceTalk(int vtkType, final FenrofenDeviceListener listener,
                               final FenrofenDeviceTalkVolumeListener volumeListener) {
        if (settings() == null) {
            fail(listener);
            return;
        }
        talking.add(cameraInfo.getDeviceID());
        mainHandler.post(() -> listener.onSuccess(""));
    }

    public void stopVoiceTalk(Runnable done) {
        if (cameraInfo != null) talking.remove(cameraInfo.getDeviceID());
        mainHandler.post(done);
    }

    public void startRecordMP4(String path, final IntConsumer started, final IntConsumer stopped) {
        mainHandler.post(() -> started.accept(RESULT_NO_DEVICE));
    }

    public void stopRecordMP4(final IntConsumer result) {
        mainHandler.post(() -> result.accept(RESULT_NO_DEVICE));
    }

    // ---- doorbell voice mail ----

    /** Records the phone's voice through the camera's audio path; without a camera nothing is written. */
    public void startRecordVoiceMail(String pcmPath, String g711Path) {
    }

    public void stopRecordVoiceMail() {
    }

    /** Decodes a G.711 u-law file to 16-bit PCM. Runs off the main thread; the result is posted back. */
    public void changeG711u2Pcm(final String g711Path, final String pcmPath, final FenrofenDeviceListener listener) {
        convert(g711Path, pcmPath, false, listener);
    }

    /** Decodes a G.711 u-law file to a 16-bit, 8 kHz mono WAV file. */
    public void changeG711u2WAV(final String g711Path, final String wavPath, final FenrofenDeviceListener listener) {
        convert(g711Path, wavPath, true, listener);
    }

    private void convert(final String inPath, final String outPath, final boolean wav,
                         final FenrofenDeviceListener listener) {
        new Thread(() -> {
            try {
                G711.decodeFile(new File(inPath), new File(outPath), wav);
                mainHandler.post(() -> listener.onSuccess(outPath));
            } catch (IOException e) {
                mainHandler.post(() -> listener.onFailed(String.valueOf(e.getMessage())));
            }
        }, "G711").start();
    }

    /**
     * The connected camera hands the app a blank grey frame, as its preview sends none (the app
     * would skip a black one); the app saves the frame itself, so nothing is written at path.
     * Without a connected camera the callback is not called.
     */
    public void snapshot(String path, final Consumer<Bitmap> callback) {
        if (settings() == null) return;
        final Bitmap frame = Bitmap.createBitmap(SNAPSHOT_WIDTH, SNAPSHOT_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        mainHandler.post(() -> callback.accept(frame));
    }
}
