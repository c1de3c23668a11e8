package com.valsavo.client.modules.iot.calls.callIncoming

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager.LayoutParams
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media.AudioManagerCompat
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.snackbar.Snackbar
import com.valsavo.android.voip.baresip.Baresip
import com.valsavo.android.voip.baresip.Call
import com.valsavo.android.voip.baresip.VideoView
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityCallBinding
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.modules.iot.calls.audio.CallAudioManager
import com.valsavo.client.modules.iot.calls.audio.ProximitySensorManager
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.EndCallAfterTimeoutTrigger
import com.valsavo.client.ui.Snack
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.WeakReferenceDelegate
import com.valsavo.client.utils.audio.AudioFocusUtils
import com.valsavo.client.utils.audio.AudioSourceUtil
import com.valsavo.client.utils.audio.AudioSpeakerUtils
import com.valsavo.client.utils.audio.HEADSET
import com.valsavo.client.utils.audio.HeadsetUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.PI
import kotlin.math.sin

class CallIncomingActivity : BaseActivityMvp(), ICallIncomingView {

    private val audioManager: AudioManager by Di.inject()
    private val binding: ActivityCallBinding by viewBinding(CreateMethod.INFLATE)

    private val callAudioManager: CallAudioManager by lazy {
        CallAudioManager(audioManager, applicationContext)
    }

    private val keyguardManager: KeyguardManager by Di.inject()
    private lateinit var presenter: CallIncomingPresenter
    private lateinit var screenEventReceiver: BroadcastReceiver
    private var modeChangedListener: AudioManager.OnModeChangedListener? = null
    private var clickInProgress = false
    private var answerRunnable: Runnable? = null
    /**
     * Set when the volume-down key took the ring stream to zero. Cleared when the volume rises
     * again and the ringtone restarts.
     */
    private var ringtoneStoppedByVolume = false
    private val proximitySensorManager by lazy {
        ProximitySensorManager(
            applicationContext,
            callAudioManager
        )
    }
    /**
     * Held through a weak reference. The layout holds its surfaceView.
     */
    private var videoViewRef: VideoView? by WeakReferenceDelegate(null)

    private val handler = Handler(Looper.getMainLooper())

    // Swallows back presses so the call screen stays open
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    companion object {
        /**
         * Intent extra. When absent it is read as true, both for the presenter and before
         * Baresip.audio_start.
         */
        const val SHOW_ACCEPT = "show_accept"

    }

    private fun setupClickListeners() {
        binding.callButtons.voiceButton.setOnClickListener {
            onVoiceClick()
        }
        binding.callButtons.declineButton.setOnClickListener {
            onDeclineClick()
        }
        binding.callButtonsRadioMode?.declineButton?.setOnClickListener {
            onDeclineRadioClick()
        }
        binding.callButtons.acceptButton.setOnClickListener {
            onAcceptClick()
        }
        binding.callButtonsRadioMode?.acceptButton?.setOnClickListener {
            onAcceptRadioClick()
        }
        binding.callButtons.unlockButton.setOnClickListener {
            onUnlockClick()
        }
        binding.callButtonsRadioMode?.unlockButton?.setOnClickListener {
            onUnlockRadioClick()
        }
    }

    override fun attachPresenter() {
        // A presenter kept in storage for this view id is reused, so it survives activity
        // recreation. Otherwise a new one is built with SHOW_ACCEPT, which defaults to true.
        val viewId = getViewId()!!
        val presenterFromStorage = PresentersStorage.getPresenter(viewId)
        presenter = if (presenterFromStorage is CallIncomingPresenter) {
            presenterFromStorage
        } else {
            CallIncomingPresenter(intent.getBooleanExtra(SHOW_ACCEPT, true))
        }
    }

    private fun animateButtonPress(
        button: View
    ) {
        // One press at a time across all buttons. A tap on any button during the 250 ms animation
        // is dropped. The action itself runs only when the animation ends.
        if (clickInProgress) {
            return
        }
        clickInProgress = true

        ViewCompat.animate(button).setDuration(250)
            .scaleX(0.9f).scaleY(0.9f)
            .setInterpolator(CycleInterpolator())
            .withEndAction {
                onButtonAnimationEnd(button)
            }.withLayer().start()
    }

