/*
 * Shows a live camera feed and keeps its on-screen controls in step with a view model. onCreate
 * inflates the layout, creates a GL surface sized to the display, hands it to the view model,
 * installs the controls pager fragment in contentFrame and then starts lifecycle-bound collectors
 * that redraw icons, progress, error and sleep overlays from the view model's flows. User input
 * goes the other way: click listeners and the gesture detector on the background image call
 * view-model methods, and the results come back through those flows. Lifecycle callbacks drive
 * playback and audio focus, and orientation and picture-in-picture changes rearrange the layout
 * and system bars. playerBinding and videoSurfaceView are lateinit and set early in onCreate, so
 * every subscriber and override that reads them depends on onCreate having run first.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.dormelin.ppsplayer.PPSGLSurfaceView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityFenrofenCamBinding
import com.valsavo.client.databinding.FenrofenCamPlayerBinding
import com.valsavo.client.modules.cameras.new_control.ControlsAdapterFragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.valsavo.client.modules.cameras.new_control.records.interfaces.IPlaybackActivity
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.ui.custom.gestures.CustomGestureDetector
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.launchAndCollectIn
import com.valsavo.client.utils.isTablet
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Live view screen for a Fenrofen camera. It hosts the video surface, the controls pager fragment,
 * quality switching and picture-in-picture, and forwards lifecycle events to the view model.
 */
class FenrofenMonitorActivity : BaseActivity(), IPlaybackActivity {

	/**
	 * onCreate passes binding.root to setContentView, so that first access is where the layout
	 * gets inflated.
	 */
	val binding by viewBinding<ActivityFenrofenCamBinding>(CreateMethod.INFLATE)
	/**
	 * Assigned from binding.fenrofenCamPlayer right after setContentView. Reading it any earlier
	 * throws UninitializedPropertyAccessException.
	 */
	internal lateinit var playerBinding: FenrofenCamPlayerBinding

	private val cameraInfo by argNotNull<CameraInfo>(CAMERA_INFO)
	/**
	 * Koin builds the view model with the camera info, houseId and both interface holders as
	 * parameters. The delegate is lazy, so those intent arguments are read on first use of
	 * viewModel.
	 */
	internal val viewModel: FenrofenMonitorViewModel by viewModel { parametersOf(cameraInfo, houseId, playbackInterfaceHolder, startInterfaceHolder) }
	/**
	 * Created on first use, which is the first background touch or orientation change. Each
	 * handler object receives this activity so it can act on its views.
	 */
	private val gestureDetector by lazy {
		CustomGestureDetector(
			this,
			CustomGestureDetector.Listener(
				onScroll = MoveVideoSurface(this),
				onScale = ScaleVideoSurface(this),
				onDoubleTap = ResetVideoZoom(this),
				onSingleTap = ToggleControls(this),
				rotateHorizontal = RotateHorizontal(this),
				rotateVertical = RotateVertical(this),
			)
		)
	}

	/**
	 * Read from the "house" intent extra.
	 */
	private val houseId: Int by argNotNull("house")
	/**
	 * True when the launching intent carries a "notification" extra. onCreate then cancels the
	 * notification whose id is that extra.
	 */
	private val isFromNotification by lazy { intent.hasExtra("notification") }
	private val notificationManager by Di.inject<NotificationManager>()
	private val playbackInterfaceHolder by Di.inject<PlaybackInterfaceHolder>()
	private val startInterfaceHolder by Di.inject<StartInterfaceHolder>()

	/**
	 * When true, a tap on the background leaves the quality selector open.
	 */
	private var isSelectorBusy = false
	/**
	 * Holds the pending delayed hide of the video controls. It is replaced in onResume and
	 * cancelled in onPause, so a hide never fires while the screen is paused.
	 */
	internal var hideControlsJob: Job? = null
	private var isCameraPaused = false
	private var autoPlay = true

