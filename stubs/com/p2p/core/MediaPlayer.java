// Stand-in for the Yoosee/Gwell P2P SDK class com.p2p.core.MediaPlayer (the native player and P2P link): no native library and no camera, so nothing connects and nothing plays.
package com.p2p.core;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

/**
 * The native members of the SDK player as plain Java methods. Registration with the P2P servers
 * returns 0 (the app counts only 1 as registered), playback controls and audio do nothing, file
 * transfers stay at 0 percent, and a screenshot is reported as failed because no frame exists.
 */
public class MediaPlayer {

    private static MediaPlayer instance;

    /** The player's audio output. The app reads it by reflection; there is no stream, so it stays null. */
    private static AudioTrack mAudioTrack;

    /** The player's audio input, read by reflection like mAudioTrack; nothing records, so it stays null. */
    private static AudioRecord mAudioRecord;

    private ICapture captureListener;
    private IVideoPTS videoPTSListener;

    /** Result of a captured screenshot: iRE 1 is success. */
    public interface ICapture {
        void vCaptureResult(int iRE, boolean bisBrightness);
    }

    /** Render notifications during record playback. */
    public interface IVideoPTS {
        void vSendRendNotify(int xRate, int yRate);
        void vVideoPTS(long pts);
    }

    public static synchronized MediaPlayer getInstance() {
        if (instance == null) {
            instance = new MediaPlayer();
        }
        return instance;
    }

    // ---- native session ----

    public static void nativeInit(MediaPlayer player) {
    }

    public static void nativeQuit() {
    }

    public static void setEglView(int view) {
    }

    public static void ReleaseOpenGL() {
    }

    /** Registers this phone with the P2P servers; no server is reached, so it is never registered (0). */
    public int native_p2p_connect(int contactId, int appId, int randomNumber1, int randomNumber2, int rCode1,
                                  int rCode2, byte[] servers, int[] reserve, int flags) {
        return 0;
    }

    public void native_p2p_disconnect() {
    }

    public void native_p2p_hungup() {
    }

    public void native_p2p_control(int direction) {
    }

    public void native_p2p_control(int channel, int direction) {
    }

    private void _StopSession() {
    }

    // ---- display and playback ----

    public void setDisplay(P2PView view) throws java.io.IOException {
    }

    public void setDisplay(int channel, Surface surface) {
    }

    public void start(int frameRate) {
    }

    public void start(int channel, int frameRate) {
    }

    public void stop() {
    }

    public void stop(int channel) {
    }

    /** Nothing plays without a camera. */
    public boolean _isPlaying() {
        return false;
    }

    public void _OnGesture(int type, int pointerCount, float x, float y) throws IOException {
    }

    public void _SetMute(boolean mute) throws IOException {
    }

    public void _SetMute(int channel, boolean mute) throws IOException {
    }

    public static void ZoomView(int channel, int width, int height, float rate) {
    }

    public static int MoveView(int channel, int panX, int panY) {
        return 0;
    }

    public long GetVideoFrameId(int channel) {
        return 0;
    }

    public static void ScreenShot(int channel, String path) {
    }

    // ---- audio to the camera ----

    public static void openAudioRecord() {
    }

    public static void openAudioRecord(int channel) {
    }

    public void stopRecoder(int channel) {
    }

    // ---- record playback and file transfer ----

    /** A control command for record playback; the device never takes it (-1). */
    public static int iRecFilePlayingControl(int command, int value, byte[] data) {
        return -1;
    }

    public static int iRecFilePlayingControl(int channel, int command, int value, byte[] data) {
        return -1;
    }

    /** Percent of the current file download; nothing downloads, so it stays 0. */
    public static int GetFileProgress() {
        return 0;
    }

    public static int iSetNPCDateTime(int contactId, int password, int msgId, int dateTime, int ip) {
        return -1;
    }

    public static int iGetNPCDateTime(int contactId, int password, int msgId, int ip) {
        return -1;
    }

    public void setVideoPTSListener(IVideoPTS listener) {
        this.videoPTSListener = listener;
    }

    // ---- screenshots ----

    public void setCaptureListener(ICapture listener) {
        this.captureListener = listener;
    }

    /** No frame has been decoded, so the capture is reported as failed (result 0). */
    public void _CaptureScreen() throws IOException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ICapture listener = captureListener;
                if (listener != null) {
                    listener.vCaptureResult(0, false);
                }
            }
        });
    }
}