    override fun changeConnectionStatus(string: Int) {
        binding.callStatusBlock.tvStatus.text = getString(string)
    }

    override fun changeNetworkStatus(drawable: Int, @StringRes string: Int) {
        changeNetworkStatus(drawable, getString(string))
    }

    override fun changeNetworkStatus(drawable: Int, message: String) {
        binding.callStatusBlock.imgStatus.visibility = View.VISIBLE
        binding.callStatusBlock.imgStatus.load(drawable)
        binding.callStatusBlock.tvStatus.text = message
    }

    override fun changeUnlockButtonState(@DrawableRes drawable: Int) {
        binding.callButtons.unlockButton.setBackgroundResource(drawable)
        binding.callButtonsRadioMode?.unlockButton?.setBackgroundResource(drawable)
    }

    override fun checkPermissions() {
        AndroidUtils.setupPermissions(this)
    }

    /**
     * The toast uses the application context so it outlives this activity. finish follows 500 ms
     * later.
     */
    override fun errorCallTo() {
        Toast.makeText(
            ValsavoApplication.context,
            getString(com.valsavo.client.strings.R.string.call_error),
            Toast.LENGTH_LONG
        ).show()
        lifecycleScope.launch {
            delay(500)
            finish()
        }
    }

    /**
     * Audio, sensor and call cleanup run before the task is removed. runCatching keeps a failing
     * step from blocking the finish.
     */
    override fun finishAndRemoveTask() {
        runCatching {
            callAudioManager.onEndCall()
            proximitySensorManager.release()
            for (call in Call.calls()) {
                call.remove()
                call.stopVideoDisplay()
                call.destroy()
            }
        }
        super.finishAndRemoveTask()
    }

    override fun getContext(): CallIncomingActivity {
        return this
    }

