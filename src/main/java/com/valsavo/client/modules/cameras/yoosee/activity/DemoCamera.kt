/*
 * Runs a demo camera screen with no presenter, where the control icons only flip their selected
 * state and the screenshot icon only shows a toast. Rotation drives the layout: the
 * setLandscapeOrientation and setPortraitOrientation overrides call applyOrientationLayout, which
 * switches between the full-screen player and the normal portrait layout. It also tells the
 * "player" fragment when that fragment implements IFullfscreenFragment. The full-screen and
 * half-screen buttons, and swiping back to the first pager page, lock the orientation and hand it
 * back to the sensor after three seconds. The fullScreen flag, the saved top padding and the saved
 * play-frame height are shared between enterFullScreen and exitFullScreen.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.valsavo.client.R
import com.valsavo.client.base.IFullfscreenFragment
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityDemoCameraBinding
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DemoCamera : BaseActivityMvp() {
	private val binding: ActivityDemoCameraBinding by viewBinding(CreateMethod.INFLATE)
	private val pagerAdapter by lazy { ViewPagerAdapter() }
	private val clickListener = View.OnClickListener { onControlClick(it) }
	private val dots = ArrayList<View>()
	/**
	 * Play-frame height saved by enterFullScreen and restored by exitFullScreen. Exit restores it
	 * only while fullScreen is true, and only enter sets that flag after saving, so this initial
	 * value is replaced before it is read.
	 */
	private var playFrameHeight = 111
	/**
	 * Root top padding saved by enterFullScreen and put back by exitFullScreen. It stays 0 if exit
	 * runs before any enter.
	 */
	private var paddingTop = 0
	/**
	 * True from enterFullScreen until exitFullScreen or a swipe back to page 0 clears it.
	 */
	private var fullScreen = false
	/**
	 * Main-looper handler created in onCreate. Everything posted to it is removed in onStop.
	 */
	private var handler : Handler? = null

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		setContentView(binding.root)


		binding.imPlaceholderHistoryCamera.load(ThemeColorsRepository.changeDrawableColor(this,R.drawable.ic_placeholder_history_camera))
		binding.toolbar.setTitle(R.string.demo_devices_camera_kitchen)
		binding.toolbar.setNavigationOnClickListener{onBackClick(it)}
		binding.ivDefence.setOnClickListener(::toggleDefence)
		binding.ivRecordvideo.setOnClickListener(::toggleRecordVideo)
		binding.ivMute.setOnClickListener(::toggleMute)
		binding.ivScreenshot.setOnClickListener(::onScreenshotClick)
		binding.ivOpenDoor.setOnClickListener(::toggleOpenDoor)
		binding.ivSpeak.setOnClickListener(::toggleSpeak)
		// initComponents later replaces this listener with one that calls halfClick directly,
		// which has the same effect.
		binding.ivHalfScreen.setOnClickListener(clickListener)
		binding.ivFullScreen.setOnClickListener(clickListener)
		binding.ivFullScreen.visibility = View.VISIBLE
		handler = Handler(Looper.getMainLooper())
		// Builds the pager first, because initIndicators fills the dots list that the pager
		// callback indexes. It then applies the layout that matches the current orientation.
		lifecycleScope.launch {
			initComponents()
			initIndicators()
			applyOrientationLayout(isLandscape)
		}
	}

	override fun onStart()
	{
		super.onStart()
		handler?.apply {
			// The runnable re-posts itself every second until onStop clears the handler queue.
			post(object : Runnable
			{
				override fun run()
				{
					handler?.postDelayed(this, 1000)
				}
			})
		}
		binding.tvSpectators.startAnimation(AnimationUtils.loadAnimation(this@DemoCamera, R.anim.specators_change))
	}

	override fun onStop()
	{
		super.onStop()
		handler!!.removeCallbacksAndMessages(null)
	}

	override fun setLandscapeOrientation()
	{
		super.setLandscapeOrientation()
		applyOrientationLayout(true)
	}

	override fun setPortraitOrientation()
	{
		super.setPortraitOrientation()
		applyOrientationLayout(false)
	}

	override fun attachPresenter()
	{
	}

	override fun getContext(): Context = this

	/**
	 * No presenter is attached, and attachPresenter is empty, so all state lives in the views and
	 * fields here.
	 */
	override fun getPresenter(): IPresenter<out MvpView>? = null

	override fun onlyPortraitOnPhone(): Boolean = false

	private fun applyOrientationLayout(isLandscape: Boolean)
	{
		val fragment = supportFragmentManager.findFragmentByTag("player")
		if (isLandscape)
			enterFullScreen(fragment)
		else exitFullScreen(fragment)
	}

	/**
	 * Exposes two views that already exist in the activity layout instead of inflating pages.
	 * isViewFromObject can use identity because the key returned is the view itself.
	 */
	inner class ViewPagerAdapter : PagerAdapter()
	{
		override fun getCount(): Int = 2

		override fun isViewFromObject(view: View, key: Any): Boolean
		{
			return view == key
		}

		override fun instantiateItem(collection: ViewGroup, position: Int): Any
		{
			// Position 0 is the controls page and any other position the videos page. getCount is
			// 2, so only positions 0 and 1 occur.
			return findViewById<View>(if (position == 0) R.id.page_controls else R.id.page_videos)
		}
	}

	private fun initComponents()
	{
		binding.ivHalfScreen.setOnClickListener {
			halfClick()
		}
		binding.fullscreenControl.visibility = View.GONE
		binding.ivLive.isSelected = false
		binding.pager.adapter = pagerAdapter
		binding.list.emptyView = binding.placeholder
		binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener
		{
			override fun onPageScrollStateChanged(state: Int) = Unit

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

			override fun onPageSelected(position: Int)
			{
				// Swiping back to the controls page while in full screen forces portrait and frees
				// the sensor after three seconds. The flag is cleared right away, not when the
				// rotation lands.
				if (position == 0 && fullScreen)
				{
					requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
					lifecycleScope.launch {
						withContext(dispatcherIO) {
							delay(3.seconds)
						}
						requestedOrientation = SCREEN_ORIENTATION_SENSOR
					}
					fullScreen = false
				}
				// Dims every dot, then highlights the selected one. The position always fits,
				// because initIndicators adds exactly getCount dots.
				for (dot in dots)
				{
					dot.setBackgroundResource(R.drawable.dot_disable)
					dot.alpha = 0.8f
				}
				dots[position].setBackgroundResource(R.drawable.dot_enable)
				dots[position].alpha = 1.0f
			}
		})
	}


	private fun initIndicators()
	{
		// setting layout params for dots
		val params = LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		)
		// Each dot is a square whose side is medium_small_padding. The start and end margins set
		// after setMargins take precedence over its left and right values once layout direction is
		// resolved.
		params.width = AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.medium_small_padding)
		params.height = AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.medium_small_padding)
		params.setMargins(0, 0, AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.medium_small_padding), 0)
		params.marginStart = AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.medium_small_padding)
		params.marginEnd = 0

		// One dot per pager page, all sharing the same params object.
		for (i in 0 until pagerAdapter.count)
		{
			val v = View(this)
			// every dot starts inactive
			v.setBackgroundResource(R.drawable.dot_disable)
			v.alpha = 0.8f
			binding.indicator.addView(v, params)
			dots.add(i, v)
		}

		// APPLY ACTIVE STATE FOR FIRST DOT
		dots[0].setBackgroundResource(R.drawable.dot_enable)
		dots[0].alpha = 1.0f

	}

	private fun enterFullScreen(fragment: Fragment?)
	{
		// Padding is saved before it is cleared, so exitFullScreen can restore it.
		paddingTop = binding.root.paddingTop
		AndroidUtils.setPaddingRTL(binding.root, 0, 0, 0, 0)
		window.setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		)
		with(binding) {
			bottomContainer.visibility = View.GONE
			toolbar.visibility = View.GONE
			centerControls.visibility = View.GONE
			bottomContainer.visibility = View.GONE
			fullscreenControl.visibility = View.VISIBLE
			ivFullScreen.visibility = View.GONE
			list.visibility = View.GONE
			// The records title is hidden only when the list has items. With an empty list,
			// neither method touches its visibility.
			if (list.count != 0)
			{
				savedVideoRecordsTitle.visibility = View.GONE
			}
			// The height is saved only on the first entry, so repeated landscape callbacks keep
			// the portrait height instead of the full-screen one.
			if (!fullScreen) playFrameHeight = playFrame.layoutParams.height
			ivHalfScreen.visibility = View.VISIBLE
		}
		fullScreen = true
		if (fullScreen)
		{
			binding.fullscreenControl.visibility = View.GONE
			// -1 is MATCH_PARENT for both dimensions, so the play frame fills the root.
			binding.playFrame.layoutParams = RelativeLayout.LayoutParams(-1, -1)
		}
		if (fragment is IFullfscreenFragment)
		{
			fragment.fullScreen(true)
		}
	}

	private fun exitFullScreen(fragment: Fragment?)
	{
		// Reverses enterFullScreen step by step. The frame height is restored only if a
		// full-screen entry is still recorded.
		AndroidUtils.setPaddingRTL(binding.root, 0, paddingTop, 0, 0)
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		with(binding) {
			bottomContainer.visibility = View.VISIBLE
			toolbar.visibility = View.VISIBLE
			llLive.visibility = View.VISIBLE
			tvSpectators.visibility = View.VISIBLE
			centerControls.visibility = View.VISIBLE
			bottomControls.visibility = View.VISIBLE
			list.visibility = View.VISIBLE
			fullscreenControl.visibility = View.GONE
			ivFullScreen.visibility = View.VISIBLE
			if (list.count != 0)
			{
				savedVideoRecordsTitle.visibility = View.VISIBLE
			}
		}
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		binding.ivHalfScreen.visibility = View.GONE
		if (fullScreen)
		{
			// Width stays MATCH_PARENT and the height returns to the value saved on entry.
			binding.playFrame.layoutParams = RelativeLayout.LayoutParams(-1, playFrameHeight)
			fullScreen = false
		}
		if (fragment is IFullfscreenFragment)
		{
			fragment.fullScreen(false)
		}
	}

	private fun fullClick()
	{
		// Locking landscape rotates the screen regardless of how the device is held. After three
		// seconds the sensor takes over again so physical rotation works.
		requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
		lifecycleScope.launch {
			// Only the wait runs on dispatcherIO. The orientation is set again after resuming on
			// lifecycleScope's dispatcher, and the coroutine is cancelled if the activity is
			// destroyed first.
			withContext(dispatcherIO) {
				delay(3.seconds)
			}
			requestedOrientation = SCREEN_ORIENTATION_SENSOR

		}
	}

	private fun halfClick()
	{
		// Mirror of fullClick: locks portrait, then returns control to the sensor after three
		// seconds.
		requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
		lifecycleScope.launch {
			withContext(dispatcherIO) {
				delay(3.seconds)
			}
			requestedOrientation = SCREEN_ORIENTATION_SENSOR

		}
	}

	private fun onControlClick(view: View)
	{
		// Only ivFullScreen still routes here, because ivHalfScreen's listener is replaced in
		// initComponents.
		when (view.id)
		{
			R.id.iv_full_screen ->
			{
				fullClick()
			}
			R.id.iv_half_screen ->
			{
				halfClick()
			}
		}
	}

	private fun onBackClick(view: View)
	{
		finish()
	}

	private fun toggleDefence(v: View)
	{
		// Flipping isSelected only changes the icon's selected state; no other action follows. The
		// same holds for the toggles below.
		v.isSelected = !v.isSelected
	}

	private fun toggleRecordVideo(v: View)
	{
		v.isSelected = !v.isSelected
	}

	private fun toggleMute(v: View)
	{
		v.isSelected = !v.isSelected
	}

	private fun onScreenshotClick(view: View)
	{
		// The screenshot control only shows a confirmation toast.
		Toast.makeText(this, com.valsavo.client.strings.R.string.camera_screenshot_save, Toast.LENGTH_SHORT).show()
	}

	private fun toggleOpenDoor(v: View)
	{
		v.isSelected = !v.isSelected
	}

	private fun toggleSpeak(v: View)
	{
		v.isSelected = !v.isSelected
	}
}
