/*
 * Shows a call over the lock screen, wakes the display, hosts the Baresip video surface and drives
 * the buttons for accepting, declining, muting and unlocking. CallPresenter is bound in onCreate
 * and pushes changes back through the ICallView overrides: setCallState switches the buttons and
 * audio between ringing, accepted and ended, and makeCall waits for audio focus before asking the
 * presenter to dial. CallAudioManager and ProximitySensorManager own audio routing, ringing and
 * the sensor, and each teardown path (onDestroy, finishAndRemoveTask, onStopRingtone) ends the
 * audio and releases the sensor. Button clicks run their action only after a short press
 * animation, and after the call is established a background loop samples the video surface to
 * decide when to hide the still preview.
 */
package com.valsavo.client.modules.iot.calls.call

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager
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
import com.valsavo.client.repositories.devices.preview.PreviewRepositoryBase
import com.valsavo.client.ui.Snack
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.WeakReferenceDelegate
import com.valsavo.client.utils.audio.AudioFocusUtils
import com.valsavo.client.utils.audio.AudioSpeakerUtils
import com.valsavo.client.utils.audio.HEADSET
import com.valsavo.client.utils.audio.HeadsetUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.lang.ref.WeakReference
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class CallActivity : BaseActivityMvp(), ICallView {
    internal val binding: ActivityCallBinding by viewBinding(CreateMethod.INFLATE)

    private val keyguardManager: KeyguardManager by Di.inject()
    internal val audioManager: AudioManager by Di.inject()
    /**
     * Built on first use, which onCreate triggers through onStart; the ringing, mute, volume and
     * end-of-call paths all go through this one instance.
     */
    private val callAudioManager by lazy {
        CallAudioManager(audioManager, applicationContext)
    }
    internal val proximitySensorManager by lazy {
        ProximitySensorManager(
            this,
            callAudioManager,
        )
    }

    /**
     * Assigned in onCreate; onDestroy unregisters it inside runCatching, so an unregistered or
     * never-assigned receiver does not break teardown.
     */
    private lateinit var screenEventReceiver: BroadcastReceiver

    /**
     * Main-looper handler that runs the delayed dial below API 31; onDestroy removes
     * pendingCallTask from it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null only while a delayed dial is queued; callToDelayed clears it before dialling, so
     * onDestroy has nothing stale to cancel.
     */
    private var pendingCallTask: Runnable? = null

    /**
     * Set when the ring stream is turned from 1 down to 0 with the volume key, so the next step
     * back above 0 restarts the ringtone.
     */
    private var ringtoneStopped = false

    /**
     * Non-null only while makeCall on API 31+ waits for the audio mode change; it is cleared on
     * the first report and again in onDestroy.
     */
    private var modeChangedListener: AudioManager.OnModeChangedListener? = null
    /**
     * True from a button press until its animation ends, so further taps on any button are ignored
     * for those 250 ms.
     */
    private var buttonBusy: Boolean = false

    /**
     * Held through WeakReferenceDelegate, so this field alone does not keep the VideoView alive;
     * readers such as checkHidePreview use it null-safely.
     */
    internal var videoView: VideoView? by WeakReferenceDelegate(null)

    private lateinit var presenter: CallPresenter

    /**
     * An enabled callback with an empty body takes every back press, so Back never closes the call
     * screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

        }
    }

    override fun checkPermissions() {
        AndroidUtils.setupPermissions(this)
    }

    /**
     * The regular button set and the optional radio-mode set share view ids, so both route through
     * onButtonClicked and are told apart by id in onButtonAnimationEnd.
     */
    private fun setButtonListeners() {
        binding.callButtons.voiceButton.setOnClickListener {
            onButtonClicked(it)
        }
        binding.callButtons.declineButton.setOnClickListener {
            onButtonClicked(it)
        }
        binding.callButtonsRadioMode?.declineButton?.setOnClickListener {
            onButtonClicked(it)
        }
        binding.callButtons.acceptButton.setOnClickListener {
            onButtonClicked(it)
        }
        binding.callButtonsRadioMode?.acceptButton?.setOnClickListener {
            onButtonClicked(it)
        }
        binding.callButtons.unlockButton.setOnClickListener {
            onButtonClicked(it)
        }
        binding.callButtonsRadioMode?.unlockButton?.setOnClickListener {
            onButtonClicked(it)
        }
    }

    override fun restartRingtone() {
        callAudioManager.restartRingtone()
    }

    fun subscribeHeadsets() {
        // The collector restarts whenever the lifecycle returns to CREATED and stops when it falls
        // below; each headset change is only logged.
        val subscribeChannelFlow: Flow<HEADSET> = HeadsetUtils.subscribeHeadsets(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                subscribeChannelFlow.collect { headset ->
                    Timber.tag("[IOTCall]").d("Headset changed: $headset")
                }
            }
        }
    }

    /**
     * Runs from the handler about one second after the audio focus request in makeCall.
     */
    private fun callToDelayed() {
        pendingCallTask = null
        presenter.callTo()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stops touches from a face near the screen from pressing call buttons during the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES)

        setContentView(binding.root)
        // Ties backPressedCallback to this activity's lifecycle, so it is removed automatically on
        // destroy.
        onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())

        // Shows over the lock screen, turns the display on and asks the system to dismiss the
        // keyguard, so an incoming call is visible without unlocking first.
        setShowWhenLocked(this, true)
        setScreenOn(this, true)
        dismissKeyguard(this)

        // The VideoView is built on the application context; only its surface view joins the
        // layout, and checkHidePreview later samples that surface.
        videoView = VideoView(applicationContext)
        binding.videoLayout.addView(requireNotNull(videoView).surfaceView)

        callAudioManager.onStart()

        setButtonListeners()

        // presenter is lateinit and set in attachPresenter; reaching this line without it throws
        // UninitializedPropertyAccessException.
        presenter.bind(this)

        binding.callButtonsRadioMode?.buttonLayout?.animationViewBut?.pauseAnimation()

        if (BaresipSettings.radio_mode) {
        }
        // Before any call state arrives the regular buttons show and the radio-mode set is hidden;
        // showRingingButtons swaps them when radio mode is on.
        binding.callButtons.callButtonsContainer.visibility = View.VISIBLE
        binding.callButtonsRadioMode?.callButtonsRadioMode?.visibility = View.GONE

        // Each ACTION_SCREEN_ON re-applies show-when-locked while the keyguard is locked, so the
        // call stays above the lock screen after the screen wakes again.
        screenEventReceiver = object : BroadcastReceiver() {
            override fun onReceive(contxt: Context, intent: Intent) {
                if (keyguardManager.isKeyguardLocked) {
                    Timber.tag("_Baresip").d("Screen on when locked")
                    setShowWhenLocked(
                        this@CallActivity, true
                    )
                }
            }
        }
        ContextCompat.registerReceiver(
            this,
            screenEventReceiver,
            IntentFilter().apply {
                this.addAction(Intent.ACTION_SCREEN_ON)
            },
            ContextCompat.RECEIVER_EXPORTED
        )

        Baresip.startService()

        lifecycleScope.launch {
            combine(presenter.established, presenter.viewState) { established, _ ->
                established
            }.flowOn(
                Dispatchers.IO
            ).launchIn(
                lifecycleScope
            )
        }
    }

    /**
     * Starts a 250 ms half-cycle press animation; the button's action runs only in the end action,
     * and buttonBusy drops repeat taps until then.
     */
    private fun onButtonClicked(button: View) {
        if (buttonBusy) {
            return
        }
        buttonBusy = true

        ViewCompat
            .animate(button)
            .setDuration(250)
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setInterpolator(CycleInterpolator())
            .withEndAction {
                onButtonAnimationEnd(button)
            }
            .withLayer()
            .start()
    }

    /**
     * Clears buttonBusy first, so another press is accepted even while the chosen action runs.
     */
    private fun onButtonAnimationEnd(button: View) {
        buttonBusy = false
        when (button.id) {
            R.id.voice_button -> {
                // Reads the current mute value and inverts it, updating the icon to match; a mic
                // that is muted now is unmuted and shown as on.
                if (callAudioManager.isMicMute().value) {
                    binding.callButtons.voiceButton.setBackgroundResource(
                        R.drawable.ic_mic_on
                    )
                    callAudioManager.muteMicAndBaresipMic(false)
                } else {
                    binding.callButtons.voiceButton.setBackgroundResource(
                        R.drawable.ic_mic_off
                    )
                    callAudioManager.muteMicAndBaresipMic(true)
                }
            }
            R.id.decline_button -> {
                // The preview image is shown once the call is declined or the door is unlocked.
                presenter.decline()
                showPreview()
            }
            R.id.unlock_button -> {
                presenter.unlockIntercom(this)
                AndroidUtils.run { button.hapticFeedback() }
                showPreview()
            }
            R.id.accept_button -> {
                presenter.accept()
            }
            else -> {
            }
        }
    }

    override fun attachPresenter() {
        // Reuses a presenter kept in PresentersStorage under this viewId, so a recreated activity
        // keeps its call state; otherwise it builds a new one from the SHOW_ACCEPT extra, which
        // defaults to true. viewId must be non-null here.
        presenter = (PresentersStorage.getPresenter(viewId!!) as? CallPresenter)
            ?: CallPresenter(intent.getBooleanExtra(SHOW_ACCEPT, true))
    }

    override fun getPresenter(): CallPresenter = presenter

    override fun getContext(): CallActivity = this

    @Suppress("DEPRECATION")
    private fun setScreenOn(activity: Activity, turn: Boolean) {
        // API 27 and later have Activity methods for this; older releases need the window flags.
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setTurnScreenOn(turn)
        } else {
            if (turn) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            }
        }
    }

    fun setShowWhenLocked(activity: Activity, show: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(show)
        } else {
            if (show) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun dismissKeyguard(activity: Activity) {
        // API 26 and later ask the KeyguardManager to dismiss the keyguard with no result
        // callback; older releases use the window flag.
        if (Build.VERSION.SDK_INT >= 26) {
            val keyguardManager =
                activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(activity, null)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the queued dial keeps callToDelayed from calling the presenter after destroy.
        pendingCallTask?.let { handler.removeCallbacks(it) }
        pendingCallTask = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            modeChangedListener?.let { audioManager.removeOnModeChangedListener(it) }
        }
        modeChangedListener = null
        callAudioManager.onEndCall()
        proximitySensorManager.release()

        // Each step is wrapped separately, so a failure in unbinding cannot stop the receiver from
        // being unregistered or the end-call trigger from firing.
        runCatching {
            presenter.unbind()
        }

        runCatching {
            unregisterReceiver(screenEventReceiver)
        }

        // Hands the end of the call to CallManager through an EndCallAfterTimeoutTrigger, then
        // marks the activity inactive.
        CallManager.instance().trigger(EndCallAfterTimeoutTrigger())

        active = false
    }

    override fun finishAndRemoveTask() {
        // Releases the audio and sensor, then removes, stops the video on and destroys every
        // Baresip call before finishing. An exception skips the rest of the block, but
        // super.finishAndRemoveTask still runs.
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

    override fun stopedBaresip() {
        Timber.tag("_Baresip").d("stopedBaresip")
        finishAndRemoveTask()
    }

    override fun onPause() {
        // The presenter is told about backgrounding before super.onPause and about foregrounding
        // only after super.onResume has completed.
        presenter.setActivityForeground(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.setActivityForeground(true)
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    /**
     * Ringing stops before dialling. Below API 31 the dial runs one second after the focus
     * request; on API 31+ it waits for the audio mode change to be reported.
     */
    override fun makeCall() {
        callAudioManager.stopRinging()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AudioFocusUtils.requestAudioFocus(audioManager, 1)
            pendingCallTask = Runnable { callToDelayed() }
            // the call is placed with a delay after the audio focus request
            handler.postDelayed(pendingCallTask!!, 1000)
        } else {
            // The listener removes itself before dialling, so presenter.callTo runs once however
            // many mode changes follow.
            modeChangedListener = AudioManager.OnModeChangedListener {
                Timber.tag("[IOTCall]")
                    .d(
                        "Audio mode changed to MODE_IN_COMMUNICATION using " +
                                "device ${audioManager.communicationDevice?.type}"
                    )
                modeChangedListener?.let {
                    audioManager.removeOnModeChangedListener(it)
                    modeChangedListener = null
                }
                presenter.callTo()
            }
            // Registered on the main executor before focus is requested, so the mode change caused
            // by that request cannot arrive before the listener exists.
            audioManager.addOnModeChangedListener(mainExecutor, modeChangedListener!!)
            // the call is placed once the audio mode change is reported
            AudioFocusUtils.requestAudioFocus(audioManager, 1)
        }
    }

    // Half-sine curve: the button scales down and back during one animation
    private inner class CycleInterpolator : Interpolator {
        private val cycles = 0.5f
        override fun getInterpolation(input: Float): Float {
            // With cycles at 0.5 this is sin(π·input): 0 at input 0, 1 at 0.5 and 0 at 1, so the
            // button reaches 0.9 scale at about 125 ms and returns to full size at 250 ms.
            return sin(2.0 * cycles * Math.PI * input).toFloat()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the audio mode is MODE_RINGTONE the keys change the ring stream; in every other
        // mode they change the music stream.
        val affectedStreams: List<Int> = when (audioManager.mode) {
            AudioManager.MODE_RINGTONE ->
                arrayListOf(AudioManager.STREAM_RING)

            else ->
                arrayListOf(AudioManager.STREAM_MUSIC)
        }
        // Volume keys are consumed here (true) and bypass the default system handling; every other
        // key goes to super.onKeyDown.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                affectedStreams.forEach { stream ->
                    Timber.tag("[IOTCall]").d("Adjusting volume $keyCode of stream $stream")
                    val old = audioManager.getStreamVolume(stream)
                    val new = when (keyCode) {
                        // Steps by one and clamps at the stream limits; for example music at 7 of
                        // a 7 maximum stays at 7 on volume up, and 3 becomes 4.
                        KeyEvent.KEYCODE_VOLUME_UP ->
                            (old + 1).coerceAtMost(
                                AudioManagerCompat.getStreamMaxVolume(audioManager, stream)
                            )

                        KeyEvent.KEYCODE_VOLUME_DOWN ->
                            (old - 1).coerceAtLeast(
                                AudioManagerCompat.getStreamMinVolume(audioManager, stream)
                            )

                        else -> old
                    }
                    Timber.tag("[IOTCall]").d("Adjusting volume $new of stream $stream")
                    if (stream == AudioManager.STREAM_RING) {
                        // Turning the ring stream from 1 to 0 silences the ringtone and remembers
                        // it; a later step to a non-zero volume restarts it through
                        // restartRingtone(false).
                        if (old == 1 && new == 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                            callAudioManager.stopRinging()
                            ringtoneStopped = true
                        } else if (ringtoneStopped && new != 0) {
                            ringtoneStopped = false
                            callAudioManager.restartRingtone(false)
                        }
                    }

                    Timber.tag("_Baresip").d("setStreamVolume $new of stream $stream")
                    // A failure from setStreamVolume is swallowed, so updateVolume still runs on
                    // every key press.
                    runCatching {
                        audioManager.setStreamVolume(
                            stream,
                            new,
                            AudioManager.FLAG_SHOW_UI,
                        )
                    }

                    callAudioManager.updateVolume()
                }
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun setCallState(state: CallState) {
        // The branches are checked in order and at most one runs; a state matching none of them
        // changes nothing.
        when {
            state.isStarted
                    && !state.isAccepted
                    && !state.isStopped -> {
                Timber.tag("_Baresip").d("CallActivity state: Ringing")
                callAudioManager.onRinging()
                showRingingButtons()
            }

            state.isAccepted && !state.isStopped && !state.isEnded -> {
                Timber.tag("_Baresip").d("CallActivity state: Accepted")
                callAudioManager.onCallAccepted()
                showAcceptedButtons()

                // In radio mode the call starts on the speaker with the mic muted and the call
                // volume at maximum, for push-to-talk; otherwise the mic is open at the default
                // volume, still on the speaker.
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
                // Baresip audio is started here only when the SHOW_ACCEPT extra is true, which is
                // also its default.
                if (intent.getBooleanExtra(SHOW_ACCEPT, true)) {
                    Baresip.audio_start()
                }

                // Speaker-on is applied again 500 ms later and ringing is stopped 500 ms after
                // that; the waits run on dispatcherIO, the audio calls back on the main thread,
                // and the coroutine is cancelled if the activity is destroyed first.
                lifecycleScope.launch {
                    withContext(dispatcherIO) {
                        delay(500)
                    }
                    AudioSpeakerUtils.speakerOnOff(true, callAudioManager.getAm())
                    withContext(dispatcherIO) {
                        delay(500)
                    }
                    callAudioManager.stopRinging()
                }
            }

            // Hides both button sets, ends the call audio, stops video on calls that have it,
            // removes every call and then closes the screen.
            state.isStopped && !state.isRemoved -> {
                Timber.tag("_Baresip").d("CallActivity state: Ended")
                binding.callButtons.callButtonsContainer.visibility = View.GONE
                binding.callButtonsRadioMode?.callButtonsRadioMode?.visibility = View.GONE

                callAudioManager.onEndCall()
                for (call in Call.calls()) {
                    if (call.hasVideo()) {
                        call.stopVideoDisplay()
                    }
                    call.remove()
                }

                finishAndRemoveTask()
            }
        }
    }

    private fun showRingingButtons() {
        // In radio mode the radio set replaces the regular set, and callButtonsLay must exist in
        // that layout or the !! throws.
        if (BaresipSettings.radio_mode) {
            binding.callButtons.callButtonsContainer.visibility = View.GONE
            binding.callButtonsRadioMode?.callButtonsRadioMode?.visibility = View.VISIBLE

            TransitionManager.beginDelayedTransition(
                binding.callButtonsLay!!, AutoTransition()
            )
            binding.callButtonsRadioMode?.layMic2?.visibility = View.GONE
            // INVISIBLE keeps push-to-talk's space in the layout while it is hidden, whereas the
            // mic row is removed with GONE.
            binding.callButtonsRadioMode?.pushToTalk?.visibility = View.INVISIBLE

            binding.callButtonsRadioMode?.layAccept?.visibility = View.VISIBLE
        } else {
            // beginDelayedTransition has to come before the visibility changes below, as it
            // records the start state. Decline slides in from the end over 200 ms, accept from the
            // start, both fade, and the unlock button moves to its new bounds over 350 ms.
            TransitionManager.beginDelayedTransition(
                binding.callButtons.callButtonsContainer,
                TransitionSet()
                    .addTransition(
                        Slide(Gravity.END)
                            .addTarget(
                                binding.callButtons.declineButton
                            )
                            .setDuration(200)
                    )
                    .addTransition(
                        Slide(Gravity.START)
                            .addTarget(
                                binding.callButtons.acceptButton
                            )
                    )
                    .addTransition(
                        Fade()
                            .addTarget(binding.callButtons.declineButton)
                            .addTarget(binding.callButtons.acceptButton)
                    )
                    .addTransition(
                        ChangeBounds()
                            .setDuration(350)
                            .addTarget(
                                binding.callButtons.unlockButton
                            )
                    )
            )
            binding.callButtons.callButtonsContainer.visibility = View.VISIBLE
            binding.callButtons.declineButton.visibility = View.VISIBLE
            binding.callButtons.acceptButton.visibility = View.VISIBLE
            binding.callButtons.voiceButton.visibility = View.GONE

            binding.callButtonsRadioMode?.callButtonsRadioMode?.visibility = View.GONE
        }
    }

    private fun showAcceptedButtons() {
        if (BaresipSettings.radio_mode) {
            TransitionManager.beginDelayedTransition(
                binding.callButtonsLay!!, AutoTransition()
            )
            binding.callButtonsRadioMode?.layMic2?.visibility = View.VISIBLE
            binding.callButtonsRadioMode?.pushToTalk?.visibility = View.VISIBLE

            binding.callButtonsRadioMode?.layAccept?.visibility = View.GONE
        } else {
            // Accept slides out to the start as the mute button slides in, decline slides at the
            // end, and all three fade.
            TransitionManager.beginDelayedTransition(
                binding.callButtons.callButtonsContainer,
                TransitionSet()
                    .addTransition(
                        Slide(Gravity.START)
                            .addTarget(
                                binding.callButtons.voiceButton
                            )
                            .addTarget(
                                binding.callButtons.acceptButton
                            )
                            .setDuration(200)
                    )
                    .addTransition(
                        Slide(Gravity.END)
                            .addTarget(
                                binding.callButtons.declineButton
                            )
                            .setDuration(200)
                    )
                    .addTransition(
                        Fade()
                            .addTarget(binding.callButtons.voiceButton)
                            .addTarget(binding.callButtons.acceptButton)
                            .addTarget(binding.callButtons.declineButton)
                    )
            )

            binding.callButtons.acceptButton.visibility = View.GONE
            binding.callButtons.voiceButton.visibility = View.VISIBLE
        }
    }

    /**
     * Both button sets are updated, so whichever one is visible shows the same unlock state.
     */
    override fun changeUnlockButtonState(drawable: Int) {
        binding.callButtons.unlockButton.setBackgroundResource(drawable)

        binding.callButtonsRadioMode?.unlockButton?.setBackgroundResource(drawable)
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    override fun showCallAlreadyFinishedToast() {
        Toast.makeText(
            ValsavoApplication.context,
            "call_already_finished",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun changeConnectionStatus(@StringRes string: Int) {
        binding.callStatusBlock.tvStatus.text = getString(string)
    }

    /**
     * Makes the status icon visible, loads the drawable into it with Coil and replaces the status
     * text; the string-resource overload below resolves its text and delegates here.
     */
    override fun changeNetworkStatus(@DrawableRes drawable: Int, message: String) {
        binding.callStatusBlock.imgStatus.visibility = View.VISIBLE
        binding.callStatusBlock.imgStatus.load(drawable)
        binding.callStatusBlock.tvStatus.text = message
    }

    override fun changeNetworkStatus(@DrawableRes drawable: Int, @StringRes string: Int) {
        changeNetworkStatus(drawable, getString(string))
    }

    override fun showSnackbarWithMsg(msg: String, error: Boolean) {
        val snackbar = if (error) {
            Snack.error(binding.intercomActivityRoot, msg, Snackbar.LENGTH_SHORT)
        } else {
            Snack.success(binding.intercomActivityRoot, msg, Snackbar.LENGTH_SHORT)
        }
        // Anchoring to viewSnack places the snackbar relative to that view rather than the bottom
        // of the root.
        snackbar
            .setAnchorView(binding.viewSnack)
            .show()
    }

    override fun showPreview() {
        Timber.tag("_Baresip").d("showPreview")
        binding.preview.visibility = View.VISIBLE
    }

    override fun setVideoPlaceholder(btmp: Bitmap) {
        binding.preview.load(btmp)
    }

    /**
     * Hides the progress and starts checkHidePreview, which hides the preview once the video
     * surface shows something other than black or after the checks run out.
     */
    override fun hideVideoPlaceholder() {
        binding.progress.visibility = View.GONE
        checkHidePreview()
    }

    // Once the call is established the progress goes and the preview check loop starts.
    override fun startTimer() = hideVideoPlaceholder()

    override fun handleError(error: Throwable) {
        logViewStateError(error)
        // Logs the error, then hands this activity to ErrorCallFinisher in a coroutine tied to the
        // activity lifecycle.
        lifecycleScope.launch { ErrorCallFinisher(this@CallActivity).run() }
    }

    /**
     * Runs the same audio and sensor teardown as onDestroy but leaves the activity open.
     */
    override fun onStopRingtone() {
        callAudioManager.onEndCall()
        proximitySensorManager.release()
    }

    override fun shakeUnlockButton() {
        // One Animation instance is started on both unlock buttons so they move together.
        val openIntercomAnim =
            AnimationUtils.loadAnimation(this, R.anim.overshoot_center)
        binding.callButtons.unlockButton.startAnimation(openIntercomAnim)

        binding.callButtonsRadioMode?.unlockButton?.startAnimation(openIntercomAnim)
    }

    override fun toggleConnectStatusViewVisibility(show: Boolean) {
        // INVISIBLE keeps the status block's space, so the layout does not shift when it is
        // hidden.
        if (show) {
            binding.callStatusBlock.statusBlock.visibility = View.VISIBLE
        } else {
            binding.callStatusBlock.statusBlock.visibility = View.INVISIBLE
        }
    }

    override fun errorCallTo() {
        // The finish is launched as a separate coroutine, so it runs after the toast has been
        // queued.
        lifecycleScope.launch {
            Toast.makeText(
                ValsavoApplication.context,
                getString(com.valsavo.client.strings.R.string.call_error),
                Toast.LENGTH_LONG
            ).show()
            lifecycleScope.launch {
                finishAndRemoveTask()
            }
        }
    }

    /**
     * Samples the video surface every 250 ms into a 100×100 bitmap until it is not black, the
     * surface goes invalid, the check count reaches MAX_CNT_PREVIEW or a copy fails; then the
     * preview is hidden. Any exception ends the loop but still hides the preview.
     */
    private fun checkHidePreview(): Job {
        return lifecycleScope.launch(dispatcherIO) {
            Timber.tag("[IOTCall]").d("checkHidePreview")
            var cntCheckPreview = 0
            try {
                val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                if (PreviewRepositoryBase.isBlackBitmap(bitmap) && cntCheckPreview < MAX_CNT_PREVIEW) {
                    delay(250)
                    // The surface is read on the main thread each round, and a null or invalid
                    // surface ends the loop.
                    var surface = withContext(Dispatchers.Main) {
                        WeakReference(videoView?.surfaceView?.holder?.surface)
                    }.get()
                    while (surface?.isValid == true) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // A result other than SUCCESS or ERROR_SOURCE_NO_DATA sets the counter
                            // to the cap, so the next check leaves the loop; the listener runs on
                            // the main looper.
                            val listener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                                if (copyResult != PixelCopy.SUCCESS && copyResult != PixelCopy.ERROR_SOURCE_NO_DATA) {
                                    cntCheckPreview = MAX_CNT_PREVIEW
                                }
                            }
                            PixelCopy.request(
                                surface,
                                bitmap,
                                listener,
                                Handler(Looper.getMainLooper())
                            )
                        }
                        // Each round counts once, so with a cap of 100 and 250 ms per round
                        // sampling stops after roughly 25 seconds.
                        cntCheckPreview++
                        if (!(PreviewRepositoryBase.isBlackBitmap(bitmap) && cntCheckPreview < MAX_CNT_PREVIEW)) {
                            break
                        }
                        delay(250)
                        surface = withContext(Dispatchers.Main) {
                            WeakReference(videoView?.surfaceView?.holder?.surface)
                        }.get()
                    }
                }
            } catch (ignored: Throwable) {
            }
            // Relaunched on lifecycleScope's main dispatcher, since the view cannot be changed
            // from dispatcherIO.
            lifecycleScope.launch {
                binding.preview.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Intent extra read by attachPresenter and setCallState; when it is absent both treat it
         * as true.
         */
        const val SHOW_ACCEPT = "show_accept"
        const val DISABLE_NOISE = "disable_noise"
        /**
         * Upper bound on surface checks in checkHidePreview.
         */
        private const val MAX_CNT_PREVIEW = 100
    }

    /**
     * Cleared to false in onDestroy.
     */
    var active = false
}
