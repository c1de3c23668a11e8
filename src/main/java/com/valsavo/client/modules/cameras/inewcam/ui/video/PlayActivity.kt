/*
 * Hosts camera playback with a pager under the player whose first page is the online view, and
 * switches the player between a portrait layout with a 16:9 frame and a landscape fullscreen
 * layout. onCreate and the orientation callbacks go through setupPlayerLayout, which picks
 * applyLandscapeLayout or applyPortraitLayout and then tells the presenter. Those two methods move
 * the seek bar between its minimized and fullscreen containers, hide or show the chrome, and set
 * isLandOrient, which setupPlayerLayout reads afterwards for the fullscreen icon.
 * Picture-in-picture mode hides the chrome without changing layouts.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import coil.load
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.inewcam.monitor.INewCamActivity
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayActivity : INewCamActivity() {

	/**
	 * Top padding of the root in portrait, restored on leaving fullscreen because the landscape
	 * layout zeroes it.
	 */
	private var savedPaddingTop = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding.pager?.adapter = PlayPagerAdapter()
		binding.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
			}

			override fun onPageSelected(position: Int) {
				// Only the first page notifies the presenter, while the indicator follows every
				// page.
				if (position == 0) {
					presenter.pageOnlineSelected()
				}
				binding.pageIndicator?.setActiveItem(position)
			}

			override fun onPageScrollStateChanged(state: Int) {
			}
		})

		inewCamCalendar.calendarPage.closeCalendar.setOnClickListener {
			binding.pager?.setCurrentItem(0, true)
		}
		inewCamCalendar.dayVideoPage.closePage.setOnClickListener {
			// Switches the day view back to the calendar before returning to the first page.
			showCalendarPage(true)
			binding.pager?.setCurrentItem(0, true)
		}
		binding.inewCamPlayer.icFullscreen.setOnClickListener {
			// Forces the orientation opposite to the current layout. After three seconds it hands
			// control back to the sensor so that later device rotation works again.
			requestedOrientation = if (isLandOrient) {
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			} else {
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			}
			lifecycleScope.launch {
				withContext(dispatcherIO) {
					delay(3.seconds)
				}
				requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
			}
		}

		// Captured before the first layout pass, which zeroes the padding when starting in
		// landscape.
		savedPaddingTop = binding.root.paddingTop
		setupPlayerLayout(binding.inewCamPlayer.texture.layoutParams as ConstraintLayout.LayoutParams, isLandscape)
	}

	@RequiresApi(Build.VERSION_CODES.O)
	override fun onPictureInPictureModeChanged(
		isInPictureInPictureMode: Boolean,
		newConfig: Configuration
	) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
		// returnedFromPIP is set on leaving picture-in-picture and is not cleared here.
		presenter.enteredInPIP = isInPictureInPictureMode
		if (!isInPictureInPictureMode) {
			presenter.returnedFromPIP = true
		}
		binding.toolbar?.isVisible = !isInPictureInPictureMode
		binding.pager?.isVisible = !isInPictureInPictureMode
		binding.pageIndicator?.isVisible = !isInPictureInPictureMode
		binding.inewCamPlayer.videoControls.isVisible = !isInPictureInPictureMode
	}

	override fun setLandscapeOrientation() {
		this.onConfigurationChanged()
		super.setLandscapeOrientation()
		presenter.talkCanceled()
		// The layout switches only on API 24 and above, where isInPictureInPictureMode exists. It
		// also does not switch while in picture-in-picture, where onPictureInPictureModeChanged
		// already hides the chrome.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode) {
			// Включение полноэкранного режима
			setupPlayerLayout(binding.inewCamPlayer.texture.layoutParams as ConstraintLayout.LayoutParams, true)
			hideSystemBars()
		}
		binding.toolbar?.menu?.close()
	}

	override fun setPortraitOrientation() {
		this.onConfigurationChanged()
		super.setPortraitOrientation()
		presenter.talkCanceled()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode) {
			// Выключение полноэкранного режима
			setupPlayerLayout(binding.inewCamPlayer.texture.layoutParams as ConstraintLayout.LayoutParams, false)
			showSystemBars()
		}
	}

	private fun setupPlayerLayout(params: ConstraintLayout.LayoutParams?, isLandscape: Boolean) {
		// Landscape clears the ratio so the texture fills the screen, while portrait keeps it at
		// 16:9.
		if (isLandscape) {
			params?.dimensionRatio = ""
			applyLandscapeLayout(params)
		} else {
			params?.dimensionRatio = "16:9"
			applyPortraitLayout(params)
		}
		// isLandOrient has just been set by the apply method above, so the icon and the presenter
		// reflect the new mode.
		binding.inewCamPlayer.icFullscreen.load(
			if (isLandOrient) R.drawable.ic_exit_fullscreen else R.drawable.ic_fullscreen
		)
		// Reassigning the params makes the texture pick up the changed ratio and bias.
		params?.apply {
			binding.inewCamPlayer.texture.layoutParams = this
		}
		presenter.fullscreenStateChanged(isLandOrient)
	}

	private fun applyLandscapeLayout(params: ConstraintLayout.LayoutParams?) {
		binding.inewCamPlayer.inewCamPlayer.layoutParams = ConstraintLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT
		)

		// Restored by applyPortraitLayout. A second landscape pass with no portrait pass in
		// between keeps the value saved before the padding was zeroed.
		if (!isLandOrient) savedPaddingTop = binding.root.paddingTop
		with(AndroidUtils) { binding.root.setPaddingRTL(0, 0, 0, 0) }
		window.setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		)
		binding.toolbar?.isGone = true
		binding.pager?.isGone = true
		binding.pageIndicator?.isGone = true
		window.setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		)
		binding.content.setBackgroundColor(ContextCompat.getColor(this, com.valsavo.client.theme.R.color.azure_brown))

		// Centres the video vertically, while the portrait layout sets 0 to pin it to the top.
		params?.verticalBias = 0.5f

		val seekbarContainer = binding.seekBar
		binding.minimizedSeekbarContainer?.removeView(seekbarContainer)

		val seekbarLayoutParams = FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.WRAP_CONTENT
		)
		// spacing_3xl in pixels, used on both sides. Start and end margins are set as well so the
		// inset also holds in right-to-left layouts.
		val margin = this.let { r -> with(AndroidUtils) { r.px(com.valsavo.client.theme.R.dimen.spacing_3xl) } }
		seekbarLayoutParams.setMargins(margin, 0, margin, 0)
		seekbarLayoutParams.marginStart = margin
		seekbarLayoutParams.marginEnd = margin
		// addView throws IllegalStateException when the view still has a parent. The fallback
		// empties the fullscreen container and tries once more.
		try {
			binding.fullscreenSeekbarContainer?.addView(seekbarContainer, seekbarLayoutParams)
		} catch (_: IllegalStateException) {
			binding.fullscreenSeekbarContainer?.removeAllViews()
			binding.fullscreenSeekbarContainer?.addView(seekbarContainer, seekbarLayoutParams)
		}

		// Set last, after the padding check above has read the previous value.
		isLandOrient = true
	}

	private fun applyPortraitLayout(params: ConstraintLayout.LayoutParams?) {
		binding.toolbar?.isVisible = true

		binding.inewCamPlayer.inewCamPlayer.layoutParams = ConstraintLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		)
		val constraint = ConstraintSet()
		constraint.clone(binding.content)
		// Puts the player below the toolbar again in portrait.
		constraint.connect(R.id.inew_cam_player, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM, 0)
		constraint.applyTo(binding.content)

		binding.pager?.isVisible = true
		binding.pageIndicator?.isVisible = true
		with(AndroidUtils) { binding.root.setPaddingRTL(0, savedPaddingTop, 0, 0) }
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		binding.toolbar?.isVisible = true
		binding.content.setBackgroundColor(ThemeColorsRepository.surfaceColor(this))

		params?.verticalBias = 0f

		val seekbarContainer = binding.seekBar
		binding.fullscreenSeekbarContainer?.removeView(seekbarContainer)
		val seekbarLayoutParams = FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.WRAP_CONTENT
		)
		try {
			binding.minimizedSeekbarContainer?.addView(seekbarContainer, seekbarLayoutParams)
		} catch (_: IllegalStateException) {
			binding.minimizedSeekbarContainer?.removeAllViews()
			binding.minimizedSeekbarContainer?.addView(seekbarContainer, seekbarLayoutParams)
		}
		isLandOrient = false
	}
}
