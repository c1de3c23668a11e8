/*
 * Runs a phone-layout live view for a Yoosee camera. It switches between a portrait page layout
 * and a fullscreen landscape video when the orientation or picture-in-picture state changes, and
 * it starts or stops SD-card or on-phone recording. Orientation callbacks from the base activity
 * go through checkOrientation into enterLandscapeLayout or enterPortraitLayout, unless the
 * activity is in picture-in-picture or has just left it. The layout paths resize the video through
 * setFullscreenToP2PView. A two-page ViewPager holds the controls and saved videos, and dotViews
 * keeps its dots in step with the selected page. Pause and stop release the stream and set flags,
 * so that onResume restarts live playback once.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.IFullfscreenFragment
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.YooseeConnectionRepository
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.records.remote.PlayRemoteRecordFragment
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.hasExternalDirectoryPermission
import com.valsavo.client.utils.isTablet
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MobileYooseeActivity : BaseYooseeActivity() {

    /**
     * Holds one dot per pager page, indexed by page position. initIndicator fills it and
     * onPageSelected repaints it, so its size must match pagerAdapter.count or the lookup by
     * position goes out of range.
     */
    private val dotViews = mutableListOf<View>()

    /**
     * Set in onPause only when the stream was released outside picture-in-picture, so onResume
     * knows to restart live playback. onResume clears it on every call.
     */
    private var releasedOnPause = false

    /**
     * Created on first use. initPager and initIndicator read the same instance, so the number of
     * dots equals the number of pages.
     */
    private val pagerAdapter by lazy {
        ViewPagerAdapter()
    }

    /**
     * Used when a phone recording is requested without storage access. On grant it starts the
     * recording and rescans the media records; on denial it shows a toast and leaves the recording
     * state as it was.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        Timber.tag("[Yoosee]").d("MobileYooseeActivity requestPermissionLauncher $isGranted")
        if (isGranted) {
            startPhoneRecording()
            scanMediaRecords()
        } else {
            Toast.makeText(
                this,
                com.valsavo.client.strings.R.string.files_permission_required,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The fullscreen window flag follows the current orientation: it is set in landscape and
     * cleared in portrait.
     */
    override fun onSetWindowFlags() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity onSetWindowFlags")
        if (isLandscape()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun setLandscapeOrientation() {
        super.setLandscapeOrientation()
        Timber.tag("[Yoosee]").d("MobileYooseeActivity setLandscapeOrientation")
        // The SDK check comes first, so isInPictureInPictureMode, which exists from API 24, is
        // only called where it exists. Outside picture-in-picture, and not right after leaving it,
        // the full landscape layout is applied. If enteredInPIP is set, only the video container
        // and the player fragment go fullscreen, leaving the other views as the PIP handler set
        // them. Below API 24 with no PIP flag, neither branch runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode() && !returnedFromPIP) {
            checkOrientation(true)
        } else if (enteredInPIP) {
            setFullscreenToP2PView(true)
            val fragment = supportFragmentManager.findFragmentByTag("player")
            if (fragment is IFullfscreenFragment) {
                fragment.fullScreen(true)
            }
        }
        // Closes any open toolbar menu before the bars are hidden for landscape.
        binding.toolbar.menu.close()
        adjustFullScreen(true)
    }

    override fun setPortraitOrientation() {
        super.setPortraitOrientation()
        Timber.tag("[Yoosee]").d("MobileYooseeActivity setPortraitOrientation")
        // Same gate as in setLandscapeOrientation. In the PIP branch the container is still set to
        // fullscreen while the fragment is told false, so the video keeps filling the small
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode() && !returnedFromPIP) {
            checkOrientation(false)
        } else if (enteredInPIP) {
            setFullscreenToP2PView(true)
            val fragment = supportFragmentManager.findFragmentByTag("player")
            if (fragment is IFullfscreenFragment) {
                fragment.fullScreen(false)
            }
        }
        adjustFullScreen(false)
    }

    /**
     * Phones only: landscape hides the system bars and portrait shows them. With
     * transient-by-swipe behavior, a swipe reveals the bars for a while without leaving the hidden
     * state. If no controller is returned, the calls are skipped.
     */
    private fun adjustFullScreen(isLandscape: Boolean) {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity adjustFullScreen")
        if (!isTablet) {
            val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
            windowInsetsController?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (isLandscape) {
                windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                windowInsetsController?.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    override fun onlyPortraitOnPhone(): Boolean {
        return false
    }

    /**
     * The fragment tagged "player" may be null; it is passed along so the layout method can switch
     * it to fullscreen or back together with the activity views.
     */
    private fun checkOrientation(isLandscape: Boolean) {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity checkOrientation")
        val fragment = supportFragmentManager.findFragmentByTag("player")
        if (isLandscape) {
            enterLandscapeLayout(fragment)
        } else {
            enterPortraitLayout(fragment)
        }
    }

    override fun viewPagerEnable(enable: Boolean) {
        if (enable) {
            enableViewPagerScroll()
        } else {
            disableViewPagerScroll()
        }
    }

    /**
     * Blocks paging by consuming every touch on the pager. The listener returns true, so
     * performClick is called to keep click handling for accessibility. When the binding has no
     * pager, this does nothing.
     */
    private fun disableViewPagerScroll() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity disableViewPagerScroll")
        binding.pager?.setOnTouchListener { v, _ ->
            v.performClick()
            true
        }
    }

    /**
     * Removing the listener lets the pager handle swipes again.
     */
    private fun enableViewPagerScroll() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity enableViewPagerScroll")
        binding.pager?.setOnTouchListener(null)
    }

    private fun initIndicator() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity initIndicator")
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Each dot is a square of medium_small_padding with the same start margin. The end margin
        // from setMargins is then overwritten by marginEnd = 0, so dots are spaced only by their
        // start margins.
        layoutParams.width = AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.medium_small_padding)
        layoutParams.height = AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.medium_small_padding)
        layoutParams.setMargins(0, 0, AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.medium_small_padding), 0)
        layoutParams.marginStart = AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.medium_small_padding)
        layoutParams.marginEnd = 0

        // Builds one dot per page, two with the current adapter. dotViews is filled even when the
        // indicator container is absent, so page selection can still index it.
        for (i in 0 until pagerAdapter.count) {
            val dotView = View(this)
            dotView.setBackgroundResource(R.drawable.dot_disable)
            dotView.alpha = 0.8f
            binding.indicator?.addView(dotView, layoutParams)
            dotViews.add(i, dotView)
        }
        // Page 0 is the first page shown, so its dot starts highlighted.
        dotViews[0].setBackgroundResource(R.drawable.dot_enable)
        dotViews[0].alpha = 1.0f
    }

    private fun initPager() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity initPager")
        binding.pager?.adapter = pagerAdapter
        // Hides the saved-records title when the video list is empty at setup time.
        if (videoFileAdapter.itemCount == 0) {
            binding.savedVideoRecordsTitle.visibility = View.GONE
        }
        // With only two pages, an offscreen limit of 3 keeps both pages attached, so the adapter
        // is never asked to remove one.
        binding.pager?.offscreenPageLimit = 3
        binding.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Every page change resets the microphone state. Returning to page 0 while a recording
            // is playing back stops that playback. Then all dots are dimmed and the selected one
            // is lit. For example, selecting page 1 gives dotViews[1] dot_enable at alpha 1.0 and
            // dotViews[0] dot_disable at 0.8.
            override fun onPageSelected(position: Int) {
                resetMicState()
                if (position == 0 && fromVideoPlayback) {
                    stopPlayingPlayback()
                }
                for (i in dotViews) {
                    i.setBackgroundResource(R.drawable.dot_disable)
                    i.alpha = 0.8f
                }
                dotViews[position].setBackgroundResource(R.drawable.dot_enable)
                dotViews[position].alpha = 1.0f
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        )
    }

    /**
     * Hides the toolbar, the bottom container, the controls and the list, shows the fullscreen
     * overlay and makes the video fill the window. While a recording is being played back, the
     * overlay is hidden again at the end. setSurfaceScale gets the same 1.9 factor here as in
     * portrait.
     */
    private fun enterLandscapeLayout(fragment: Fragment?) {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity landscape")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        resetMicState()
        binding.bottomContainer.visibility = View.GONE
        binding.toolbar.visibility = View.GONE
        binding.centerControls?.visibility = View.GONE
        binding.bottomControls?.visibility = View.GONE
        binding.fullscreenControl.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
        // The title is only touched when records exist; initPager already hid it for an empty
        // list.
        if (videoFileAdapter.itemCount != 0) {
            binding.savedVideoRecordsTitle.visibility = View.GONE
        }
        setFullscreenToP2PView(true)
        binding.p2pview.setSurfaceScale(mChannelID, 1.9f)
        binding.ivHalfScreen.visibility = View.VISIBLE
        binding.ivFullScreen.visibility = View.GONE
        if (fromVideoPlayback) {
            binding.fullscreenControl.visibility = View.GONE
        }
        if (fragment is IFullfscreenFragment) {
            fragment.fullScreen(true)
        }
    }

    /**
     * Restores what landscape hid. The live indicator is shown unless the player fragment is a
     * PlayRemoteRecordFragment. Spectators, the list and the controls come back in every case.
     * During recording playback the fullscreen button stays hidden.
     */
    private fun enterPortraitLayout(fragment: Fragment?) {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity portrait")
        resetMicState()
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.bottomContainer.visibility = View.VISIBLE
        binding.toolbar.visibility = View.VISIBLE
        if (fragment == null || (fragment !is PlayRemoteRecordFragment)) {
            binding.llLive.visibility = View.VISIBLE
        }
        binding.tvSpectators.visibility = View.VISIBLE
        binding.centerControls?.visibility = View.VISIBLE
        binding.bottomControls?.visibility = View.VISIBLE
        binding.list.visibility = View.VISIBLE
        binding.fullscreenControl.visibility = View.GONE
        binding.ivFullScreen.visibility = View.VISIBLE
        if (videoFileAdapter.itemCount != 0) {
            binding.savedVideoRecordsTitle.visibility = View.VISIBLE
        }
        if (fromVideoPlayback) {
            binding.ivFullScreen.visibility = View.GONE
        }
        setFullscreenToP2PView(false)
        binding.p2pview.setSurfaceScale(mChannelID, 1.9f)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.ivHalfScreen.visibility = View.GONE
        if (fragment is IFullfscreenFragment) {
            fragment.fullScreen(false)
        }
    }

    /**
     * In fullscreen, the container fills its parent and any aspect ratio is dropped. Otherwise its
     * height is set to 0 and left to the constraints and the "w,9:16" ratio, so its height follows
     * from its full width instead of filling the screen.
     */
    private fun setFullscreenToP2PView(isFullscreen: Boolean) {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity setFullscreenToP2PView $isFullscreen")
        if (isFullscreen) {
            binding.rP2pview.layoutParams?.apply {
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                if (this is ConstraintLayout.LayoutParams) {
                    dimensionRatio = null
                }
            }
        } else {
            binding.rP2pview.layoutParams?.apply {
                height = 0
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                if (this is ConstraintLayout.LayoutParams) {
                    dimensionRatio = "w,9:16"
                }
            }
        }
        // requestLayout applies the new params. The video view's mode switch is posted to run
        // later on the main thread, not inside this call.
        binding.rP2pview.requestLayout()
        binding.rP2pview.post {
            applyP2pViewFullscreen(isFullscreen)
        }
    }

    /**
     * Gives the video view its mode and the orientation. The orientation is read from the
     * application context's configuration, not from the activity.
     */
    private fun applyP2pViewFullscreen(isFullscreen: Boolean) {
        if (isFullscreen) {
            binding.p2pview.fullScreen(mChannelID)
        } else {
            binding.p2pview.halfScreen(mChannelID)
        }
        binding.p2pview.setOritation(
            mChannelID,
            ValsavoApplication.context.resources.configuration.orientation
        )
    }

    /**
     * Forces landscape, then after three seconds returns to sensor orientation so that rotating
     * the device works again. The delay runs on the IO dispatcher, and the assignment resumes in
     * lifecycleScope's main context. If the activity is destroyed first, the coroutine is
     * cancelled and the forced orientation is not reset.
     */
    override fun fullClick() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity fullClick")
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(3.seconds)
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * Works like fullClick but forces portrait. The lint suppression covers locking the activity
     * to portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun halfClick() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity halfClick")
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(3.seconds)
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * Three cases, in order. A running phone recording is stopped. Otherwise, if SD recording is
     * enabled, the SD recording is toggled, using the record button's selected state as the
     * running flag. Otherwise a phone recording starts, after a storage permission request if
     * access is missing. If the entity is not a YooseeCamEntity, the SD branch does nothing, not
     * even the button toggle.
     */
    override fun onRecordVideoClick() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity onRecordVideoClick")
        if (phoneRecord) {
            stopPhoneRecording()
        } else if (isSdRecordEnabled) {
            (camEntity.value as? YooseeCamEntity)?.let { camEntity ->
                if (binding.ivRecordvideo.isSelected) {
                    YooseeManager.stopSdRecord(camEntity)
                    enableViewPagerScroll()
                } else {
                    YooseeManager.startSdRecord(camEntity)
                    disableViewPagerScroll()
                }
                binding.ivRecordvideo.isSelected = !binding.ivRecordvideo.isSelected
            }
        } else {
            if (hasExternalDirectoryPermission()) {
                startPhoneRecording()
            } else {
                requestPermissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * phoneRecord takes the result of startLocalRecord, or false when the entity is not a
     * YooseeCamEntity. The live and record buttons mirror it, so a failed start leaves both
     * unselected and paging allowed.
     */
    private fun startPhoneRecording() {
        phoneRecord = (camEntity.value as? YooseeCamEntity)?.let { camEntity ->
            YooseeManager.startLocalRecord(camEntity, mChannelID)
        } ?: false
        Timber.tag("[Yoosee]").d("MobileYooseeActivity startLocalRecord $phoneRecord")
        if (phoneRecord) {
            disableViewPagerScroll()
            Toast.makeText(
                this,
                com.valsavo.client.strings.R.string.phone_record_alert,
                Toast.LENGTH_LONG
            ).show()
        }
        binding.ivLive?.isSelected = phoneRecord
        binding.ivRecordvideo.isSelected = phoneRecord
    }

    /**
     * Resets paging, the buttons and phoneRecord even when the entity is not a YooseeCamEntity and
     * stopLocalRecord is skipped, so the screen leaves recording mode either way.
     */
    private fun stopPhoneRecording() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity stopLocalRecord ")
        enableViewPagerScroll()
        (camEntity.value as? YooseeCamEntity)?.let { camEntity ->
            YooseeManager.stopLocalRecord(camEntity, mChannelID)
        }
        binding.ivRecordvideo.isSelected = false
        binding.ivLive?.isSelected = false
        phoneRecord = false
    }

    /**
     * Only makes the orientation buttons for the current orientation visible; it hides nothing.
     */
    override fun resetControls() {
        Timber.tag("[Yoosee]").d("MobileYooseeActivity resetControls")
        if (isLandscape()) {
            binding.fullscreenControl.visibility = View.VISIBLE
            binding.ivHalfScreen.visibility = View.VISIBLE
        } else {
            binding.ivFullScreen.visibility = View.VISIBLE
        }
    }

    /**
     * The pages are two views that already exist in the activity layout, found by id: position 0
     * is page_controls and any other position is page_videos. instantiateItem returns the view
     * itself as the page key, which isViewFromObject matches by equality. No view is added to the
     * collection here.
     */
    private inner class ViewPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            return findViewById<View>(if (position == 0) R.id.page_controls else R.id.page_videos)
        }
    }

    /**
     * initIndicator must run before any page is selected, because onPageSelected indexes dotViews.
     * The first checkOrientation applies the layout for the starting orientation. On API 26 and
     * later, the picture-in-picture params are computed once the video container has a layout,
     * right away if it already has one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("[Yoosee]").d("MobileYooseeActivity onCreate")
        initActivity()
        initPager()
        // Marks on the shared repository that a single camera view is open.
        YooseeConnectionRepository.isSingleCameraOpened = true
        initIndicator()
        checkOrientation(isLandscape())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val p2pview: View = binding.rP2pview
            if (ViewCompat.isLaidOut(p2pview) && !p2pview.isLayoutRequested) {
                updatePictureInPictureParams()
            } else {
                // Wait for the [p2pview] to be laid out
                p2pview.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // The listener removes itself, so the params are updated only after the
                        // first layout.
                        view.removeOnLayoutChangeListener(this)
                        updatePictureInPictureParams()
                    }
                })
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Timber.tag("[Yoosee]").d("MobileYooseeActivity onWindowFocusChanged")

        // Each time the window regains focus on a phone, the system-bar state is applied again for
        // the current orientation.
        if (!isTablet && hasFocus) {
            adjustFullScreen(
                ValsavoApplication.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            )
        }
    }

    /**
     * In picture-in-picture, onPause keeps the stream, so it is released here once the activity
     * stops. afterOnStop makes the next onResume restart live playback.
     */
    override fun onStop() {
        super.onStop()
        Timber.tag("[Yoosee]").d("MobileYooseeActivity onStop")
        afterOnStop = true
        if (enteredInPIP) {
            release()
            binding.p2pview.visibility = View.GONE
        }
    }

    /**
     * Outside picture-in-picture, every pause releases the stream and hides the video view, and
     * releasedOnPause lets onResume restart it.
     */
    override fun onPause() {
        super.onPause()
        Timber.tag("[Yoosee]").d("MobileYooseeActivity onPause")
        if (enteredInPIP) {
            return
        }
        release()
        binding.p2pview.visibility = View.GONE
        releasedOnPause = true
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("[Yoosee]").d("MobileYooseeActivity onResume $afterOnStop $fromVideoPlayback $returnedFromPIP")
        // Live playback restarts after a stop or after a pause that released the stream. It is not
        // restarted while a recording is being played back, or when coming back from PIP, where
        // the stream was never released.
        // The flags are cleared afterwards, so each stop or pause triggers one restart at most.
        if ((afterOnStop || releasedOnPause) && !fromVideoPlayback && !returnedFromPIP) {
            fromSettings = false
            playLive()
        }
        // returnedFromPIP is cleared here, so only the first resume after leaving PIP skips the
        // restart.
        returnedFromPIP = false
        afterOnStop = false
        releasedOnPause = false
    }

    /**
     * If the state is CREATED when the mode changes, the activity is stopped, so the task is
     * finished. Entering PIP records this activity as the app's current PIP activity and sets
     * enteredInPIP. Leaving clears it and sets returnedFromPIP, which the orientation handlers and
     * onResume check.
     */
    @RequiresApi(26)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Timber.tag("[Yoosee]").d("MobileYooseeActivity onPictureInPictureModeChanged $isInPictureInPictureMode")
        if (lifecycle.currentState === Lifecycle.State.CREATED) {
            // Close activity if user closes PIP
            ValsavoApplication.currentPIPActivity = null
            finishAndRemoveTask()
            return
        } else if (isInPictureInPictureMode) {
            ValsavoApplication.currentPIPActivity = this
            enteredInPIP = true
        } else {
            ValsavoApplication.currentPIPActivity = null
            returnedFromPIP = true
            enteredInPIP = false
        }
        // Each toolbar, overlay and button view is hidden in PIP and shown again afterwards. The
        // half-screen button stays hidden in both cases, and the video container follows the PIP
        // state.
        binding.toolbar.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.fullscreenControl.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.llLive.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.tvSpectators.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.bottomContainer.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.ivFullScreen.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.ivHalfScreen.visibility = View.GONE
        setFullscreenToP2PView(isInPictureInPictureMode)
        // When the player fragment supports fullscreen, the live overlays and the info container
        // stay hidden in both directions. The fragment switches fullscreen with the PIP state and
        // gets the inverted flag through controlInPIP.
        val fragment = supportFragmentManager.findFragmentByTag("player")
        if (fragment is IFullfscreenFragment) {
            binding.fullscreenControl.visibility = View.GONE
            binding.llLive.visibility = View.GONE
            binding.tvSpectators.visibility = View.GONE
            binding.containerInfo.visibility = View.GONE
            binding.ivFullScreen.visibility = View.GONE
            fragment.fullScreen(isInPictureInPictureMode)
            fragment.controlInPIP(!isInPictureInPictureMode)
        }
    }
}
