/*
 * Controls a native video player on Android and reports its events to one PPSPlayCallback. The
 * Java side holds the render surface, a hardware codec wrapper, the decryption keys, the speed and
 * the start point. Each start method records the uri and start point, then uses one of three
 * VideoOpen paths: plain or from a position, from a wanted cloud time with the whole key set, or
 * from a position with at most one key. Each path hands the surface, the codec and the settings to
 * a native Open variant and calls Play on success. A failure is reported as a play event with the
 * status code. Native events come back through nativeCallback, which updates isOnPlay and can move
 * to the next node on the handler thread. Call init and config (or pass a surface) before
 * starting; stop and destroy tear down native and codec state.
 */
package com.fenrofen.ffplayer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrofen.ffplayer.callback.PPSPlayCallback;
import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.ppsplayer.PPSMediaCodec;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

@Keep
public class ffplayer {
    private static final String TAG = "ffplayer";

    public static final int DECODE_MODE = 2;
    public static final boolean DEBUG = false;
    /**
     * 回调类型 => 播放
     */
    public static final int CALLBACK_TYPE_PLAY = 0;
    /**
     * 回调类型 => 播放结束
     */
    public static final int CALLBACK_TYPE_END = 1;
    /**
     * 回调类型 => 视频录制结束(异常结束,如:磁盘已满,硬盘缺失...)
     */
    public static final int CALLBACK_TYPE_RECORD_VIDEO_END = 2;

    /**
     * The last uri passed to a start method, kept even when it is empty; changeDecKeyAndReplay
     * replays it through start2.
     */
    private String uri;
    /**
     * The wanted start time given to start2; start() sets it to null, while start1 and start3
     * leave it as it was.
     */
    private String fenrofenCloudStartTime;
    /**
     * 播放起始的position
     */
    private long startPosition;
    /**
     * Created by init(); only nativePlayNextNode posts to it.
     */
    private Handler handler;
    /**
     * True only while StopVideo runs, so isPlaying reports false during teardown.
     */
    private boolean isStopping;
    /**
     * Set and cleared only in nativeCallback, from native status events.
     */
    private boolean isOnPlay;

    /**
     * The last speed that native accepted, starting at 1.0; each VideoOpen variant applies it
     * again before opening.
     */
    private double mSpeed = 1.0;
    /**
     * Decryption keys: configKey replaces the contents and changeDecKeyAndReplay adds one. A
     * HashSet drops duplicates and keeps no fixed order, so the array handed to Open2 may list the
     * keys in any order.
     */
    private Set<String> decKey = new HashSet<>();

    static {
        // Runs once when the class is initialised, loading the four libraries in this order before
        // any native method of this class can run.
        try {
            System.loadLibrary("hv");
            System.loadLibrary("curl");
            System.loadLibrary("ffmpeg");
            System.loadLibrary("ffplayer");
        } catch (Exception e) {
        }
    }

    private PPSPlayCallback ppsPlayCallback;
    /**
     * Created lazily by the VideoOpen variants and reused between opens; StopVideo stops it and
     * drops it, so the next open builds a new one.
     */
    private PPSMediaCodec ppsMediaCodecPlay;
    /**
     * The render target, set by config or by each VideoOpen variant, and read by move, zoom and
     * reinited.
     */
    private PPSGLSurfaceView surface;

    private void log(String info){
    }

    /**
     * Every start method calls this first, so starting without a surface throws before any field
     * changes.
     */
    private void checkSurface() {
        if (surface == null) {
            throw new IllegalStateException("surface null! must invoke [config(surface)] before [start()].");
        }
    }

