/*
 * Base fragment for playing recorded video through a panorama view, driven by native MediaPlayer
 * calls on the inherited channelId. A subclass calls initPano to create the PanoView and attach it
 * to the parent layout it supplies. When the view reports ready, panoReady asks the subclass to
 * send device commands, picks a show mode from the subtype and starts play. Playback controls send
 * an opcode plus an argument to iRecFilePlayingControl, and gestures on the P2P view are forwarded
 * to the native gesture handler.
 */
package com.p2p.core.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gwell.pano.PanoListener;
import com.gwell.pano.PanoView;
import com.p2p.core.GestureDetector;
import com.p2p.core.MediaPlayer;
import com.p2p.core.pano.PanoParentRelativelayout;
import com.p2p.core.utils.MyUtils;

import java.io.IOException;

public abstract class BasePlayBackFragment extends BaseP2PViewFragment {
    private boolean isFullScreen = true;
    private PanoView panoView;
    private PanoParentRelativelayout Parent;
    /**
     * Replaced by getSubType in panoReady, and only read there to choose the default show mode.
     */
    private int SubType = 33;

    /**
     * Opcodes passed as the second argument of iRecFilePlayingControl by the playback control
     * methods below.
     */
    public static final int NONE = 0; //none
    public static final int PAUSE = 2; //pause
    public static final int START = 3; //start
    public static final int JUMP = 4; //jump
    public static final int NEXT = 5; //next
    public static final int PREVIOUS = 6; //previous
    public static final int NAMEPLAY = 7; //nameplay
    public static final int FASTPLAY = 8; //fastplay
    public static final int FASTPLAY_CANCEL = 9; //fastplay cancel

    /**
     * Subtracted from the centre coordinates and the ratio in setCutRatio before they reach
     * setCutParam.
     */
    private final float xDeviation = 0.005f;
    private final float yDeviation = 0.005f;
    private final float ratioDeviation = 0.015f;
    /**
     * Installed on the parent in initPano, and setParentTouchListner can replace it.
     */
    private PanoParentRelativelayout.PanoParentRelativeListner parentOnclickListner = new PanoParentRelativelayout.PanoParentRelativeListner() {
        @Override
        public void onLinkViewStateChange(boolean isFull) {
            LinkViewStateChange(isFull);
        }

        @Override
        public void onSingleTapUp(View v, MotionEvent e) {
            onParentClick(v);
        }
    };

    private PanoListener panoListener = new PanoListener() {

        @Override
        public void onPanoReady() {
            panoReady();
        }

        @Override
        public void onImageLoaded(int result, String path) {

        }

        @Override
        public void onFrameReady() {

        }

        @Override
        public void onImageSaved(int result, String path) {

        }
    };

    public void LinkViewStateChange(boolean isFull) {
    }


    /**
     * 当parent layout被点击时被回调
     *
     * @param view
     */
    public abstract void onParentClick(View view);

    /**
     * 初始化parent layout
     */
    public abstract <T extends PanoParentRelativelayout> T initParent();

    /**
     * 发送一系列创建需要的指令
     */
    public abstract void callDevice();

    public abstract ViewGroup initRelativeLayout();

    /**
     * 获取封面
     */
    public abstract void captureHeader();

    /**
     * 获取回播类型
     */
    public abstract int getSubType();

    public BasePlayBackFragment() {
    }

    @Override
    protected void onAvBytesPerSec(int bytesPerSec) {
    }

    /**
     * Must run before any method that uses panoView, such as setShowMode, setCutRatio,
     * changeUnityAuto or panoReady, because the view is created only here and those methods do not
     * null-check it. The listener held in parentOnclickListner at this moment is the one attached,
     * and audio on the channel starts muted.
     */
    public void initPano() {
        panoView = new PanoView(getContext());

        Parent = initParent();
        if (Parent == null)
            throw new NullPointerException("initParent must not return null");
        Parent.setPanoParentRelativeListner(parentOnclickListner);
        Parent.addView(this.panoView);
        panoView.setPanoListener(panoListener);
        this.setMute(true);
    }

    public void initP2PView(int channelId, int oriSurfaceId) {
        // Panorama views are switched to full screen at once, which matches the initial true value
        // of isFullScreen.
        initP2PView(channelId, oriSurfaceId, new GestureListener());
        if (this.pView != null && this.pView.isPanorama()) {
            this.pView.fullScreen(this.channelId);
        }
    }

    /**
     * double tap screen
     */
    public void DoubleTap() {
    }

    protected abstract void onP2PViewSingleTap();

