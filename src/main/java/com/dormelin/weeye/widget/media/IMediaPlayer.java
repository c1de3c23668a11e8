package com.dormelin.weeye.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Player contract used by the media widgets. Besides MediaPlayer-style calls, it adds an m3u8
 * source with a start time, JPEG snapshots, MP4 recording and audio mute.
 */
public interface IMediaPlayer {
    void    init();

    void    setDisplay(SurfaceHolder sh);

    void    setSurface(Surface surface);

    void    setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * The start time is a string and is passed through unparsed. In FenrofenMediaPlayer this call
     * only stores the uri and time; playback begins in start_m3u8.
     */
    void    setDataSource_m3u8(String uri,String StartTime) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    @TargetApi(14)
    void    setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void    setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

    String  getDataSource();

    void    prepareAsync() throws IllegalStateException;

    void    start() throws IllegalStateException;
    /**
     * The start time given here replaces the one given to setDataSource_m3u8.
     */
    void    start_m3u8(String StartTime) throws IllegalStateException;

    void    stop() throws IllegalStateException;

    void    pause() throws IllegalStateException;

    void    resume() throws IllegalStateException;

    void    setScreenOnWhilePlaying(boolean screenOn);

    /**
     * Returns the engine's int result unchanged.
     */
    int     setSpeed(double speed);

    int     getVideoWidth();

    int     getVideoHeight();

    int     getVideoSarNum();

    int     getVideoSarDen();

    boolean isPlaying();

    long    getCurrentPosition();

    long    getDuration();

    void    seekTo(long msec) throws IllegalStateException;

    /**
     * The return value need not mean the snapshot was written; FenrofenMediaPlayer returns true even
     * when it cannot attempt one.
     */
    boolean snapShotJepg(String filePath);

    boolean recordMp4Start(String fileName);

    void    recordMp4Stop();

    int     audioMute(boolean cmd);

    /**
     * In FenrofenMediaPlayer this is empty; release() is the call that tears down the engine.
     */
    void    destroy();

    void    release();

    @Deprecated
    void    setWakeMode(Context context, int mode);

    void    setLooping(boolean looping);

    boolean isLooping();

    void    setVolume(float leftVolume, float rightVolume);

    int     getAudioSessionId();

    @Deprecated
    void setKeepInBackground(boolean keepInBackground);

    void setAudioStreamType(int streamtype);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /**
     * Error and info codes are matched by value alone. MEDIA_ERROR_UNKNOWN and MEDIA_INFO_UNKNOWN
     * are both 1, so the listener that receives the code decides its meaning.
     */
    int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    /**
     * Bitstream is not conforming to the related coding standard or file spec.
     */
    int MEDIA_ERROR_MALFORMED = -1007;

    /**
     * Some operation takes too long to complete.
     */
    int MEDIA_ERROR_TIMED_OUT = -110;

    /**
     * File or network related operation errors.
     */
    int MEDIA_ERROR_IO = -1004;

    /**
     * The media framework does not support the feature.
     */
    int MEDIA_ERROR_UNSUPPORTED = -1010;

    /**
     * Media server died. In this case, the application must release the
     * MediaPlayer object and instantiate a new one.
     */
    int MEDIA_ERROR_SERVER_DIED = 100;

    /**
     * Unspecified media player error.
     */
    int MEDIA_ERROR_UNKNOWN = 1;

    /**
     * Unspecified media player info.
     */
    int MEDIA_INFO_UNKNOWN = 1;

    /**
     * The player just pushed the very first video frame for rendering.
     *
     * @see OnInfoListener
     */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /**
     * The player just pushed the very first audio frame for rendering.
     *
     * @see OnInfoListener
     */
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    /**
     * MediaPlayer is temporarily pausing playback internally in order to
     * buffer more data.
     */
    int MEDIA_INFO_BUFFERING_START = 701;

    /**
     * MediaPlayer is resuming playback after filling buffers.
     */
    int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * Bandwidth in recent past.
     */
    int MEDIA_INFO_NETWORK_BANDWIDTH = 703;

    /**
     * Bad interleaving means that a media has been improperly interleaved or not
     * interleaved at all, e.g has all the video samples first then all the audio
     * ones. Video is playing but a lot of disk seek may be happening.
     */
    int MEDIA_INFO_BAD_INTERLEAVING = 800;

    /**
     * The media is not seekable (e.g live stream).
     */
    int MEDIA_INFO_NOT_SEEKABLE = 801;

    /**
     * A new set of metadata is available.
     */
    int MEDIA_INFO_METADATA_UPDATE = 802;

    /**
     * Subtitle track was not supported by the media framework.
     */
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    /**
     * Reading the subtitle track takes too long.
     */
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    /**
     * The video rotation changed.
     * 
     * @see OnInfoListener
     */
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    /**
     * MediaPlayer is started as the next player.
     * 
     * @see OnInfoListener
     */
    int MEDIA_INFO_STARTED_AS_NEXT = 2;

    /**
     * The video is too complex for the decoder: it can't decode frames fast
     * enough. Possibly only the audio plays fine at this stage.
     */
    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    /**
     * Failed to handle timed text track properly.
     *
     * @see OnInfoListener
     */
    int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
}
