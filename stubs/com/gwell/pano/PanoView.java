// Stand-in for the Gwell panorama SDK view com.gwell.pano.PanoView (native panorama renderer): a plain empty View; it never becomes ready, since no frames exist.
package com.gwell.pano;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PanoView extends View {

    private PanoListener panoListener;
    private int showMode;

    public PanoView(Context context) {
        super(context);
    }

    public PanoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanoListener(PanoListener listener) {
        this.panoListener = listener;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setWideAngleAuto(boolean auto) {
    }

    public void setCutParam(float x, float y, float ratio) {
    }

    /** The decoder's frame handle to draw from; no decoder runs here. */
    public void setVideoFrame(long videoFrameId) {
    }

    public void resumeView() {
    }

    public void pauseView() {
    }
}
