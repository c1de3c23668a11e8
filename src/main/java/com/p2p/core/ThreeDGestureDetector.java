/*
 * Classifies a single-finger touch sequence as a tap or a move and reports it to the listener when
 * the finger lifts. onTouchEvent keeps state across calls: DOWN records the start point and a copy
 * of the event, MOVE turns a tap into a move on any coordinate change, a second pointer discards
 * the gesture, and UP decides by distance and then resets. Events are expected in the usual DOWN,
 * MOVE, UP order.
 */
package com.p2p.core;

import android.content.Context;
import android.view.MotionEvent;

public class ThreeDGestureDetector {

    /**
     * 移动大于此数值，判读为移动手势
     */
    public static final int MIN_MOVE_DISTANCE = 10;

    public ThreeDGestureDetector(Context context, ThreeDGestureListener listener) {
        this.listener = listener;
    }

    public enum ThreeDGestureType {
        USE_LESS,
        SINGLE_TAP,
        SINGLE_MOVE,

    }

    /**
     * May be null; each callback in onTouchEvent is guarded by a null check.
     */
    ThreeDGestureListener listener;
    boolean isMultiplePointer = false;

    public interface ThreeDGestureListener {
        void onSingleTap(MotionEvent upEvent);

        void onSingleMove(MotionEvent downEvent, MotionEvent upEvent);
    }

    private ThreeDGestureType gestureType = ThreeDGestureType.USE_LESS;
    private float downX = -1, downY = -1;


    /**
     * Straight-line pixel distance between the primary pointers; returns 0 if either event is
     * null. For example, down at (0,0) and up at (6,8) give 10, which is not below
     * MIN_MOVE_DISTANCE, so it is reported as a move.
     */
    private double calculateDistance(MotionEvent motionEvent1, MotionEvent motionEvent2) {
        if (null == motionEvent1 || null == motionEvent2) {
            return 0;
        }
        return Math.sqrt(Math.pow(motionEvent1.getX() - motionEvent2.getX(), 2)
                + Math.pow(motionEvent1.getY() - motionEvent2.getY(), 2));
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index bits so ACTION_POINTER_DOWN matches for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (ThreeDGestureType.SINGLE_MOVE == gestureType) {
                    if (null != listener) {
                        // A move whose end lies within MIN_MOVE_DISTANCE of the start, such as a 3
                        // px drift, is still reported as a tap.
                        if (MIN_MOVE_DISTANCE > calculateDistance(downPointEvent, event)) {
                            listener.onSingleTap(event);
                        } else {
                            listener.onSingleMove(downPointEvent, event);
                        }
                    }
                } else if (ThreeDGestureType.SINGLE_TAP == gestureType) {
                    if (null != listener) {
                        listener.onSingleTap(event);
                    }
                }
                // A USE_LESS gesture reaches here with no callback; the reset starts the next
                // sequence from a clean state.
                gestureType = ThreeDGestureType.USE_LESS;
                downY = downX = -1;
                if (null != downPointEvent) {
                    downPointEvent.recycle();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() > 1) {
                    gestureType = ThreeDGestureType.USE_LESS;
                } else {
                    gestureType = ThreeDGestureType.SINGLE_TAP;
                    downX = event.getX();
                    downY = event.getY();
                }
                // A copy is kept because the passed event object may be reused after dispatch, and
                // UP needs the start position.
                downPointEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // In a single-pointer gesture, any change from the down coordinates, even one
                // pixel, marks a move; the UP branch then uses MIN_MOVE_DISTANCE to tell tap from move.
                if (ThreeDGestureType.USE_LESS != gestureType
                        && (downX != event.getX() || downY != event.getY())) {
                    gestureType = ThreeDGestureType.SINGLE_MOVE;
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Once USE_LESS, the MOVE branch cannot revive the gesture, so the following UP
                // fires nothing.
                gestureType = ThreeDGestureType.USE_LESS;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Copy of the latest DOWN event, compared against the UP event and recycled there.
     */
    private MotionEvent downPointEvent;

}