    @Override
    public void onResume() {
        super.onResume();
        if (this.panoView != null) this.panoView.resumeView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.panoView != null) this.panoView.pauseView();
    }

    /**
     * Runs from the pano listener once the view is ready. Device commands go first, then the
     * subtype is fetched so the show mode matches it. The view is bound to the channel's current
     * video frame id before play starts, and orientation 1 is Android's portrait value.
     */
    public void panoReady() {
        callDevice();
        this.SubType = getSubType();
        this.setDefaultPanoMode(SubType);
        long frameId = MediaPlayer.getInstance().GetVideoFrameId(this.channelId);
        this.panoView.setVideoFrame(frameId);
        this.startPlay();
        this.setScreenOritation(1);
    }

    /**
     * 180° panorama devices use show mode 6, all others mode 1
     */
    public void setDefaultPanoMode(int subType) {
        if (MyUtils.is180Pano(subType)) {
            panoView.setShowMode(6);
        } else {
            panoView.setShowMode(1);
        }
    }

    /**
     * An IOException from the native call is printed and otherwise ignored.
     */
    public void setMute(boolean mute) {
        try {
            MediaPlayer.getInstance()._SetMute(this.channelId, mute);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored so that a later initPano attaches it, and if the parent already exists it is attached
     * right away.
     */
    public <E extends PanoParentRelativelayout.PanoParentRelativeListner> void setParentTouchListner(E listener) {
        this.parentOnclickListner = listener;
        if (this.Parent != null)
            this.Parent.setPanoParentRelativeListner(listener);

    }

    public void setScreenOritation(int orientation) {
        this.getActivity().setRequestedOrientation(orientation);
    }

    public void setShowMode(int mode) {
        panoView.setShowMode(mode);
    }

    /**
     * start play center bin
     */
    public boolean startPlayBack() {
        int result = MediaPlayer.iRecFilePlayingControl(channelId, START, 0, "test".getBytes());
        // True for any native result except -1, and the same rule holds for pausePlayBack, jump,
        // next, previous, fastPlay and fastPlayCancel.
        return result != -1;
    }

    /**
     * pause play center bin
     */
    public boolean pausePlayBack() {
        int result = MediaPlayer.iRecFilePlayingControl(channelId, PAUSE, 0, "test".getBytes());
        return result != -1;
    }

    /**
     * reset play center bin state
     */
    public int SetNoneState() {
        // Unlike the other controls, returns the raw native result instead of a boolean.
        int result = MediaPlayer.iRecFilePlayingControl(channelId, NONE, 0, "none".getBytes());
        return result;
    }

    /**
     * jump to selection position
     *
     * @param time
     */
    public boolean jump(int time) {
        int result = MediaPlayer.iRecFilePlayingControl(channelId, JUMP, time, "test".getBytes());
        return result != -1;
    }

    /**
     * next
     *
     * @param date
     * @param time
     */
    public boolean next(String date, int time) {
        // The date string's bytes go in as the data argument, with time as the numeric argument.
        int result = MediaPlayer.iRecFilePlayingControl(channelId, NEXT, time, date.getBytes());
        return result != -1;
    }

    /**
     * previous
     *
     * @param date
     * @param time
     */
    public boolean previous(String date, int time) {
        int result = MediaPlayer.iRecFilePlayingControl(channelId, PREVIOUS, time, date.getBytes());
        return result != -1;
    }

    /**
     * fast
     *
     * @param speed
     */
    public boolean fastPlay(int speed) {
        int result = MediaPlayer.iRecFilePlayingControl(channelId, FASTPLAY, speed, "fast".getBytes());
        return result != -1;
    }

    /**
     * cancel fast
     *
     * @param time
     */
    public boolean fastPlayCancel(int time) {
        int result = MediaPlayer.iRecFilePlayingControl(channelId, FASTPLAY_CANCEL, time, "fast".getBytes());
        return result != -1;
    }

    public void saveImage(String path) {
        MediaPlayer.ScreenShot(channelId, path);
    }

    public void setCutRatio(float ratio) {

        // An out-of-range ratio becomes 1, and the cut is centred at 0.5, 0.5.
        if (ratio > 1 || ratio < 0) ratio = 1;

        setCutRatio(0.5f, 0.5f, ratio);
    }

    /**
     * @param radio
     */
    public void setCutRatio(float width, float height, float radio) {
        // Each value outside 0..1 is reset before the fixed deviations are subtracted, the ratio
        // to 1 and the coordinates to 0.5. For example, width 0.5, height 0.5 and ratio 0.8 reach
        // setCutParam as 0.495, 0.495 and 0.785.
        if (radio > 1 || radio < 0)
            radio = 1;

        if (width > 1 || width < 0)
            width = .5f;
        if (height > 1 || height < 0)
            height = .5f;
        panoView.setCutParam(width - xDeviation, height - yDeviation, radio - ratioDeviation);
    }

    public void changeUnityAuto(boolean b) {
        panoView.setWideAngleAuto(b);
    }


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Restores full screen only when the flag says it was left, and the DoubleTap hook
            // runs either way.
            if (!isFullScreen) {
                isFullScreen = true;
                pView.fullScreen(channelId);
            }

            DoubleTap();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            try {
                // An IOException from a native gesture call is printed, and the gesture still
                // returns the superclass result.
                MediaPlayer.getInstance()._OnGesture(2, 1, velocityX,
                        velocityY);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            try {
                MediaPlayer.getInstance()._OnGesture(3, 1, e.getX(), e.getY());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Hands confirmed single taps to the subclass hook before the default handling.
            onP2PViewSingleTap();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
    }

    /**
     * When the measured parent is taller than it is wide, returns half of the height left after
     * subtracting the width and 120, and otherwise 0. A 1080 by 2000 parent gives (2000 - 1080 -
     * 120) / 2 = 400. A parent less than 120 taller than wide yields a negative value, and 0 comes
     * back before the parent exists.
     */
    public int getBlackHigh() {
        if (this.Parent == null) return 0;

        int width = this.Parent.getMeasuredWidth();
        int high = this.Parent.getMeasuredHeight();
        if (high > width) {
            return (high - width - 120) / 2;
        }
        return 0;
    }
}
