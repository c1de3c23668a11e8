/*
 * Turns touch gestures on a P2P video view into zoom and tap callbacks for subclasses. initP2PView
 * builds a ThreeDGestureDetector with the inner listener, which turns drags into onZoomPicture
 * calls and taps into onP2PViewSingleTap. DoubleTap handles double taps on a panoramic view
 * itself. Public flags hold screen mode, orientation and flip state, and setMute forwards to the
 * MediaPlayer returned by getInstance.
 */
package com.p2p.core;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import java.io.IOException;

public abstract class Base3DGestureActivity extends BaseP2PviewActivity {
    int count;
    /**
     * 展示信息事件
     */
    private final int MSG_SHOW_CAPTURERESULT = 2;
    /**
     * Minimum drag distance in pixels on each axis before onSingleMove reacts; a drag shorter than
     * this on either axis is ignored.
     */
    private final int MINX = 100;
    private final int MINY = 100;

    /**
     * 向左转
     */
    private final int USR_CMD_OPTION_PTZ_TURN_LEFT = 0;
    /**
     * 向右转
     */
    private final int USR_CMD_OPTION_PTZ_TURN_RIGHT = 1;
    /**
     * 向上转
     */
    private final int USR_CMD_OPTION_PTZ_TURN_UP = 2;
    /**
     * 向下转
     */
    private final int USR_CMD_OPTION_PTZ_TURN_DOWN = 3;
    public boolean isFullScreen = false;
    public boolean isLand = true;
    public boolean isHalfScreen = true;
    public boolean isHorizontalFlip = false;
    public boolean isVerticalFlip = false;

    /**
     * 双击P2PView：仅在全景且形状类型为4时生效，四分屏时缩小图像，否则放大图像
     */
    public void DoubleTap(MotionEvent event) {
        // Nothing happens unless pView exists, shows a panorama and has shape type 4; in four-face
        // mode the tap zooms out at the touch point, otherwise it zooms in there.
        if (null != pView) {
            if (pView.isPanorama() == true) {
                if (this.pView.getShapeType() == 4) {
                    if (this.pView.getIsFourFace()) {
                        this.pView.ZoomOutPanom(event.getX(), event.getY());
                    } else {
                        this.pView.ZoomINPanom(event.getX(), event.getY());
                    }
                }
            }
        }
    }

    private String TAG = "BaseMonitorActivity";

    /**
     * 初始化P2PView
     *
     * @param shapemode 视图模式
     * @param cropMode  显示模式
     */
    public void initP2PView(int shapemode, int cropMode) {
        // The detector reports drags and taps to ThreeGestureListener, which turns them into
        // onZoomPicture and onP2PViewSingleTap calls.
        initP2PView(shapemode, cropMode, new ThreeDGestureDetector(Base3DGestureActivity.this, new ThreeGestureListener()));
    }

    /**
     * 初始化缩放监听
     *
     * @param shapemode int height,
     * @param cropMode  int width
     */
    public void initScaleView(int shapemode, int cropMode) {
        // cropMode is used as the screen width and shapemode as the height, as the parameter tags
        // state, before zoom gestures are turned on.
        pView.setScreen_W(cropMode);
        pView.setScreen_H(shapemode);
        pView.setIsUseZoomGesture(true);
    }

    /**
     * 设置是否半屏，半屏时重置计数
     *
     * @param isHalfScreen 是否半屏
     */
    public void setHalfScreen(boolean isHalfScreen) {
        this.isHalfScreen = isHalfScreen;
        // count is reset only when entering half screen; passing false keeps its value.
        if (isHalfScreen == true) {
            this.count = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 记录触摸坐标
     *
     * @return 始终返回true，消耗事件
     */
    public boolean onP2PViewTouch(MotionEvent event) {
        Log.d("get_three_data", "onP2PViewTouch:x=" + event.getX() + " ;y= " + event.getY());
        return true;
    }

    private class ThreeGestureListener implements ThreeDGestureDetector.ThreeDGestureListener {
        @Override
        public void onSingleMove(MotionEvent e1, MotionEvent e2) {
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            // Both axes must move at least 100 pixels, so a drag of x=150, y=80 returns here
            // without a callback.
            if (Math.abs(x) < MINX || Math.abs(y) < MINY) {
                return;
            }
            // A down-right drag zooms in from e1 to e2. An up-left drag zooms out with the points
            // swapped so the start is still the upper-left point: a drag from (300,300) to
            // (100,100) gives start (100,100). Mixed directions such as x=150, y=-120 do nothing.
            if (x > 0 && y > 0) {
                onZoomPicture(e1.getX(), e1.getY(), e2.getX(), e2.getY(), ThreeDGestureType.ZOOM_IN_PICTURE);
            } else if (x < 0 && y < 0) {
                onZoomPicture(e2.getX(), e2.getY(), e1.getX(), e1.getY(), ThreeDGestureType.ZOOM_OUT_PICTURE);
            }
        }

        @Override
        public void onSingleTap(MotionEvent e) {
            onP2PViewSingleTap(e);
        }
    }

    protected abstract void onP2PViewSingleTap(MotionEvent e);

    public enum ThreeDGestureType {
        USELESS,
        ZOOM_IN_PICTURE,
        ZOOM_OUT_PICTURE;
    }

    public void setIsLand(boolean isLand) {
        this.isLand = isLand;
    }

    protected abstract void onZoomPicture(float startX, float startY, float endX,
                                          float endY, ThreeDGestureType gestureType);

    protected abstract void turnCamera();

    @Override
    protected void onAvBytesPerSec(int bytesPerSec) {
    }

    public void setMute(int channel, boolean mute) {
        try {
            // An IOException is only printed, so callers get no sign that muting failed.
            MediaPlayer.getInstance()._SetMute(channel, mute);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * isHorizontalFlip 左/右, isVerticalFlip 上/下
     */
    public void gestureFlip(boolean isHorizontalFlip, boolean isVerticalFlip) {
        // Only stores the flags; nothing here changes the view.
        this.isHorizontalFlip = isHorizontalFlip;
        this.isVerticalFlip = isVerticalFlip;
    }

}
