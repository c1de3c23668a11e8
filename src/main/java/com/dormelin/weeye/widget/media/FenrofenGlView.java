/*
 * Wraps the PPS GL surface as the render view for the player layer, and getView hands back the
 * surface itself. init overrides the parent's hook: after the parent's setup it registers a holder
 * callback that only logs surface creation, size changes and destruction. The resize, aspect,
 * rotation and render-callback methods leave the view unchanged, and shouldWaitForResize answers
 * false.
 */
package com.dormelin.weeye.widget.media;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;

import com.dormelin.ppsplayer.PPSGLSurfaceView;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class FenrofenGlView extends PPSGLSurfaceView implements IRenderView{

    private static final String TAG = "FenrofenGlView";
    private SurfaceHolder.Callback callback;

    public FenrofenGlView(Context context, int width, int height) {
        super(context, width, height);
    }


    @Override
    protected void init(Context context) {
        // The parent's setup runs before this view adds its own holder callback.
        super.init(context);
        callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                Log.e(TAG, "surfaceCreated: " );
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                Log.e(TAG, "surfaceChanged: "+width+"_"+height );


            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                Log.e(TAG, "surfaceDestroyed: "  );


            }
        };
        mRenderCallbackMap = new ConcurrentHashMap<>(16);
        // Adds the logging callback to this view's own holder, so surface events from the parent's
        // surface are what get logged.
        getHolder().addCallback(callback);
    }

    /**
     * Has no initializer, so the map created in init is the only value it holds.
     */
    private Map<IRenderCallback, Object> mRenderCallbackMap ;

    @Override
    public void addRenderCallback(@NonNull IRenderCallback renderCallback) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback renderCallback) {

    }

    @Override
    public void setAspectRatio(int aspectRatio) {

    }

    @Override
    public void setVideoRotation(int degrees) {

    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {

    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {

    }

    @Override
    public boolean shouldWaitForResize() {
        // Callers are told never to wait for a resize before drawing.
        return false;
    }


}
