// Stand-in for the Fenrofen player class com.dormelin.weeye.widget.media.IjkVideoView: only its MediaCallback interface is used (by the in-tree FenrofenMediaPlayer).
package com.dormelin.weeye.widget.media;

public final class IjkVideoView {

    private IjkVideoView() {
    }

    /** Playback events FenrofenMediaPlayer forwards to the screen. */
    public interface MediaCallback {
        void mediaPlayingCallback();

        void mediaPlayFailedCallback(int code);

        void upDateProgress(long millisecond);

        void showStopRecordVideoView(String path);

        void screenshotSuccess(String path);
    }
}
