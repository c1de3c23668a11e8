/*
 * Turns horizontal flings on a view into swipe callbacks. Each touch event goes to a
 * GestureDetector, whose inner listener compares the fling's start and end points and its speed,
 * then calls onSwipeRight or onSwipeLeft on the TouchListener given at construction.
 */
package com.valsavo.client.fragments.faq;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeWebviewTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;

	public OnSwipeWebviewTouchListener(Context context, TouchListener listener) {
		gestureDetector = new GestureDetector(context, new GestureListener(listener));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector's result is passed back, so an event that is not a handled fling is left to
		// the view's own touch handling.
		return gestureDetector.onTouchEvent(event);
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		// Determines the fling velocity and minimum distance for a fling
		private static final int SWIPE_MIN_DISTANCE = 30;
		private static final int SWIPE_THRESHOLD_VELOCITY = 30;

		private TouchListener touchListener;

		GestureListener(TouchListener touchListener) {
			this.touchListener = touchListener;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning false leaves the press unclaimed, so the view itself still handles it
			// while the detector keeps tracking the gesture.
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean result = false;
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();

				// Only horizontal flings are handled
				if (Math.abs(diffX) > Math.abs(diffY)) {
					// Both limits must be exceeded, distance in pixels and speed in pixels per
					// second. For example, diffX -50, diffY 10 and velocityX -200 pass, and the
					// negative diffX calls onSwipeLeft.
					if (Math.abs(diffX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						if (diffX > 0) {
							touchListener.onSwipeRight();
						} else {
							touchListener.onSwipeLeft();
						}
						result = true;
					}
				}
			} catch (Exception exception) {
				// Any exception is printed and the fling is reported as unhandled.
				exception.printStackTrace();
			}
			return result;
		}

	}
}
