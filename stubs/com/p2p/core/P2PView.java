// Stand-in for the Yoosee/Gwell P2P SDK view com.p2p.core.P2PView: a plain SurfaceView that the native player would draw into; without a camera it stays empty.
package com.p2p.core;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The video surface of a camera channel. Layout calls (full/half screen, orientation, scale) only
 * record their arguments; touches go to the gesture detector the app sets.
 */
public class P2PView extends SurfaceView {

    /** Picture layout type and scale the app copies from a device's reply. */
    public static int type;
    public static int scale;

    /** Window and gesture events of the view. */
    public interface OnP2pViewListener {
        void onSetWindow();

        void onZoomView(int width, int height, float rate);

        void onStopMove();

        void onLayoutTypeSep();

        int onMovePicture(int panX, int panY);
    }

    private GestureDetector gestureDetector;
    private OnP2pViewListener onP2PViewListener;
    private int deviceType;
    private boolean fullScreen;
    private int orientation;

    public P2PView(Context context) {
        super(context);
    }

    public P2PView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack() {
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public void setonP2PViewListener(OnP2pViewListener listener) {
        this.onP2PViewListener = listener;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void fullScreen() {
        fullScreen = true;
    }

    public void fullScreen(int channel) {
        fullScreen = true;
    }

    public void halfScreen() {
        fullScreen = false;
    }

    public void halfScreen(int channel) {
        fullScreen = false;
    }

    public void setLayoutType(int layoutType) {
    }

    public void setOritation(int channel, int orientation) {
        this.orientation = orientation;
    }

    public void setSurfaceScale(int channel, float scale) {
    }

    /** The single-channel form the older camera screens call. */
    public void setSurfaceScale(float scale) {
    }

    /** Scales the picture about (x, y); the app's subclass tracks the zoom level here. */
    public void setVideoScale(int x, int y, float scale) {
    }

    public void setAutoCruise(int state, int direction) {
    }

    public void changeWindow(int channel) {
    }

    public void reSet() {
    }

    public boolean isPanorama() {
        return false;
    }

    public void FilpAction(int xRate, int yRate) {
    }

    // ---- panorama (3D) cameras, used by the SDK's Base3DGestureActivity ----

    public int getShapeType() {
        return 0;
    }

    public boolean getIsFourFace() {
        return false;
    }

    public void ZoomINPanom(float x, float y) {
    }

    public void ZoomOutPanom(float x, float y) {
    }

    public void setScreen_W(int width) {
    }

    public void setScreen_H(int height) {
    }

    public void setIsUseZoomGesture(boolean use) {
    }

    /**
     * Tells the screens that this view's window is ready, so they may start the channel. The app
     * listens for this action both as a local and as an in-app broadcast.
     */
    public void sendStartBrod(int channel) {
        Intent intent = new Intent("com.p2p.core.P2P_WINDOW_READY_TO_START");
        intent.putExtra("channelId", channel);
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }
}
