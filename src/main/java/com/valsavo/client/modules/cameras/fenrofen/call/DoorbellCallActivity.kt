/*
 * Runs an incoming doorbell call screen. onCreate builds the video surface, wires the buttons to
 * DoorbellCallViewModel actions, launches one lifecycle-bound collector per stream and then binds
 * the view model. The helper collectors and handlers, such as launchViewState, SleepModeCollector
 * and MuteChangeHandler, receive this activity, which exposes its bindings and flags as internal
 * members. Lifecycle callbacks keep the view model in step: video resumes and pauses with the
 * screen, audio focus is released on pause, and the texture is cleared on destroy.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dormelin.ppsplayer.PPSGLSurfaceView
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDoorbellCallBinding
import com.valsavo.client.databinding.FenrofenCamPlayerBinding
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Incoming doorbell call screen of a Fenrofen camera, started by DoorbellCallProxyFenrofenActivity
 * with the extras "cameraInfo", "house_id_v5" and "notification". It shows the live video with the
 * accept, decline and voice mail buttons, then the talk, sound and hang-up buttons once accepted.
 */
class DoorbellCallActivity : BaseActivity() {

    /**
     * The layout is inflated on first access, and onCreate passes its root to setContentView.
     */
    internal val binding by viewBinding<ActivityDoorbellCallBinding>(CreateMethod.INFLATE)
    /**
     * Assigned in onCreate to the embedded player layout, so reading it any earlier throws.
     */
    internal lateinit var playerBinding: FenrofenCamPlayerBinding

    internal val cameraInfo: CameraInfo by argNotNull("cameraInfo")
    internal val houseId: String by argNotNull("house_id_v5")
    /**
     * Koin builds the view model with cameraInfo and houseId as parameters, so both extras are
     * read when the view model is first created.
     */
    internal val viewModel: DoorbellCallViewModel by viewModel { parametersOf(cameraInfo, houseId) }

    /**
     * Set once the call is accepted, so the accepted buttons are shown once and the voice mail
     * button is no longer updated.
     */
    internal var paused = false

    /**
     * True until the first sleep mode value arrives; a later "awake" value reconnects the video.
     */
    internal var initialized = true

    /**
     * Created in setupVideoSurface, and onDestroy stops its rendering.
     */
    private lateinit var videoSurfaceView: PPSGLSurfaceView

