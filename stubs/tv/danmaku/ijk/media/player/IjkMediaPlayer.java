// Stand-in for ijkplayer (not on Maven Central): there is no native player here, so preparing reports an error to the listener.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;

    /**
     * Nothing to load: this stand-in has no native libraries.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    @Override
    public void setDataSource(String path) {
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