	internal lateinit var videoSurfaceView: PPSGLSurfaceView
	var fragment: ControlsAdapterFragment? = null
	/**
	 * Becomes true on the first emission in which loading has finished. After that, setMuteState
	 * is sent to the controls fragment only once per activity instance.
	 */
	internal var isMuteApplied = false
	override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
	/**
	 * When the controls pager is on page 1, back returns it to page 0 instead of closing the
	 * screen. On any other page, or with no fragment, the activity finishes.
	 */
	private val onBackPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			if (fragment?.currentItem() == 1) {
				openControls()
			} else {
				finish()
			}
		}
	}

	/**
	 * On phones this re-applies system bar visibility each time the window regains focus, so
	 * landscape goes back to hiding the bars. The orientation is read from the application
	 * context.
	 */
	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)
		if (!isTablet() && hasFocus) {
			val isLandscape = ValsavoApplication.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
			setSystemBarsVisibility(isLandscape)
		}
	}

	private fun subscribePreviewShow() {
		lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.showPreview) {
			if (playerBinding.ivBackground.isVisible != it) {
				playerBinding.ivBackground.isVisible = it
			}
		}
	}

	/**
	 * Each new bitmap is shown, stored on the view model and made VISIBLE. This happens even if
	 * showPreview last made the view GONE.
	 */
	private fun subscribePreview() {
		lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.previewChanged) {
			playerBinding.ivBackground.setImageBitmap(it)
			viewModel.preview = it
			playerBinding.ivBackground.isInvisible = false
		}
	}

	private fun subscribeSleepMode() {
		with(playerBinding) {
			// Repeated taps within 3000 ms are expected to produce a single offSleepMode call.
			offSleepMode.clickWithDebounce(3000L) { viewModel.offSleepMode() }
		}
		lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.sleepModeState) {
			when (it) {
				// 1 and 2 are the two sleep states of the camera, 0 is awake.
				1, 2 -> {
					// The sleep overlays appear only in portrait; any other orientation value
					// leaves them unchanged. The sleep background drawable is applied in every
					// orientation.
					when (resources.configuration.orientation) {
						Configuration.ORIENTATION_LANDSCAPE -> {
							playerBinding.privateMode.isVisible = false
							playerBinding.fullShadowed.isVisible = false
						}
						Configuration.ORIENTATION_PORTRAIT -> {
							playerBinding.privateMode.isVisible = true
							playerBinding.fullShadowed.isVisible = true
						}
					}
					binding.contentFrame.background =
						ContextCompat.getDrawable(this@FenrofenMonitorActivity, R.drawable.bg_camera_controls_sleep_mode)
				}
				else -> {
					playerBinding.privateMode.isVisible = false
					playerBinding.fullShadowed.isVisible = false
					binding.contentFrame.background = null
				}
			}
		}
	}
	private fun subscribeQualityIcon() {
		lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.qualityIconResState) { iconRes ->
			// -1 means no icon yet (no camera emission), so the icon shown stays.
			if (iconRes != -1) playerBinding.icQualityCurrent.setImageResource(iconRes)
		}
	}

	private fun subscribeQualitySelector() {
		// The channel delivers each event once: -1 clears the selection, 0 (HD) or 1 (SD) opens the
		// selector with the current quality highlighted.
		lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.qualitySelectorChanges.receiveAsFlow()) { state ->
			when (state) {
				-1 -> clearQualityIconBackground()
				else -> {
					// Opening the selector hides the current-quality icon and shows the left
					// shadow. hideQualitySelector reverses exactly these changes.
					playerBinding.qualitySelector.isVisible = true
					playerBinding.icQualityCurrent.isVisible = false
					playerBinding.leftShadowed.isVisible = true
					// SD highlights the SD icon, and every other value is treated as HD.
					when (state) {
						1 -> {
							playerBinding.qualitySelector.setBackgroundResource(R.drawable.bg_fenrofen_quality_selector_primary_sd)
							playerBinding.icQualitySd.setBackgroundColor(ContextCompat.getColor(this@FenrofenMonitorActivity, R.color.background_primary_variant))
							playerBinding.icQualityHd.setImageResource(R.drawable.ic_quality_hd)
						}
						else -> {
							playerBinding.qualitySelector.setBackgroundResource(R.drawable.bg_fenrofen_quality_selector_primary)
							playerBinding.icQualityHd.setBackgroundColor(ContextCompat.getColor(this@FenrofenMonitorActivity, R.color.background_primary_variant))
							playerBinding.icQualitySd.setImageResource(R.drawable.ic_quality_sd)
						}
					}
				}
			}
		}
	}

	/**
	 * Every loading emission rebuilds the constraints. Both progress views are detached, and only
	 * the one for the current orientation (progress_panel in landscape, progress in portrait) is
	 * centred on toolbar_player, with a 1:1 ratio and a fixed height.
	 */
	private fun subscribeVideoProgress() = lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.loadingState) {
		val id = if (isLandscape()) {
			R.id.progress_panel
		} else {
			R.id.progress
		}
		ConstraintSet().run {
			clone(playerBinding.root)
			clear(R.id.progress, BOTTOM)
			clear(R.id.progress, TOP)
			clear(R.id.progress, END)
			clear(R.id.progress, START)

			clear(R.id.progress_panel, BOTTOM)
			clear(R.id.progress_panel, TOP)
			clear(R.id.progress_panel, END)
			clear(R.id.progress_panel, START)

			connect(id, BOTTOM, R.id.toolbar_player, BOTTOM)
			connect(id, TOP, R.id.toolbar_player, TOP)
			connect(id, END, R.id.toolbar_player, END)
			connect(id, START, R.id.toolbar_player, START)
			setDimensionRatio(id, "1:1")
			constrainHeight(id, resources.getDimensionPixelSize(R.dimen.activity_horizontal_padding_2))

			applyTo(playerBinding.root)
		}

		// Only the portrait progress view is toggled here. For example, loading true while the
		// pause button is selected keeps it hidden.
		playerBinding.progress.isVisible = it && !playerBinding.ivPause.isSelected
		if (!it && !isMuteApplied) {
			isMuteApplied = true
			fragment?.setMuteState()
		}
	}

	private fun clearQualityIconBackground() {
		with(playerBinding) {
			icQualitySd.setBackgroundColor(ContextCompat.getColor(this@FenrofenMonitorActivity, android.R.color.transparent))
			icQualityHd.setBackgroundColor(ContextCompat.getColor(this@FenrofenMonitorActivity, android.R.color.transparent))
		}
	}

	/**
	 * Tablets are left untouched. On phones, hidden bars can be revealed temporarily with a swipe.
	 */
	private fun setSystemBarsVisibility(isLandscape: Boolean) = if (!isTablet()) {
		val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)

		windowInsetsController?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
		if (isLandscape) {
			windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
		} else {
			windowInsetsController?.show(WindowInsetsCompat.Type.systemBars())
		}
	} else {
		Unit
	}

	/**
	 * The surface gets the short and the long side of the display whatever the current
	 * orientation; for example, 2400x1080 gives min 1080 and max 2400. It must exist before
	 * setPlayTexture and before onCreate reads its layoutParams for checkOrientation.
	 */
	private fun setupVideoSurface() {
		val displayMetrics = resources.displayMetrics
		val width = displayMetrics.widthPixels
		val height = displayMetrics.heightPixels
		val min = if (width < height) width else height
		val max = if (height > width) height else width
		videoSurfaceView = PPSGLSurfaceView(this, min, max)
		videoSurfaceView.keepScreenOn = true

		playerBinding.llVideo.addView(videoSurfaceView)
		viewModel.setPlayTexture(videoSurfaceView)
	}

	/**
	 * During playback the rewind-back button is hidden but keeps its layout space, and the
	 * background touch listener is swapped for one that consumes nothing. Leaving playback
	 * reinstalls the full listener through setupBackgroundTouch, which also resets the stored
	 * touch start point.
	 */
	private fun subscribePlaybackPlay() = lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.isPlaybackingRightNow) {
		if (it) {
			playerBinding.rewindLeft.isInvisible = true
			//disable gesture detector for playback
			playerBinding.ivBackground.setOnTouchListener { _, _ -> false }
			playerBinding.rewindRight.setImageResource(R.drawable.ic_fast_forward_grey)
		} else {
			playerBinding.rewindLeft.isInvisible = false
			playerBinding.rewindRight.setImageResource(R.drawable.ic_fast_forward)
			setupBackgroundTouch()
		}
	}

	/**
	 * Collects only while resumed. A connection starts the live again, a lost one pauses it.
	 */
	private fun subscribeConnectingState() = lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.RESUMED, flow = viewModel.connectState) {
		if (!it) viewModel.disconnectSate() else viewModel.connectSate()
	}

	/**
	 * A selected play button hides the spinner and an unselected one shows it.
	 * subscribeVideoProgress also reads this selected state.
	 */
	private fun subscribePlayButton() = lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.STARTED, flow = viewModel.isSelectedPlayButton) {
		playerBinding.ivPause.isSelected = it
		playerBinding.progress.isVisible = !it
	}

	private fun subscribeCameraName() = lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.cameraNameState) {
		binding.toolbar.title = it
	}

	private fun subscribeHiddenControlButton() {
		// True hides the current-quality icon.
		lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.CREATED, flow = viewModel.hiddeQualityButton) {
			playerBinding.icQualityCurrent.isVisible = !it
		}
	}

	/**
	 * The navigation icon goes through the back dispatcher, so it follows the same page-or-finish
	 * rule as the system back button.
	 */
	private fun setupToolbar() {
		with(binding.toolbar) {
			setNavigationIcon(R.drawable.ic_back_colored)
			setNavigationOnClickListener {
				onBackPressedDispatcher.onBackPressed()
			}
		}
	}

	/**
	 * Null is skipped. Offline shows the error and disables the video chip of the controls.
	 */
	private fun subscribeErrorDeviceConnecting() = lifecycleScope.launchAndCollectIn(owner = this, minState = Lifecycle.State.STARTED, flow = viewModel.online.filterNotNull()) {
		showErrorMessage(!it)
		fragment?.setEnableChipVideo(it)
	}

	/**
	 * Every call hides the video controls, while the spinner is hidden only when the error is
	 * shown. The error image, the error text and the full shadow all follow show.
	 */
	internal fun showErrorMessage(show: Boolean) {
		with(playerBinding) {
			if (show) {
				progress.isVisible = false
			}
			videoControls.isVisible = false
			imgError.isVisible = show
			errorMessageText.isVisible = show
			fullShadowed.isVisible = show
		}
	}

	/**
	 * Nothing opens while the settings fragment is already visible. Inside the coroutine, a
	 * missing active house stops it, and a failing SDK lookup gives a null device id, which also
	 * stops it. It waits for the first cameraModel value before showing the dialog. The same tag
	 * is checked by setLandscapeOrientation.
	 */
	private fun openSettings() {
		val fragmentSettings = supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment")
		if (fragmentSettings == null || !fragmentSettings.isVisible) {
			lifecycleScope.launch {
				houseManager.getActiveHouse() ?: return@launch
				val id = runCatching { FenrofenUser.getInstance().cameraInfo.deviceID }.getOrNull()
				if (id != null) {
					CameraBaseSettingsFragment.withDeviceId(
						id
						, houseId
						, CameraUIConverter.CameraType.Fenrofen()
						, viewModel.cameraModel.first()
					).show(this@FenrofenMonitorActivity.supportFragmentManager, "CameraBaseSettingsFragment")
				}
			}
		}
	}

	private fun hideQualitySelector() {
		with(playerBinding) {
			qualitySelector.background = null
			qualitySelector.isVisible = false
			icQualityCurrent.isVisible = true
			leftShadowed.isVisible = false
		}
	}

	/**
	 * Each quality button sends its quality string and closes the selector straight away, without
	 * waiting for the stream to change.
	 */
	private fun onSdQualityClick(button: View) {
		viewModel.changeQuality("sd")
		hideQualitySelector()
	}

	private fun onHdQualityClick(button: View) {
		viewModel.changeQuality("hd")
		hideQualitySelector()
	}

	private fun initClickListeners() {
		with(playerBinding) {
			icQualitySd.setOnClickListener { onSdQualityClick(it) }
			icQualityHd.setOnClickListener { onHdQualityClick(it) }
			rewindLeft.setOnClickListener { onRewindBackwardClick(it) }
			rewindRight.setOnClickListener { onRewindForwardClick(it) }
			ivPause.setOnClickListener {
				onPlayPauseClick(ivPause)
			}
			icQualityCurrent.setOnClickListener { onQualityClick(it) }
			icFullscreen.setOnClickListener { onFullscreenClick(it) }
		}
	}

	private fun onRewindBackwardClick(button: View) {
		viewModel.rewindBackward()
	}

	private fun onRewindForwardClick(button: View) {
		viewModel.rewindForward()
	}

	private fun onQualityClick(button: View) {
		viewModel.qualityClicked()
	}

	/**
	 * Locks the orientation to the value OrientationHelper gives. After one second it goes back to
	 * sensor-driven rotation; the delay runs on dispatcherIO and the assignment afterwards is back
	 * in lifecycleScope.
	 */
	private fun onFullscreenClick(button: View) {
		requestedOrientation = with(OrientationHelper) { this@FenrofenMonitorActivity.requestedOrientation() }
		lifecycleScope.launch {
			withContext(dispatcherIO) {
				delay(1000)
			}
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
		}
	}

	/**
	 * There are three outcomes. With the permission and PiP support it enters PiP with freshly
	 * computed params; with the permission but no support it returns false; without the permission
	 * it shows a dialog that can open the app settings and returns false.
	 */
	private fun enterPiP(): Boolean {
		return if (with(AndroidUtils) { hasPipPermission("android:picture_in_picture") }) {
			if (with(AndroidUtils) { this@FenrofenMonitorActivity.hasPipSupport() }) {
				enterPictureInPictureMode(updatePictureInPictureParams())
			} else {
				false
			}
		} else {
			MaterialAlertDialogBuilder(this, R.style.CustomAlertDialogStyle)
				.setMessage(com.valsavo.client.strings.R.string.redirect_to_app_settings_for_pip_enabling)
				.setNegativeButton(R.string.cancel) { dialog, _ ->
					dialog.dismiss()
				}.setPositiveButton(com.valsavo.client.strings.R.string.redirect_action) { dialog, _ ->
					with(AndroidUtils) { this@FenrofenMonitorActivity.redirectToAppSettings() }
					dialog.dismiss()
				}
				.create().show()
			false
		}
	}

	/**
	 * Passes the button's selected state from before the click to the view model. The new selected
	 * state arrives later through isSelectedPlayButton; when the button was selected, it is hidden
	 * immediately.
	 */
	private fun onPlayPauseClick(button: View) {
		val isSelected = button.isSelected
		viewModel.playButtonClicked(isSelected)
		if (isSelected) {
			playerBinding.ivPause.isVisible = false
		}
	}

	/**
	 * The fragment gets the same device id, house id and interface holders as the view model.
	 * Swiping back to page 0 restarts the live stream. replace() swaps out any fragment already in
	 * contentFrame, and commit runs asynchronously.
	 */
	private fun installControlsFragment() = binding.run {
		fragment = ControlsAdapterFragment.newInstance(
			CameraUIConverter.CameraType.Fenrofen(),
			cameraInfo.deviceID,
			houseId,
			playbackInterfaceHolder,
			startInterfaceHolder
		).also {
			it.listener = object : OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					if (position == 0) {
						viewModel.playLive()
					}
				}
			}
		}
		supportFragmentManager.beginTransaction().replace(R.id.contentFrame, fragment!!).commit()
	}

	/**
	 * The gesture detector sees every event first; if it consumes one, nothing else runs.
	 * ACTION_DOWN records the start point and returns true so that ACTION_UP is delivered. An up
	 * that moved less than 100 px on both axes counts as a tap, for example (200,300) to
	 * (250,390), but (200,300) to (200,420) does not.
	 */
	private fun setupBackgroundTouch() {
		var x = 0f
		var y = 0f
		val clickCounterThreshold = 100
		playerBinding.ivBackground.setOnTouchListener { v, event ->
			if (gestureDetector.handleTouchEvents(event)) return@setOnTouchListener true
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					x = event.x
					y = event.y
					true
				}
				MotionEvent.ACTION_UP -> {
					val deltaX = abs(x - event.x)
					val deltaY = abs(y - event.y)
					if (deltaX < clickCounterThreshold && deltaY < clickCounterThreshold) {
						if (!isSelectorBusy) hideQualitySelector()
					}
					// performClick runs on every up, tap or not, and the listener then returns
					// false.
					v.performClick()
					false
				}
				else -> false
			}
		}
	}

	/**
	 * The PiP menu is used only when the device supports PiP, and the help item is always hidden.
	 * Settings visibility is set after the active house loads, so it may change after the first
	 * draw. The PiP item does nothing below API 26 but still counts as handled; unknown items
	 * return false.
	 */
	private fun initToolbarMenu() = with(binding) {
		val menuId = if (with(AndroidUtils) { this@FenrofenMonitorActivity.hasPipSupport() }) {
			R.menu.pip_camera_menu
		} else {
			R.menu.camera_menu
		}
		toolbar.inflateMenu(menuId)
		toolbar.menu.findItem(R.id.menu_help).isVisible = false
		lifecycleScope.launch {
			val menuSettings = toolbar.menu.findItem(R.id.menu_settings) ?: return@launch
			val isExtendedHouseMember = houseManager.requireActiveHouse()
			menuSettings.isVisible = isExtendedHouseMember.isExtendedGuestOrOwner()
		}
		toolbar.setOnMenuItemClickListener {
			when (it.itemId) {
				R.id.menu_settings -> openSettings()
				R.id.menu_pip -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					enterPiP()
				}
				else -> return@setOnMenuItemClickListener false
			}
			true
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		// Must come before any setup or subscriber below, all of which read playerBinding.
		playerBinding = binding.fenrofenCamPlayer

		onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

		setupToolbar()
		initToolbarMenu()
		setupVideoSurface()
		installControlsFragment()
		setupBackgroundTouch()

		initClickListeners()
		subscribeCameraName()
		subscribePreview()
		subscribePreviewShow()
		subscribeSleepMode()
		subscribeQualityIcon()
		subscribeQualitySelector()
		subscribePlaybackPlay()
		subscribeVideoProgress()
		subscribePlayButton()
		subscribeConnectingState()
		subscribeErrorDeviceConnecting()
		subscribeHiddenControlButton()

		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
		// Sets the initial video layout for the current orientation, using the surface added in
		// setupVideoSurface.
		with(OrientationHelper) { this@FenrofenMonitorActivity.checkOrientation(videoSurfaceView.layoutParams as ConstraintLayout.LayoutParams, isLandscape()) }
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val llVideo = playerBinding.llVideo
			// getGlobalVisibleRect needs a laid-out view. If llVideo is not laid out yet, a
			// one-shot listener removes itself and computes the params after the first layout.
			if (ViewCompat.isLaidOut(llVideo) && !llVideo.isLayoutRequested) {
				updatePictureInPictureParams()
			} else {
				llVideo.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
					override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
						v.removeOnLayoutChangeListener(this)
						updatePictureInPictureParams()
					}
				})
			}
		}
		if (isFromNotification) {
			// Cancels the notification whose id is the int extra, falling back to 0 when that
			// extra is not an int.
			notificationManager.cancel(intent.getIntExtra("notification", 0))
		}
		viewModel.initAudioFocusManager(this)
	}

	/**
	 * The view model drops the texture before the surface stops rendering.
	 */
	override fun onDestroy() {
		super.onDestroy()
		viewModel.clearPlayTexture()
		Timber.tag("Fenrofen").d("Activity onDestroy")
		videoSurfaceView.stopRendering()
	}

	override fun onPause() {
		super.onPause()
		// Audio focus is released here and requested again in onResume.
		viewModel.abandonFocus()
		hideControlsJob?.cancel()
	}

	/**
	 * A change that arrives while the lifecycle is only CREATED ends the activity and its task,
	 * and clears the app-wide PiP reference. Otherwise that reference tracks the PiP state, the
	 * video layout is reset to portrait, and the orientation is briefly locked before returning to
	 * sensor. In PiP the controls, toolbar, controls fragment and seekbar container are all GONE.
	 */
	@RequiresApi(26)
	override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
		if (lifecycle.currentState == Lifecycle.State.CREATED) {
			ValsavoApplication.currentPIPActivity = null
			finishAndRemoveTask()
			return
		}
		if (isInPictureInPictureMode) {
			ValsavoApplication.currentPIPActivity = this
		} else {
			ValsavoApplication.currentPIPActivity = null
		}
		with(OrientationHelper) { this@FenrofenMonitorActivity.checkOrientation(videoSurfaceView.layoutParams as ConstraintLayout.LayoutParams, false) }
		lifecycleScope.launch {
			requestedOrientation = with(OrientationHelper) { this@FenrofenMonitorActivity.actualOrientation() }
			withContext(dispatcherIO) {
				delay(1000)
			}
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
		}
		playerBinding.videoControls.run {
			visibility = if (!isInPictureInPictureMode) View.VISIBLE else View.GONE
		}
		binding.toolbar.run {
			visibility = if (!isInPictureInPictureMode) View.VISIBLE else View.GONE
		}
		binding.contentFrame.run {
			visibility = if (!isInPictureInPictureMode) View.VISIBLE else View.GONE
		}
		binding.fullscreenSeekbarContainer.run {
			visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
		}
	}

	/**
	 * Uses a fixed 16:9 ratio and the on-screen rectangle of llVideo as the source hint. Any
	 * exception from setPictureInPictureParams is swallowed, so enterPiP still receives the
	 * params.
	 */
	private fun updatePictureInPictureParams(): PictureInPictureParams {
		val ratio = Rational(16, 9)
		val currentRect = Rect().also {
			playerBinding.llVideo.getGlobalVisibleRect(it)
		}
		val params = PictureInPictureParams.Builder().setAspectRatio(ratio).setSourceRectHint(currentRect).build()
		try {
			setPictureInPictureParams(params)
		} catch (ignore: Throwable) {
		}
		return params
	}

	override fun onResume() {
		super.onResume()
		viewModel.requestFocus()
		// A visible pause button schedules a fresh hide job; otherwise any pending hide job is
		// cancelled.
		if (playerBinding.ivPause.isVisible) {
			hideControlsJob?.cancel()
			hideControlsJob = getHiddePlayPauseJob()
		} else {
			hideControlsJob?.cancel()
		}
	}

	/**
	 * Only when the pause button is not selected does this wait 3000 ms and then hide the video
	 * controls. The job is cancelled together with lifecycleScope.
	 */
	internal fun getHiddePlayPauseJob() = lifecycleScope.launch {
		if (!playerBinding.ivPause.isSelected) {
			delay(3000)
			playerBinding.videoControls.isVisible = false
		}
	}

	override fun onStart() {
		super.onStart()
		// Resumes according to the play button's selected state, which keeps a user-selected state
		// across a stop and start. onStop pauses unconditionally.
		viewModel.resumeVideo(playerBinding.ivPause.isSelected)
		lifecycleScope.launch {
			// Same temporary lock as in onFullscreenClick: the orientation OrientationHelper
			// reports is held for one second, then rotation goes back to the sensor.
			requestedOrientation = with(OrientationHelper) { this@FenrofenMonitorActivity.actualOrientation() }
			withContext(dispatcherIO) {
				delay(1000)
			}
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
		}
	}

	override fun onStop() {
		super.onStop()
		viewModel.pauseVideo()
	}

	override fun openControls() {
		fragment?.setCurrentItem(0)
	}

	override fun setLandscapeOrientation() {
		// While the settings fragment is attached, landscape handling is skipped entirely. The
		// video layout is left alone in PiP on API 24 and above; otherwise the menu closes, the
		// bars hide and the gesture detector gets the new surface bounds.
		if (supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") == null) {
			super.setLandscapeOrientation()
			val layoutParams = videoSurfaceView.layoutParams as ConstraintLayout.LayoutParams
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode) {
				with(OrientationHelper) { this@FenrofenMonitorActivity.checkOrientation(layoutParams, true) }
			}
			binding.toolbar.menu.close()
			setSystemBarsVisibility(true)
			gestureDetector.onConfigurationChanged(videoSurfaceView)
		}
	}

	/**
	 * Unlike landscape, this runs even while settings are open, and it shows the system bars
	 * again.
	 */
	override fun setPortraitOrientation() {
		super.setPortraitOrientation()
		val layoutParams = videoSurfaceView.layoutParams as ConstraintLayout.LayoutParams
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode) {
			with(OrientationHelper) { this@FenrofenMonitorActivity.checkOrientation(layoutParams, false) }
		}
		setSystemBarsVisibility(false)
		gestureDetector.onConfigurationChanged(videoSurfaceView)
	}

	override fun onSupportNavigateUp(): Boolean {
		onBackPressedDispatcher.onBackPressed()
		return true
	}

	/**
	 * Keys for intent extras: CAMERA_INFO is read as the camera info, while houseId is read from
	 * the "house" key.
	 */
	companion object {
		const val CAMERA_INFO = "cameraInfo"
		const val HOUSE_ID = "house_id"
	}

}
