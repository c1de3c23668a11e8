/*
 * Turns pinch gestures on the RtspView's inner PlayerView into a two-state zoom: normal size at
 * scale 1, or a zoomed scale that fills the screen width. Touch events reach the lazily built
 * detector through handleTouchEvent. onScale keeps a running scale and either follows the pinch
 * live or crosses a threshold into zoomIn or zoomOut. onScaleEnd then snaps to whatever state
 * isZoomed holds, and the zoom listener hears only real state changes.
 */
package com.valsavo.client.modules.iot.cameras.rtsp

import android.os.Build
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.google.android.exoplayer2.ui.PlayerView
import com.valsavo.client.R
import com.valsavo.client.utils.getScreenHeight
import com.valsavo.client.utils.getScreenWidth

class RtspVideoScale(val videoView: RtspView) {

	/**
	 * isZoomed is the state a gesture snaps to when it ends; scale is the running pinch product,
	 * which the animation end actions reset to 1 or to the fitted value.
	 */
	private var isZoomed = false
	private var scale = 1f

	private var zoomListener: ((Boolean) -> Unit)? = null

	/**
	 * Blocks a new fit or reset animation while one is running; the animation end actions clear
	 * it.
	 */
	private var isAnimating = false

	fun setZoomListener(listener: (Boolean) -> Unit) {
		zoomListener = listener
	}

	private val scaleDetector by lazy {
		ScaleGestureDetector(videoView.context, object :
			ScaleGestureDetector.SimpleOnScaleGestureListener() {
			override fun onScale(detector: ScaleGestureDetector?): Boolean {
				// Pinches are ignored unless the video is narrower than the screen and the OS is
				// newer than M.
				if (!isNarrowVideo()) return false

				scale *= detector?.scaleFactor ?: return false
				scale = 0.5f.coerceAtLeast(Math.min(scale, 2.0f))

				// For a 16:9 video (aspect about 1.78) the max is 1.2, so scale 1 times factor 1.3
				// gives 1.3 and switches to zoomed; returning false lets the detector keep
				// accumulating movement.
				if (scale > getMaxScale() && !isZoomed) {
					zoomIn()

					return false
				} else if (scale <= getMinScale() && isZoomed) {
					zoomOut()

					return false
				} else if (!isZoomed && scale > 1
					|| isZoomed && scale < 1
				) {
					videoView.findViewById<PlayerView>(R.id.video_view).scaleX = scale
					videoView.findViewById<PlayerView>(R.id.video_view).scaleY = scale
				}

				return true
			}

			override fun onScaleEnd(detector: ScaleGestureDetector?) {
				super.onScaleEnd(detector)

				if (!isNarrowVideo()) return

				if (isZoomed) {
					zoomIn()
				} else {
					zoomOut()
				}
			}
		})
	}


	private fun isNarrowVideo(): Boolean {
		return (videoView.getVideoWidth()
			?: 0) < getScreenWidth() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M
	}

	private fun zoomOut() {
		// The listener fires only on a real change, and isZoomed is updated even when the
		// animation is skipped.
		if (isZoomed) {
			zoomListener?.invoke(false)
		}

		isZoomed = false

		if (isAnimating) return
		isAnimating = true

		resetScale()
	}

	private fun zoomIn() {
		if (!isZoomed) {
			zoomListener?.invoke(true)
		}
		isZoomed = true

		if (isAnimating) return
		isAnimating = true

		fitToScreen()
	}

	private fun resetScale() {
		scale = 1f

		videoView.findViewById<PlayerView>(R.id.video_view).apply {
			animate()
				.scaleX(1f)
				.setInterpolator(DecelerateInterpolator())
				.withEndAction {
					isAnimating = false
					scale = 1f
				}
				.duration = 200
		}
		videoView.findViewById<PlayerView>(R.id.video_view).apply {
			animate()
				.scaleY(1f)
				.setInterpolator(DecelerateInterpolator())
				.withEndAction {
					isAnimating = false
					scale = 1f
				}
				.duration = 200
		}
	}


	private fun fitToScreen() {
		val videoHeight = videoView.getVideoHeight()
		val videoWidth = videoView.getVideoWidth()

		// Fit the video height to the screen, then scale so its width fills the screen
		val scale = if (videoHeight != null && videoWidth != null) {
			val heightScale = getScreenHeight().toFloat() / videoHeight

			getScreenWidth() / (videoWidth * heightScale)
		} else {
			getScreenWidth().toFloat() / videoView.findViewById<PlayerView>(R.id.video_view).width
		}

		videoView.findViewById<PlayerView>(R.id.video_view).apply {
			animate()
				.scaleX(scale)
				.setInterpolator(AccelerateInterpolator())
				.withEndAction {
					isAnimating = false
					this@RtspVideoScale.scale = scale
				}
				.duration = 200
		}
		videoView.findViewById<PlayerView>(R.id.video_view).apply {
			animate()
				.scaleY(scale)
				.setInterpolator(AccelerateInterpolator())
				.withEndAction {
					isAnimating = false
					this@RtspVideoScale.scale = scale
				}
				.duration = 200
		}
	}


	/**
	 * Aspects from 1.2 to 1.4, such as 4:3, need a pinch past 1.4 to zoom in; an unknown aspect
	 * uses 1.
	 */
	private fun getMaxScale(): Float {
		val videoAspect = videoView.getVideoAspect() ?: return 1f

		return if (videoAspect in 1.2f..1.4f) 1.4f else 1.2f
	}

	/**
	 * The same aspect range zooms out at 1 or below, while other aspects zoom out at 1.1; an
	 * unknown aspect uses 1.
	 */
	private fun getMinScale(): Float {
		val videoAspect = videoView.getVideoAspect() ?: return 1f

		return if (videoAspect in 1.2f..1.4f) 1f else 1.1f
	}

	fun handleTouchEvent(event: MotionEvent?) {
		scaleDetector.onTouchEvent(event)
	}
}
