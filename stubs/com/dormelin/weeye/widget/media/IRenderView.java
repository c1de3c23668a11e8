// Stand-in for the Fenrofen player interface com.dormelin.weeye.widget.media.IRenderView: a view that video is rendered into (implemented by the in-tree FenrofenGlView).
package com.dormelin.weeye.widget.media;

import android.view.View;

public interface IRenderView {
    View getView();

    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degrees);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);
}