    @Keep
    private void nativeCallback(int callbackType, int statusCode) {
        log("nativeCallback: " + callbackType + "_" + statusCode);
        if (callbackType == 1) {
            // A play event with status 0 marks playback as started; any other status clears the
            // flag and is forwarded unchanged as the callback's code.
            if (statusCode == 0) {
                this.isOnPlay = true;
            } else {
                this.isOnPlay = false;
            }
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(0, statusCode);
            }
        } else if (callbackType == 2) {
            // The end of playback always reports status 0, whatever status native passed.
            this.isOnPlay = false;
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(1, 0);
            }
        } else if (callbackType == 3) { //开始播放下一个
            nativePlayNextNode();
        } else if (callbackType == 4) {
            //录像已结束
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(2, statusCode);
            }
        }
    }

    private boolean isOnPlayNext = false;

    /**
     * playNext runs on the handler thread, so init() must have run first. Each start method
     * clears isOnPlayNext; until then changeDecKeyAndReplay replays the next node, not the
     * current uri.
     */
    private void nativePlayNextNode() {
        // Set before posting, so a key change that arrives before the posted task runs already
        // targets the next node.
        isOnPlayNext = true;
        handler.post(() -> {
            playNext(null);
        });
    }

    /**
     * Success is reported only through the return value, and a non-zero status also goes to the
     * callback as a play failure. aesKey is null when called from nativePlayNextNode and is the
     * new key when called from changeDecKeyAndReplay.
     */
    private int playNext(String aesKey) {
        int statusCode = _nativePlayNext(aesKey);
        if (statusCode != 0) {
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(0, statusCode);
            }
        }
        return statusCode;
    }

    /**
     * Native Close runs before the codec stream is stopped and the surface cleared; when there is
     * no codec or no surface, that step is skipped. isOnPlay keeps its value; isStopping hides it
     * only while this call runs.
     */
    public void StopVideo() {
        isStopping = true;
        long startTime = System.currentTimeMillis();
        log("StopVideo: start-------.");
        Close();
        if (ppsMediaCodecPlay != null) {
            ppsMediaCodecPlay.stopstream2();
            ppsMediaCodecPlay = null;
        }
        if (surface != null) {
            surface.clearblack();
        }
        isStopping = false;
        long takeTime = System.currentTimeMillis() - startTime;
        log("StopVideo: end--------. take-ms=" + takeTime);
    }

    /**
     * Binds the codec to the surface and to native, registers the callback and applies mSpeed
     * again before opening. A startPosition of 0 selects Open, and any other value selects Open1
     * with that position. Returns the open status, 0 on success.
     */
    public int VideoOpen(String path1, PPSGLSurfaceView videoView, int openRender) {
        surface = videoView;
        if (ppsMediaCodecPlay == null) {
            ppsMediaCodecPlay = new PPSMediaCodec();
        }

        ppsMediaCodecPlay.setGLsurfaceView(surface);
        setHwPlayer(ppsMediaCodecPlay, ppsMediaCodecPlay.buffer);
        // An openRender of 0 switches the renderer to decode_mode 1; with 1 the renderer's mode
        // stays as it is.
        if (openRender == 0) {
            //非硬解时配置解码类型
        	surface.renderer.decode_mode = 1;
        }
        nativeSetCallback(this);
        SetSpeed(mSpeed);
        int result;
        if (startPosition == 0) {
            result = Open(path1, videoView, openRender);
        } else {
            result = Open1(path1, videoView, openRender, startPosition);
        }
        // Play runs only when Open succeeds; the result is handed back.
        if (result == 0) {
            Play();
        }
        return result;
    }

    private int VideoOpen2(String path1, String want_time, PPSGLSurfaceView videoView, int openRender, Set<String> decKey) {
        surface = videoView;
        if (ppsMediaCodecPlay == null) {
            ppsMediaCodecPlay = new PPSMediaCodec();
        }
        ppsMediaCodecPlay.setGLsurfaceView(surface);
        setHwPlayer(ppsMediaCodecPlay, ppsMediaCodecPlay.buffer);
        if (openRender == 0) {
            //非硬解时配置解码类型
            surface.renderer.decode_mode = 1;
        }
        nativeSetCallback(this);
        SetSpeed(mSpeed);

        // Looks for a 1.txt beside the given path and opens it instead when it exists:
        // "/x/y/a.m3u8" checks "/x/y/1.txt". With no '/', lastIndexOf gives -1, the prefix is
        // empty and "1.txt" is resolved against the working directory.
        String firstTxtPath = path1.substring(0, path1.lastIndexOf('/') + 1) + "1.txt";
        File file = new File(firstTxtPath);
        // Passes the whole key set as an array, together with the wanted start time.
        int result = Open2(file.exists() ? firstTxtPath : path1, videoView, openRender, want_time, decKey.toArray(new String[decKey.size()]));
        if (result == FFPlayerCode.SUCCESS) { //成功再播放
            Play();
        }
        return result;
    }

    /**
     * 打开视频(渲染类型固定为1)，成功后开始播放
     */
    private int VideoOpen3(String path1, PPSGLSurfaceView videoView, int openRender, @Nullable String decKey) {
        // Unlike VideoOpen2, it does not set decode_mode. It passes renderType 1 to Open3 whatever
        // openRender is, along with the startPosition field and at most one key.
        surface = videoView;
        if (ppsMediaCodecPlay == null) {
            ppsMediaCodecPlay = new PPSMediaCodec();
        }
        ppsMediaCodecPlay.setGLsurfaceView(surface);
        setHwPlayer(ppsMediaCodecPlay, ppsMediaCodecPlay.buffer);

        nativeSetCallback(this);
        SetSpeed(mSpeed);

        // The same 1.txt lookup as in VideoOpen2.
        String firstTxtPath = path1.substring(0, path1.lastIndexOf('/') + 1) + "1.txt";
        File file = new File(firstTxtPath);
        String m3uUrl = file.exists() ? firstTxtPath : path1;
        int result = Open3(m3uUrl, videoView, 1, startPosition, decKey);

        //成功再播放
        if (result == 0) {
            Play();
        }
        return result;
    }

    public void VideoPause() {
        Pause();
    }

    public void VideoResume() {
        Resume();
    }

    public ffplayer() {
    }

    /**
     * Never reassigned in this class, so every start method passes openRender 1.
     */
    private boolean enableHardDecode = true;

    public void enableHardDecode(boolean enable) {
        //do nothing...
    }

    /**
     * 修改播放解密key，并重新播放。
     * <p>
     * 注：如果当前正在播放下一首，则重新开始播放下一首，否则重新播放当前的文件
     *
     * @param decKey 新的解密key
     * @return 调用结果(状态码) {@link FFPlayerCode}
     */
    public int changeDecKeyAndReplay(String decKey) {
        // destroy stops recording and playback first, so the replay starts from a closed player.
        destroy();
        // The key is added to the configured set, not swapped for it: start2 passes every key,
        // while playNext gets only this new one.
        this.decKey.add(decKey);
        // A type-3 native event sets isOnPlayNext and every start method clears it. Otherwise the
        // replay goes through start2 with the stored uri and cloud time, even when playback began
        // with start, start1 or start3; after start() that time is null.
        if (isOnPlayNext) {
            return playNext(decKey);
        } else {
            return start2(uri, fenrofenCloudStartTime);
        }
    }

    public void config(@NonNull PPSGLSurfaceView surface) {
        log("config: ");
        this.surface = surface;
    }

    /**
     * 配置解密key
     */
    public void configKey(@NonNull Set<String> decKey) {
        // Replaces rather than merges; start3 later requires the set to hold at most one key.
        this.decKey.clear();
        this.decKey.addAll(decKey);
    }

    public void destroy() {
        stopRecord();
        StopVideo();
        log("destroy: ");
    }

    public long getDuration() {
        return _getDuration();
    }

    /**
     * Integer division truncates toward zero: a raw 65432 gives 65, and -500 gives 0.
     */
    public long getPlayPositionFrom0() {
        long position = _getPosition();
        log("getPlayPosition: " + position);
        return position / 1000;
    }

    /**
     * 获取当前播放的position(单位:s)对应的时间，position小于0时直接返回
     */
    public long getPlayPositionWithStartTime() {
        long position = _getPosition();
        // The sign check comes after the division, so raw values from -999 to -1 become 0 and go
        // on to native, while -1000 returns -1.
        position = position / 1000;
        if (position < 0) {
            return position;
        }
        return _getFenrofenCloudTimeByPosition(position);
    }

    /**
     * Must run before a type-3 native event arrives, because that event posts to handler; a null
     * looper selects the main looper.
     */
    public void init(Looper looper) {
        log("init: looper=" + looper);
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        handler = new Handler(looper);
    }

    /**
     * Needs a surface set by config or a start method; only renderer is checked for null.
     */
    public void move(float move_x, float move_y) {
        if (surface.renderer != null) {
            surface.renderer.move3(move_x, move_y, surface.screenWidth, surface.screenHeight);
        }
    }

    public void pause() {
        log("pause: ");
        Pause();
    }

    /**
     * Resizes the renderer and passes its y, u and v buffers to native, skipping both when surface
     * or renderer is null. Always returns 0.
     */
    public int reinited(int width, int height) {
        if (surface != null && surface.renderer != null) {
            surface.renderer.update(width, height);
            setRenderBuffer(surface.renderer.y, surface.renderer.u, surface.renderer.v);
        }
        return 0;
    }

    public void resume() {
        log("resume: ");
        Resume();
    }

    public void seek(long position_s) {
        Seek(position_s);
    }


    public void setOption() {
        log("setOption: ");
    }

    /**
     * mSpeed changes only when native returns 0, so a rejected speed leaves the previous one to be
     * applied on the next open.
     */
    public int setSpeed(double speed) {
        int code = SetSpeed(speed);
        if (code == 0) {
            this.mSpeed = speed;
        }
        return code;
    }

    /**
     * Returns true whatever SnapShot does, since SnapShot gives no status.
     */
    public boolean snapShotScreen(String fileName) {
        SnapShot(fileName);
        return true;
    }

    public void start(String uri) {
        log("start: " + uri);
        // Resets the cloud time and startPosition so that VideoOpen takes the Open path. Unlike
        // start1 to start3, this method does not check for an empty uri.
        checkSurface();
        this.uri = uri;
        this.isOnPlayNext = false;
        this.fenrofenCloudStartTime = null;
        this.startPosition = 0;
        int rtn = VideoOpen(uri, surface, enableHardDecode ? 1 : 0);
        if (rtn != 0 && ppsPlayCallback != null) {
            ppsPlayCallback.onPlayCallback(0, rtn);
        }
    }

    /**
     * 支持从起始点开始播放
     *
     * @param uri      播放url
     * @param position 传0是从起始点播放；传大于0时，为从传入值开始播放
     */
    public void start1(String uri, long position) {
        checkSurface();
        this.uri = uri;
        this.isOnPlayNext = false;
        // The uri is stored before this check, and on this early return startPosition keeps its
        // old value; -1 matches FFPlayerCode.ERROR_UNKNOWN.
        if (TextUtils.isEmpty(uri)) {
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(0, -1);
            }
            return;
        }
        this.startPosition = position;
        log("start: " + uri + "_position=" + startPosition);
        int rtn = VideoOpen(uri, surface, enableHardDecode ? 1 : 0);
        if (rtn != 0 && ppsPlayCallback != null) {
            ppsPlayCallback.onPlayCallback(0, rtn);
        }
    }

    /**
     * 用于云存储的播放.可以自定义播放时间
     *
     * @param uri            播放的url
     * @param fenrofenCloudTime 期望开始播放的时间
     */
    public int start2(String uri, String fenrofenCloudTime) {
        checkSurface();
        this.uri = uri;
        this.isOnPlayNext = false;
        // Stored before the empty check so that changeDecKeyAndReplay can replay with it.
        this.fenrofenCloudStartTime = fenrofenCloudTime;
        // An empty or null uri reports -1 both through the callback and as the return value.
        if (TextUtils.isEmpty(uri)) {
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(0, -1);
            }
            return -1;
        }
        log("start: " + uri + "_want-time=" + fenrofenCloudTime+ "_decKey="+decKey);
        int rtn = VideoOpen2(uri, fenrofenCloudTime, surface, enableHardDecode ? 1 : 0, decKey);
        if (rtn != 0) {
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(0, rtn);
            }
        }
        return rtn;
    }

    /**
     * 可以自定义起始播放位置，最多使用一个解密key
     *
     * @param uri      播放的url
     * @param position 起始播放位置
     */
    public int start3(String uri, long position) {
        checkSurface();
        this.uri = uri;
        this.isOnPlayNext = false;
        if (TextUtils.isEmpty(uri)) {
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(0, -1);
            }
            return -1;
        }
        this.startPosition = position;
        log("start3: " + uri + "_position=" + startPosition+ "_decKey="+decKey);
        // With zero keys the video opens without a key, and one key is passed on. More than one
        // throws before anything opens, which can happen after configKey or repeated
        // changeDecKeyAndReplay calls.
        int size = decKey.size();
        String key;
        if (size > 1) {
            throw new IllegalArgumentException("[start3]. [decKey] size error! must <= 1.(configKey)");
        } else if (size == 0) {
            key = null;
        } else {
            key = decKey.iterator().next();
        }
        int rtn = VideoOpen3(uri, surface, enableHardDecode ? 1 : 0, key);
        //失败时回调错误码
        if (rtn != 0) {
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onPlayCallback(0, rtn);
            }
        }
        return rtn;
    }

    public void setCallback(PPSPlayCallback callback) {
        this.ppsPlayCallback = callback;
    }

    public boolean startRecord(String fileName) {
        // True only when native returns 0.
        return StartRecord(fileName) == 0;
    }

    public void stop() {
        log("stop: ");
        StopVideo();
    }

    public boolean stopRecord() {
        return StopRecord() == 0;
    }

    public void zoom(float zoom) {
        if (surface.renderer != null) {
            surface.renderer.zoom3(zoom, surface.screenWidth, surface.screenHeight);
        }
    }

    /**
     * True from a status-0 play event until an end event or a failing play event, except while
     * StopVideo runs.
     */
    public boolean isPlaying() {
        return this.isOnPlay && !this.isStopping;
    }

    public int audioMute(boolean isMute) {
        return _audioMute(isMute);
    }

    /**
     * 打开视频，并指定硬解/软解（只创建解码器，但不开启解码）
     *
     * @param path       播放地址
     * @param renderWith 渲染用的surface
     * @param renderType 0: 软解，1: 硬解
     * @return 结果(状态码) {@link FFPlayerCode}
     */
    private native int Open(String path, Object renderWith, int renderType);

    /**
     * 打开视频，并指定硬解/软解（只创建解码器，但不开启解码）,支持从任意点开始播放
     *
     * @param path       播放地址
     * @param renderWith 渲染用的surface
     * @param renderType 0: 软解，1: 硬解
     * @return 结果(状态码) {@link FFPlayerCode}
     */
    private native int Open1(String path, Object renderWith, int renderType, long position);

    /**
     * 打开视频，并指定硬解/软解（只创建解码器，但不开启解码）,支持从任意时间开始播放
     *
     * @param path            播放地址
     * @param renderWith      渲染用的surface
     * @param renderType      0: 软解，1: 硬解
     * @param want_mearicloud 期望开始播放的时间
     * @return 结果(状态码) {@link FFPlayerCode}
     */
    private native int Open2(String path, Object renderWith, int renderType, @Nullable String want_mearicloud,String[] decKey);

    /**
     * 打开视频（只创建解码器，但不开启解码）,支持从任意点开始播放
     *
     * @param path       播放地址
     * @param renderWith 渲染用的surface
     * @param position   起始播放位置
     * @return 结果(状态码) {@link FFPlayerCode}
     */
    private native int Open3(String path, Object renderWith, int renderType, long position, @Nullable String decKey);

    /**
     * 停止当前播放视频，并释放所占用的资源
     */
    private native void Close();

    /**
     * 开始播放视频
     */
    private native void Play();

    /**
     * 暂停播放
     */
    private native void Pause();

    /**
     * 恢复播放
     */
    private native void Resume();

    /**
     * 设置视频播放进度
     *
     * @param i 进度
     */
    private native void Seek(long i);

    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     */
    private native int SetSpeed(double speed);

    /**
     * 视频抓图
     *
     * @param path 抓图后的存放路径
     */
    private native void SnapShot(String path);

    /**
     * 开始录屏
     *
     * @param path 录屏后文件的存放路径
     */
    private native int StartRecord(String path);

    /**
     * 停止录屏
     */
    private native int StopRecord();

    /**
     * 设置回调函数
     *
     * @param callback 回调的处理类
     */
    private native int nativeSetCallback(ffplayer callback);

    /**
     * 播放下一个
     */
    private native int _nativePlayNext(String decKey);

    /**
     * 静音
     */
    private native int _audioMute(boolean isMute);

    /**
     * MediaCodec绑定
     */
    private native void setHwPlayer(Object codec, ByteBuffer byteBuffer);

    /**
     * Used only by reinited to hand the renderer's planes to native.
     */
    private native int setRenderBuffer(ByteBuffer y, ByteBuffer u, ByteBuffer v);

    /**
     * 获取视频文件的总播放时长
     *
     * @return 播放时长
     */
    private native long _getDuration();

    /**
     * 获取播放视频进度
     *
     * @return 进度
     */
    private native long _getPosition();

    /**
     * 根据期望的时间戳，判断播放文件中的位置
     */
    private native long _getFenrofenCloudPositionByTime(String want_mearicloud);

    /**
     * 根据期望的时间戳和url，判断播放文件中的位置
     */
    private native long _getFenrofenCloudPositionByTimeWithUri(@NonNull String want_mearicloud, @NonNull String url);

    /**
     * 根据当前position,返回对应的时间
     */
    private native long _getFenrofenCloudTimeByPosition(long position);

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayCallbackType {
    }
}