    override fun makeCall() {
        callAudioManager.stopRinging()

        // Below Android S the call is answered after a fixed 1000 ms, giving audio focus time to
        // settle. On S and later it is answered only once the audio mode reaches
        // MODE_IN_COMMUNICATION.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AudioFocusUtils.requestAudioFocus(audioManager, 1)
            answerRunnable = Runnable { answerCallDelayed() }
            handler.postDelayed(answerRunnable!!, 1000)
        } else {
            // The listener is registered before audio focus is requested, so the mode change that
            // focus triggers is not missed.
            modeChangedListener = AudioManager.OnModeChangedListener { mode ->
                onAudioModeChanged(mode)
            }

            audioManager.addOnModeChangedListener(
                mainExecutor,
                modeChangedListener!!
            )
            AudioFocusUtils.requestAudioFocus(audioManager, 1)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stops touches from a cheek held against the screen from pressing buttons during the
        // call.
        window.addFlags(LayoutParams.FLAG_IGNORE_CHEEK_PRESSES)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // These three steps let the call screen appear over the lock screen and wake the display
        // for an incoming call.
        setShowWhenLocked(this, true)
        setTurnScreenOnFlag(this, true)

        dismissKeyguard(this)

        videoViewRef = VideoView(applicationContext)
        binding.videoLayout.addView(videoViewRef!!.surfaceView)
        callAudioManager.onStart()
        setupClickListeners()

        // presenter is lateinit and must be assigned before this point, or the bind throws.
        presenter.bind(this)

        binding.callButtonsRadioMode?.buttonLayout?.animationViewBut?.pauseAnimation()
        binding.callButtons.callButtonsContainer.visibility = View.VISIBLE
        binding.callButtonsRadioMode?.callButtonsRadioMode?.visibility = View.GONE

        // When the screen turns on while still locked, show-when-locked is applied again so the
        // call stays visible.
        screenEventReceiver = object : BroadcastReceiver() {
            override fun onReceive(contxt: Context, intent: Intent) {
                if (keyguardManager.isKeyguardLocked) {
                    Timber.tag("_Baresip").d("Screen on when locked")
                    setShowWhenLocked(this@CallIncomingActivity, true)
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // Unregistered in onDestroy.
        ContextCompat.registerReceiver(this, screenEventReceiver, filter, ContextCompat.RECEIVER_EXPORTED)

        // Headset routing starts only once the call is established and the state is active and
        // accepted, and not ended, declined or stopped. A null state never subscribes.
        presenter.established.combine(presenter.viewState) { established, state ->
            if (established) {
               if (
                   state != null && state.isActive
                   && state.isAccepted && !state.isEnded
                   && !state.isDeclined && !state.isStopped
               ) {
                   subscribeHeadsets()
               }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        // The release steps here run on every destroy, including when finishAndRemoveTask already
        // ran them.
        super.onDestroy()
        answerRunnable?.let { handler.removeCallbacks(it) }
        answerRunnable = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            modeChangedListener?.let { audioManager.removeOnModeChangedListener(it) }
        }
        modeChangedListener = null
        callAudioManager.onEndCall()
        proximitySensorManager.release()
        runCatching {
            presenter.unbind()
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // error is swallowed.
        runCatching {
            unregisterReceiver(screenEventReceiver)
        }
        // Handed to CallManager after the screen is gone, so it can end the call on its own timer.
        CallManager.instance().trigger(EndCallAfterTimeoutTrigger())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val streams = ArrayList<Int>()
        // Volume keys act on the ring stream while ringing and on the music stream otherwise.
        if (audioManager.mode == AudioManager.MODE_RINGTONE) {
            streams.add(AudioManager.STREAM_RING)
        } else {
            streams.add(AudioManager.STREAM_MUSIC)
        }
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP -> {
                for (stream in streams) {
                    Timber.tag("[IOTCall]")
                        .d("Adjusting volume $keyCode of stream $stream")
                    val currVolume = audioManager.getStreamVolume(stream)
                    var newVolume = currVolume
                    // Each press moves the volume by one step, clamped to the stream's range. For
                    // example, 0 stays 0 on down, and max stays max on up.
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        newVolume -= 1
                        val minValue = AudioManagerCompat.getStreamMinVolume(audioManager, stream)
                        if (newVolume < minValue) {
                            newVolume = minValue
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                        newVolume += 1
                        val maxValue = AudioManagerCompat.getStreamMaxVolume(audioManager, stream)
                        if (newVolume > maxValue) {
                            newVolume = maxValue
                        }
                    }
                    Timber.tag("[IOTCall]")
                        .d("Adjusting volume $newVolume of stream $stream")

                    if (stream == AudioManager.STREAM_RING) {
                        // Turning the ring volume down to zero silences the ringtone; raising it again restarts it
                        if (currVolume == 1 && newVolume == 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                            callAudioManager.stopRinging()
                            ringtoneStoppedByVolume = true
                        } else if (ringtoneStoppedByVolume && newVolume != 0) {
                            ringtoneStoppedByVolume = false
                            callAudioManager.restartRingtone(false)
                        }
                    }

                    Timber.tag("[IOTCall]")
                        .d("setStreamVolume $newVolume of stream $stream")
                    // A failure to set the volume is ignored, so the key is still consumed and the
                    // listener is still updated.
                    runCatching {
                        audioManager.setStreamVolume(
                            stream, newVolume,
                            AudioManager.FLAG_SHOW_UI
                        )
                    }
                    callAudioManager.updateVolume()
                }
                // Consuming the key stops the system from applying a second volume step.
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The presenter is told about foreground changes before the pause completes and after the
     * resume completes.
     */
    override fun onPause() {
        presenter.setActivityForeground(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.setActivityForeground(true)
    }

    override fun restartRingtone() {
        callAudioManager.restartRingtone()
    }

    /**
     * Three branches: ringing, accepted, and stopped but not yet removed. Any other state leaves
     * the screen unchanged.
     */
    override fun setCallState(state: CallState) {
        if (state.isStarted && !state.isAccepted && !state.isStopped
        ) {
            Timber.tag("[IOTCall]").d("CallActivity state: Ringing")
            callAudioManager.onRinging()
            showRingingLayout()

            binding.videoLayout.visibility = View.VISIBLE
            binding.preview.visibility = View.GONE
            binding.progress.visibility = View.GONE
        } else if (
            state.isAccepted && !state.isStopped
            && !state.isEnded
        ) {
            Timber.tag("[IOTCall]").d("CallActivity state: Accepted")
            callAudioManager.onCallAccepted()

            showAcceptedLayout()

            binding.videoLayout.visibility = View.VISIBLE
            binding.preview.visibility = View.GONE
            binding.progress.visibility = View.GONE

            // Radio mode plays through the speaker at maximum volume with the mic muted until
            // push-to-talk. Normal mode unmutes the mic and uses the default call volume.
            if (BaresipSettings.radio_mode) {
                binding.callButtonsRadioMode?.buttonLayout?.animationViewBut?.resumeAnimation()
                AudioSpeakerUtils.speakerOnOff(true, callAudioManager.getAm())
                callAudioManager.muteMicAndBaresipMic(true)
                callAudioManager.setCallVolumeToMax()
            } else {
                callAudioManager.muteMicAndBaresipMic(false)
                callAudioManager.setCallVolumeToDefault()
                AudioSpeakerUtils.speakerOnOff(true, callAudioManager.getAm())
            }

            // When SHOW_ACCEPT is false, Baresip.audio_start is not called here.
            if (intent.getBooleanExtra(SHOW_ACCEPT, true)) {
                Baresip.audio_start()
            }
            // The speaker is forced on again 500 ms after acceptance, and ringing is stopped 1500
            // ms later, 2000 ms in total. The delays run on the IO dispatcher and the UI calls
            // resume on the main thread. The job is cancelled with the lifecycle.
            lifecycleScope.launch {
                withContext(dispatcherIO) {
                    delay(500)
                }
                AudioSpeakerUtils.speakerOnOff(true, callAudioManager.getAm())
                withContext(dispatcherIO) {
                    delay(1500)
                }
                callAudioManager.stopRinging()
            }
        } else if (state.isStopped && !state.isRemoved) {
            Timber.tag("[IOTCall]").d("CallActivity state: Ended")

            // Buttons are hidden first so no action can be taken while the call is being torn
            // down.
            binding.callButtons.callButtonsContainer.visibility = View.GONE
            binding.callButtonsRadioMode?.callButtonsRadioMode?.visibility = View.GONE

            callAudioManager.onEndCall()
            for (call in Call.calls()) {
                // Video display is stopped only for calls that have video.
                if (call.hasVideo()) {
                    call.stopVideoDisplay()
                }
                call.remove()
                call.destroy()
            }
            finishAndRemoveTask()
        }
    }

    /**
     * setShowWhenLocked and setTurnScreenOn exist from API 27. Older versions use the matching
     * window flags.
     */
    fun setShowWhenLocked(activity: Activity, show: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(show)
        } else {
            if (show) {
                activity.window.addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            } else {
                activity.window.clearFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
        }
    }

    override fun shakeUnlockButton() {
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.overshoot_center)
        binding.callButtons.unlockButton.startAnimation(shakeAnimation)
        binding.callButtonsRadioMode?.unlockButton?.startAnimation(shakeAnimation)
    }

    override fun showCallAlreadyFinishedToast() {
        Toast.makeText(ValsavoApplication.context, "call_already_finished", Toast.LENGTH_LONG)
            .show()
    }

    override fun showSnackbarWithMsg(msg: String, error: Boolean) {
        if (error) {
            Snack.error(binding.intercomActivityRoot, msg, Snackbar.LENGTH_SHORT)
                .setAnchorView(binding.viewSnack)
                .show()
        } else {
            Snack.success(binding.intercomActivityRoot, msg, Snackbar.LENGTH_SHORT)
                .setAnchorView(binding.viewSnack)
                .show()
        }
    }

    /**
     * INVISIBLE keeps the block's space, so the layout doesn't shift when the status is hidden.
     */
    override fun toggleConnectStatusViewVisibility(show: Boolean) {
        if (show) {
            binding.callStatusBlock.statusBlock.visibility = View.VISIBLE
        } else {
            binding.callStatusBlock.statusBlock.visibility = View.INVISIBLE
        }
    }

    override fun getPresenter(): CallIncomingPresenter {
        return presenter
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    private fun answerCallDelayed() {
        // The runnable has fired, so the reference is cleared before answering.
        answerRunnable = null
        presenter.answerCall()
    }

    /**
     * beginDelayedTransition must come before the visibility changes, or they apply without
     * animation.
     */
    private fun showAcceptedLayout() {
        if (BaresipSettings.radio_mode) {
            val transition = AutoTransition()
            TransitionManager.beginDelayedTransition(binding.callButtonsLay!!, transition)
            binding.callButtonsRadioMode?.layMic2?.visibility = View.VISIBLE
            binding.callButtonsRadioMode?.pushToTalk?.visibility = View.VISIBLE
            binding.callButtonsRadioMode?.layAccept?.visibility = View.GONE
        } else {
            // Accept and voice slide from the start edge and decline from the end edge, 200 ms
            // each, with a fade over all three. Accept is hidden and the mic toggle takes its
            // place.
            val fastDown = Slide(Gravity.START).apply {
                addTarget(binding.callButtons.voiceButton)
                addTarget(binding.callButtons.acceptButton)
                duration = 200
            }
            val fastEnd = Slide(Gravity.END).apply {
                addTarget(binding.callButtons.declineButton)
                duration = 200
            }

            val group = TransitionSet().apply {
                addTransition(fastDown)
                addTransition(fastEnd)
                addTransition(
                    Fade().apply {
                        addTarget(binding.callButtons.voiceButton)
                        addTarget(binding.callButtons.acceptButton)
                        addTarget(binding.callButtons.declineButton)
                    }
                )
            }

            TransitionManager.beginDelayedTransition(binding.callButtons.callButtonsContainer, group)
            binding.callButtons.acceptButton.visibility = View.GONE
            binding.callButtons.voiceButton.visibility = View.VISIBLE
        }
    }

    /**
     * Normal mode slides decline and accept back in and animates the unlock button's bounds over
     * 350 ms. The voice button is hidden while ringing.
     */
    private fun showRingingLayout() {
        if (!BaresipSettings.radio_mode) {
            val fastEnd = Slide(Gravity.END).apply {
                addTarget(binding.callButtons.declineButton)
                duration = 200
            }
            val slower = Slide(Gravity.START).apply {
                addTarget(binding.callButtons.acceptButton)
            }
            val unlockAnimation = ChangeBounds().apply {
                addTarget(binding.callButtons.unlockButton)
                duration = 350
            }

            val group = TransitionSet().apply {
                addTransition(fastEnd)
                addTransition(slower)
                addTransition(
                    Fade().apply {
                        addTarget(binding.callButtons.declineButton)
                        addTarget(binding.callButtons.acceptButton)
                    }
                )
                addTransition(unlockAnimation)
            }
            TransitionManager.beginDelayedTransition(binding.callButtons.callButtonsContainer, group)
            binding.callButtons.callButtonsContainer.visibility = View.VISIBLE
            binding.callButtons.declineButton.visibility = View.VISIBLE
            binding.callButtons.acceptButton.visibility = View.VISIBLE
            binding.callButtons.voiceButton.visibility = View.GONE

            binding.callButtonsRadioMode?.callButtonsRadioMode?.visibility = View.GONE
        } else {
            binding.callButtons.callButtonsContainer.visibility = View.GONE
            binding.callButtonsRadioMode?.callButtonsRadioMode?.visibility = View.VISIBLE

            val transition = AutoTransition()
            TransitionManager.beginDelayedTransition(binding.callButtonsLay!!, transition)
            binding.callButtonsRadioMode?.layMic2?.visibility = View.GONE
            binding.callButtonsRadioMode?.pushToTalk?.visibility = View.INVISIBLE
            binding.callButtonsRadioMode?.layAccept?.visibility = View.VISIBLE
        }
    }

    /**
     * Collection runs only while the activity is at least STARTED and restarts on each return to
     * STARTED.
     */
    private fun subscribeHeadsets() {
        val subscribeHeadsets = HeadsetUtils.subscribeHeadsets(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                subscribeHeadsets.collect {
                    when (it) {
                        HEADSET.WIRE_HEADSET -> {
                            // With a headset connected the proximity sensor is released, since the
                            // phone isn't held to the ear.
                            proximitySensorManager.release()
                            AudioSourceUtil.connectHeadphones(audioManager)
                        }

                        HEADSET.BLUETOOTH_HEADSET -> {
                            proximitySensorManager.release()
                            AudioSourceUtil.connectBluetooth(audioManager)
                        }

                        else -> {
                            AudioSourceUtil.connectSpeaker(audioManager)
                            proximitySensorManager.init(this@CallIncomingActivity)
                            // The current proximity value is applied immediately rather than
                            // waiting for the next change.
                            if (proximitySensorManager.isClosedToHead.value) {
                                proximitySensorManager.phoneIsClosedToHead()
                            } else {
                                proximitySensorManager.phoneIsNotClosedToHead()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * From Android O the system is asked to dismiss the keyguard, which may prompt for
     * credentials. Older versions use the window flag.
     */
    private fun dismissKeyguard(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val keyguardManager = activity.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(activity, null)
        } else {
            activity.window.addFlags(LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
    }

    private fun setTurnScreenOnFlag(activity: Activity, turn: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setTurnScreenOn(turn)
        } else {
            if (turn) {
                activity.window.addFlags(LayoutParams.FLAG_TURN_SCREEN_ON)
            } else {
                activity.window.clearFlags(LayoutParams.FLAG_TURN_SCREEN_ON)
            }
        }
    }

    private fun onVoiceClick() {
        animateButtonPress(binding.callButtons.voiceButton)
    }

    private fun onAudioModeChanged(mode: Int) {
        if (mode == AudioManager.MODE_IN_COMMUNICATION) {
            Timber.tag("[IOTCall]").d("Audio mode changed to MODE_IN_COMMUNICATION using device ${audioManager.communicationDevice!!.type}")
            // The listener is removed on the first MODE_IN_COMMUNICATION, so answerCall runs once
            // per makeCall.
            modeChangedListener?.let {
                audioManager.removeOnModeChangedListener(it)
                modeChangedListener = null
            }
            presenter.answerCall()
        } else {
            Timber.tag("[IOTCall]").d("Audio mode changed to mode ${audioManager.mode} using device ${audioManager.communicationDevice!!.type}")
        }
    }

    // Half a sine period: the button shrinks and returns to its size
    private inner class CycleInterpolator : Interpolator {
        private val cycles = 0.5f

        override fun getInterpolation(input: Float): Float {
            // Maps input to sin(PI * input). At input 0 the value is 0, at 0.5 it is 1 and at 1 it
            // is 0 again. With scale 0.9 the button shrinks to 90% at 125 ms and is back to full
            // size at 250 ms.
            return sin((2.0 * cycles.toDouble() * PI * input.toDouble())).toFloat()
        }
    }

    private fun onButtonAnimationEnd(button: View) {
        // The flag is cleared before dispatching, so an action that finishes the activity doesn't
        // leave it set.
        clickInProgress = false
        // Dispatch is by view id. The radio-mode buttons come from bindings named after the same
        // ids, so they land in the same branches.
        when (button.id) {
            R.id.decline_button -> {
                presenter.decline()
            }

            R.id.accept_button -> {
                presenter.accept()
            }

            R.id.voice_button -> {
                // Toggles the mic. The icon shows the new state: ic_mic_on after unmuting,
                // ic_mic_off after muting.
                if (callAudioManager.isMicMute().value) {
                    binding.callButtons.voiceButton.setBackgroundResource(R.drawable.ic_mic_on)
                    callAudioManager.muteMicAndBaresipMic(false)
                } else {
                    binding.callButtons.voiceButton.setBackgroundResource(R.drawable.ic_mic_off)
                    callAudioManager.muteMicAndBaresipMic(true)
                }
            }

            R.id.unlock_button -> {
                presenter.unlockIntercom()
            }
        }
    }

    private fun onDeclineClick() {
        animateButtonPress(binding.callButtons.declineButton)
    }

    private fun onDeclineRadioClick() {
        // The non-null assertion holds because this listener is only attached when the radio-mode
        // layout exists.
        animateButtonPress(binding.callButtonsRadioMode?.declineButton!!)
    }

    private fun onAcceptClick() {
        animateButtonPress(binding.callButtons.acceptButton)
    }

    private fun onAcceptRadioClick() {
        animateButtonPress(binding.callButtonsRadioMode?.acceptButton!!)
    }

    private fun onUnlockClick() {
        animateButtonPress(binding.callButtons.unlockButton)
    }

    private fun onUnlockRadioClick() {
        animateButtonPress(binding.callButtonsRadioMode?.unlockButton!!)
    }
}
