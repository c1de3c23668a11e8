// Stand-in for the Yoosee/Gwell P2P SDK base class com.p2p.core.BaseP2PviewActivity: an Activity holding the P2PView; only the in-tree Base3DGestureActivity and BasePanoActivity extend it.
package com.p2p.core;

import android.app.Activity;

/**
 * Base of the SDK's monitor screens. The hooks the SDK would call on stream events are no-ops
 * here, since no stream ever starts.
 */
public abstract class BaseP2PviewActivity extends Activity {

    /** The monitor's video view; the subclass sets it from its layout. */
    protected P2PView pView;

    /** Prepares pView for the picture shape and crop mode, with detector for 3D gestures. */
    public void initP2PView(int shapeMode, int cropMode, ThreeDGestureDetector detector) {
    }

    protected void onAvBytesPerSec(int bytesPerSec) {
    }

    protected int onPreFinshByLoginAnother() {
        return 0;
    }

    protected void onCaptureScreenResult(boolean haveCapture, int result, boolean isCallBackImage) {
    }

    protected void onGoBack() {
    }

    protected void onGoFront() {
    }

    protected void onExit() {
    }
}