    /**
     * Enabled from the start, so every back press declines the call using the Back handler and
     * action pair.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.declineVoiceCall({ BackCloseOnChange(this@DoorbellCallActivity)(it) }, BackCloseAction(this@DoorbellCallActivity))
        }
    }

    /**
     * Returns the same instance that onCreate registers with the dispatcher.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the setup steps, so isRunning reports true until onDestroy clears it.
        running = true
        setContentView(binding.root)
        playerBinding = binding.fenrofenCamPlayer
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        setupVideoSurface()
        setButtonListeners()
        subscribe()

        // Called after subscribe, so every collector coroutine has already been launched when the
        // view model binds.
        viewModel.onBind()
        viewModel.initAudioFocusManager(this)
    }

    private fun setupVideoSurface() {
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // min and max are the shorter and longer screen sides in either orientation, so 2340x1080
        // gives 1080 and 2340.
        val min = if (width < height) width else height
        val max = if (height > width) height else width
        videoSurfaceView = PPSGLSurfaceView(this, min, max)
        videoSurfaceView.keepScreenOn = true
        playerBinding.llVideo.addView(videoSurfaceView)
        // Hands the surface to the view model for video output, and clearPlayTexture undoes this
        // in onDestroy.
        viewModel.setPlayTexture(videoSurfaceView)
    }

    private fun setButtonListeners() {
        binding.callButtons.acceptButton.setOnClickListener {
            viewModel.acceptVoiceCall { MuteChangeHandler(this)(it) }
        }
        // Each decline path passes its own change handler and action pair: the first screen uses
        // the Close pair, the accepted screen the Dismiss pair and back the Back pair.
        binding.callButtons.declineButton.setOnClickListener {
            viewModel.declineVoiceCall({ CloseOnChangeHandler(this)(it) }, CloseAction(this))
        }
        binding.callButtons.voiceMesButton.setOnClickListener {
            ShowVoiceMailAction(this).run()
        }
        binding.callButtonsAccepted.declineButton2.setOnClickListener {
            viewModel.declineVoiceCall({ DismissOnChangeHandler(this)(it) }, DismissAction(this))
        }
        binding.callButtonsAccepted.micButton.setOnClickListener {
            // A selected mic button stops talk and an unselected one starts it.
            if (it.isSelected) viewModel.stopTalk() else viewModel.startTalk()
        }
        binding.callButtonsAccepted.voiceButton.setOnClickListener {
            // The button is selected while the sound is on, so a click mutes it and vice versa.
            viewModel.setMute(it.isSelected)
        }
        playerBinding.offSleepMode.setOnClickListener {
            viewModel.offSleepMode()
        }
    }

    private fun subscribe() {
        // Every collector below runs only while the activity is at least STARTED and begins again
        // on each return to that state.
        val state = Lifecycle.State.STARTED
        // Null view states are skipped.
        lifecycleScope.launch { launchViewState(state, viewModel.viewState.filterNotNull(), this@DoorbellCallActivity) }
        lifecycleScope.launch { subscribePreviewLaunch(state, viewModel.previewChanged, this@DoorbellCallActivity) }
        lifecycleScope.launch { subscribePreviewShowLaunch(state, viewModel.showPreview, this@DoorbellCallActivity) }
        lifecycleScope.launch { collectCameraName(this@DoorbellCallActivity, state, viewModel.cameraNameState, this@DoorbellCallActivity) }
        // connectState is read through receiveAsFlow, so each value is taken by a single
        // collector.
        lifecycleScope.launch { collectConnectingState(this@DoorbellCallActivity, state, viewModel.connectState.receiveAsFlow(), this@DoorbellCallActivity) }
        lifecycleScope.launch { collectTalkInLifecycle(this@DoorbellCallActivity, state, viewModel.talk, this@DoorbellCallActivity) }
        lifecycleScope.launch { collectVideoProgressInLifecycle(this@DoorbellCallActivity, state, viewModel.loadingState, this@DoorbellCallActivity) }
        lifecycleScope.launch { collectSupportVoiceMessageInLifecycle(this@DoorbellCallActivity, state, viewModel.supportVoiceMessage, this@DoorbellCallActivity) }
        lifecycleScope.launch { repeatOnLifecycle(state) { collectMute(viewModel.mute, this@DoorbellCallActivity) } }
        lifecycleScope.launch { launchVoiceMute(state, viewModel.voiceMute, this@DoorbellCallActivity) }
        lifecycleScope.launch { launchVoiceMuteLoading(state, viewModel.voiceMuteLoading, this@DoorbellCallActivity) }
        lifecycleScope.launch { subscribeVoiceTalk(viewModel.voiceTalk, state, this@DoorbellCallActivity) }
        lifecycleScope.launch { subscribeVoiceTalkLoading(viewModel.voiceTalkLoading, state, this@DoorbellCallActivity) }
        lifecycleScope.launch {
            repeatOnLifecycle(state) { viewModel.sleepModeState.collect(SleepModeCollector(this, this@DoorbellCallActivity)) }
        }
        lifecycleScope.launch {
            // Follows the shared ConnectionManager state rather than a view model stream.
            repeatOnLifecycle(state) { ConnectionManager.connectionState.collect(StatusCollector(this, this@DoorbellCallActivity)) }
        }
    }

    /**
     * Swaps the incoming call buttons for the talk, sound and hang-up buttons.
     */
    internal fun showAfterAccept() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallActivity showAfterAccept")
        binding.callButtons.root.visibility = android.view.View.GONE
        binding.callButtonsAccepted.root.visibility = android.view.View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first showing.
        viewModel.resumeVideo()
    }

    override fun onPause() {
        super.onPause()
        // Audio focus is given up before the video is paused.
        viewModel.abandonFocus()
        viewModel.pauseVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped to false before the teardown calls below.
        running = false
        // The texture is detached from the view model before the view model and the surface are
        // torn down.
        viewModel.clearPlayTexture()
        viewModel.onDestroy()
        videoSurfaceView.stopRendering()
    }

    companion object {
        /**
         * One flag for the whole process, not for each instance. It holds whatever the last
         * onCreate or onDestroy of any instance wrote.
         */
        private var running = false

        fun isRunning(): Boolean = running
    }
}
