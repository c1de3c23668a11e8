// Stand-in for the ijkplayer video widget IjkVideoView (not on Maven Central): a plain SurfaceView with the members VideoActivity and PlayFragment call; there is no player, so nothing plays and no listener is ever called.
package com.valsavo.client.ui.custom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends SurfaceView {
    private Uri uri;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void start() {
    }

    public void pause() {
    }

    public void suspend() {
    }

    public void stopPlayback() {
        uri = null;
    }

    public boolean isPlaying() {
        return false;
    }
}
