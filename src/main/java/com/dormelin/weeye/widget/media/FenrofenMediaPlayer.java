/*
 * Adapts the native ffplayer engine to the IMediaPlayer interface. init must run first: it creates
 * the main-thread handler and the engine and makes this object the engine's callback, and most
 * other methods use those fields. Playback uses the uri stored by a setDataSource call and begins
 * in start_m3u8, while attachSurface gives the engine the GL view to draw into. Engine events come
 * back through onPlayCallback and onPlayPositionCallback and go to the MediaCallback. Many
 * interface methods are empty or return zero.
 */
package com.dormelin.weeye.widget.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.fenrofen.ffplayer.callback.PPSPlayCallback;
import com.fenrofen.ffplayer.ffplayer;
import com.dormelin.ppsplayer.CameraPlayerListener;
import com.dormelin.ppsplayer.PPSGLSurfaceView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class FenrofenMediaPlayer implements IMediaPlayer, PPSPlayCallback {

    public static final String TAG = "FenrofenMediaPlayer";
    private ffplayer ffplayer;
    /**
     * String form of the source, null when setDataSource gets a null Uri; start_m3u8 passes it to
     * the engine.
     */
    private String uri;
    private Handler uiHandler;
    private OnCompletionListener completionListener;
    /**
     * Written by setDataSource_m3u8, setStartTime and start_m3u8; the write in start_m3u8 is the
     * one the engine receives.
     */
    private String mStartTime;
    /**
     * Null until attachSurface; snapShotJepg reads it.
     */
    private PPSGLSurfaceView surfaceView;
    private IjkVideoView.MediaCallback mediaCallback;
    /**
     * Set by recordMp4Start, then reported when the engine sends a record-status event.
     */
    private String recordFilePath;
    private OnPreparedListener preparedListener;

    @Override
    public int audioMute(boolean cmd) {
        return ffplayer.audioMute(cmd);
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return ffplayer.getPlayPositionWithStartTime();
    }

    @Override
    public String getDataSource() {
        return uri;
    }

    @Override
    public long getDuration() {
        return ffplayer.getDuration();
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public void init() {
        // Bound to the main looper so callbacks posted through it run on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper());
        ffplayer = new ffplayer();
        ffplayer.init(null);
        // From here the engine reports through onPlayCallback and onPlayPositionCallback.
        ffplayer.setCallback(this);
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return ffplayer.isPlaying();
    }

    @Override
    public void onPlayCallback(int type, final int tag) {
        // With no MediaCallback every event is dropped, including completion, although completion
        // goes to completionListener.
        if (mediaCallback == null) return;
        if (type == 0) {
            if (tag == 0) {//success
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mediaCallback.mediaPlayingCallback();
                    }
                });
            } else {//failed
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mediaCallback.mediaPlayFailedCallback(tag);
                    }
                });

            }
        } else if (type == 1) {//player complete
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    completionListener.onCompletion(FenrofenMediaPlayer.this);
                }
            });
        } else if (type == 2) {//record status
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A nonzero tag is treated as a failed recording, so the path is cleared;
                    // after recordMp4Start("a.mp4") a tag of 0 reports "a.mp4" and a tag of 1
                    // reports "".
                    if (tag != 0){
                        recordFilePath = "";
                    }
                    mediaCallback.showStopRecordVideoView(recordFilePath);
                }
            });

        }

    }

    @Override
    public void onPlayPositionCallback(long millisecond) {
        if (mediaCallback == null) return;
        mediaCallback.upDateProgress(millisecond);
    }

    @Override
    public void pause() throws IllegalStateException {
        Log.e(TAG, "pause " );
        Log.e(TAG, "pause impl" );
        ffplayer.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // A zero delay still posts, so onPrepared runs on the main thread after this call returns;
        // the engine is not contacted here.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preparedListener.onPrepared(FenrofenMediaPlayer.this);
            }
        },0);

    }

    @Override
    public boolean recordMp4Start(String fileName) {
        // The stored path is what the later type 2 event reports, so a failed start leaves it
        // empty.
        boolean flag = ffplayer.startRecord(fileName);
        if (flag){
            recordFilePath = fileName;
        }else {
            recordFilePath = "";
        }
        return flag;
    }

    @Override
    public void recordMp4Stop() {
        ffplayer.stopRecord();
    }

    @Override
    public void release() {
        ffplayer.destroy();
    }

    @Override
    public void resume() throws IllegalStateException {
        Log.e(TAG, "resume " );
        Log.e(TAG, "resume impl" );
        ffplayer.resume();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        ffplayer.seek(msec);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Only the string form is kept; the context is ignored.
        this.uri = uri==null?null:uri.toString();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Headers are ignored; only the uri string is kept.
        this.uri = uri==null?null:uri.toString();

    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {

    }

    public void setDecKey(Set<String> keys){
        ffplayer.configKey(keys);
    }

    public int changeDecKeyAndReplay(String DecKey){
        // Returns the engine's result code unchanged.
        return ffplayer.changeDecKeyAndReplay(DecKey);
    }

    @Override
    public void setDataSource_m3u8(String uri, String StartTime) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        this.uri = uri;
        mStartTime = StartTime;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {

    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener
    ) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        Log.e(TAG, "setScreenOnWhilePlaying: no impl!" );
    }

    @Override
    public int setSpeed(double speed) {
        return ffplayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
    }
    /**
     * The engine renders into this view, and snapShotJepg uses the same reference; setSurface
     * above does nothing.
     */
    public void attachSurface(PPSGLSurfaceView surfaceView){
        this.surfaceView = surfaceView;
        ffplayer.config(surfaceView);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void start() throws IllegalStateException {
    }

    @Override
    public void start_m3u8(String StartTime) throws IllegalStateException {
        // Replaces any start time stored earlier, so start2 gets this value with the uri from
        // setDataSource.
        this.mStartTime = StartTime;
        ffplayer.start2(uri,mStartTime);
    }

    @Override
    public void stop() throws IllegalStateException {
        ffplayer.stop();
    }

    @Override
    public boolean snapShotJepg(final String path) {
        // Without an attached view no snapshot is attempted, and the error is logged only when a
        // MediaCallback is set.
        if (surfaceView != null){
            surfaceView.takephoto(path, new CameraPlayerListener() {
                @Override
                public void PPFailureError(String code) {
                    if (mediaCallback != null){
                        // The failure code is only logged, not passed to the MediaCallback.
                        Log.e(TAG, "PPFailureError: snapshot error!");
                    }
                }

                @Override
                public void PPSuccessHandler(String data) {
                    if (mediaCallback != null){
                        // Reports the path it was asked to write, not the data string the listener
                        // receives.
                        mediaCallback.screenshotSuccess(path);
                    }

                }
            });
        }else {
            if (mediaCallback != null){
                Log.e(TAG, "PPFailureError: snapshot error! surfaceView null");
            }
        }

        return true;
    }

    @Override
    public void cmdCallback() {

    }

    public void setCallback(@Nullable IjkVideoView.MediaCallback callback) {
        this.mediaCallback = callback;
    }

    public void setUseMediaCodec(boolean tag) {
        // Forwards the hardware-decode flag to the engine, so init must have created it.
        ffplayer.enableHardDecode(tag);
    }
}
