/*
 * Presents an incoming camera call over the lock screen: it rings, starts a live P2P stream, and
 * offers buttons to answer with the microphone, open the door or hang up. onCreate loads the
 * camera on an IO thread, then inflates the layout, registers the broadcast receiver and calls
 * initViews, which rings and calls startStream; startStream stores the channel returned by
 * playLive. Broadcasts for that channel drive what happens next: P2P_READY shows the video view,
 * P2P_WINDOW_READY_TO_START starts a background thread that binds the native player to the
 * surface, P2P_ACCEPT opens audio, and P2P_REJECT either closes the screen or restarts the stream.
 * The channel and the playing, surfaceReady and rejected flags are shared between the receiver,
 * the click handlers and that playback thread.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.Manifest
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityMonitorTabletNotificationBinding
import com.valsavo.client.modules.cameras.CamState
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.YooseeConnectionRepository
import com.valsavo.client.modules.cameras.yoosee.data.SharedPreferencesManager
import com.valsavo.client.repositories.devices.camera.VideoRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.strings.R as stringR

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

import timber.log.Timber

/**
 * Runs without a presenter: attachPresenter does nothing and getPresenter returns null.
 */
class MonitorTabletNotificationActivity : BaseActivityMvp() {
    /**
     * The binding is created lazily and only becomes the content view after a camera has been
     * found, so views must not be touched before that point.
     */
    private val binding by viewBinding<ActivityMonitorTabletNotificationBinding>(CreateMethod.INFLATE)
    private val registrationInteractor: CameraRegistrationInteractor by Di.inject()

    /**
     * Each tap first plays a 250 ms press animation. The interpolator sin(t·π) returns 0 at t=0, 1
     * at t=0.5 and 0 at t=1, so the view shrinks toward 0.9 at the halfway point and returns to
     * full size. The action runs only in withEndAction, after the animation.
     */
    private val clickListener =
        View.OnClickListener { v ->
            ViewCompat.animate(v)
                .setDuration(250)
                .scaleX(0.9f)
                .scaleY(0.9f).setInterpolator { Math.sin(it * Math.PI).toFloat() }
                .withEndAction {
                    when (v.id) {
                        R.id.iv_call -> {
                            // Answering stops the ringtone and opens the microphone if
                            // RECORD_AUDIO is already granted; otherwise the permission callback
                            // does the same once it is granted. callAnswered is set either way, so
                            // the one-minute timeout no longer closes the screen.
                            ringtone?.stop()
                            if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                                Timber.tag("[Yoosee]").w(" MediaPlayer.openAudioRecord($channel)")
                                MediaPlayer.openAudioRecord(channel)
                                setMute(false)
                            } else {
                                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                            }
                            callAnswered = true
                            binding.ivCall.isVisible = false
                            binding.ivSpeak.isVisible = true
                        }

                        // Only closes the activity; onDestroy then releases the P2P channel and
                        // the native player.
                        R.id.iv_hang_call -> finish()
                        R.id.iv_open_door ->
                            lifecycleScope.launch {
                                openDoor()
                                delay(3000)
                                finish()
                            }

                        // Toggles the microphone. While recording, the recorder is stopped and the
                        // call is muted; otherwise the recorder is reopened and the call is unmuted.
                        R.id.iv_speak ->
                            if (recording) {
                                // setMute also updates recording, so the next tap takes the other
                                // branch.
                                mediaPlayer.stopRecoder(channel)
                                setMute(true)
                            } else {
                                MediaPlayer.openAudioRecord(channel)
                                setMute(false)
                            }
                    }
                }
        }

    /**
     * This shared player instance is handed to nativeInit in waitAndPlay and used for mute and
     * recorder calls.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer.getInstance()

    /**
     * Every branch ignores broadcasts whose channel differs from the current one. A missing extra
     * reads as -1, which is also the value of channel before playLive returns and after onDestroy.
     */
    private val eventReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                Timber.d("INTENT: " + intent.action)
                when (intent.action) {
                    "com.valsavo.client.P2P_ACCEPT" -> {
                        val chan = intent.getIntExtra("channel", -1)
                        Timber.tag("[Yoosee]").w("MonitorTabletNotificationActivity P2P_ACCEPT $chan")

                        if (chan != channel) {
                            return
                        }
                        // Reads the saved quality for this camera; checkNotNull throws
                        // IllegalStateException if none is stored. Before that, playing is set and
                        // the view switches to the channel.
                        camEntity?.run {
                            playing = true
                            binding.p2pview.changeWindow(channel)
                            val quality = SharedPreferencesManager.getInstance().getQuality(naturalId, this@MonitorTabletNotificationActivity)
                            checkNotNull(quality)
                            YooseeManager.setVideoQuality(this, quality, channel)
                            YooseeConnectionRepository.updateState(this, CamState.STATE_CONNECTED)

                            Timber.tag("[Yoosee]").d("P2PHandler.getInstance().openAudioAndStartPlaying($channel, P2P_TYPE_MONITOR)")
                            // 1 = P2P_TYPE_MONITOR
                            P2PHandler.getInstance().openAudioAndStartPlaying(channel, 1)
                        }
                    }

                    "com.valsavo.client.P2P_REJECT" -> {
                        val chan = intent.getIntExtra("channel", -1)
                        Timber.tag("[Yoosee]").w("MonitorTabletNotificationActivity P2P_REJECT $chan")
                        if (chan != channel) {
                            return
                        }
                        // rejected ends any waitAndPlay loop. If playback had already begun, the
                        // screen closes. Otherwise the P2P session is finished, with errors
                        // ignored, and startStream tries again; startStream clears rejected.
                        rejected = true
                        if (playing) {
                            finish()
                        } else {
                            camEntity?.run {
                                YooseeManager.getOtherSettings(this)
                                kotlin.runCatching {
                                    Timber.tag("[Yoosee]").w("P2PHandler.getInstance().finish $channel")
                                    P2PHandler.getInstance().finish(channel)
                                }
                                startStream()
                            }
                        }
                    }

                    "com.valsavo.client.P2P_READY" -> {
                        val chan = intent.getIntExtra("channel", -1)
                        Timber.tag("[Yoosee]").w("MonitorTabletNotificationActivity P2P_READY $chan")

                        if (chan != channel) {
                            return
                        }
                        // Only makes the view visible and signals it; playback waits for the
                        // window-ready broadcast.
                        showVideo()
                    }

                    "com.p2p.core.P2P_WINDOW_READY_TO_START" -> {
                        val chan = intent.getIntExtra("channelId", -1)
                        Timber.tag("[Yoosee]").w("MonitorTabletNotificationActivity P2P_WINDOW_READY_TO_START $chan")

                        if (chan != channel) {
                            return
                        }
                        startPlaying()
                    }
                }
            }
        }

    /**
     * Read only by the timeout coroutine in onCreate.
     */
    private var callAnswered = false

    /**
     * surfaceReady becomes true on surfaceChanged, which reports the surface size, rather than on
     * surfaceCreated. It is cleared on destroy, and the waitAndPlay loop reads it.
     */
    private val surfaceCallback =
        object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = Unit

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int,
            ) {
                surfaceReady = true
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceReady = false
            }
        }

    private var camEntity: YooseeCamEntity? = null
    @Volatile
    private var surfaceReady: Boolean = false
    @Volatile
    private var playing: Boolean = false
    /**
     * Mirrors the unmuted state and is set only by a successful setMute.
     */
    private var recording: Boolean = false
    /**
     * -1 means no live channel. The value is assigned from playLive, compared in every broadcast
     * branch and reset in onDestroy.
     */
    private var channel: Int = -1
    private var ringtone: Ringtone? = null
    @Volatile
    private var rejected: Boolean = false
    /**
     * Both the onCreate coroutine and onResume call registerReceivers; this flag keeps the
     * receiver from being registered twice.
     */
    private var receiverRegistered = false

    override fun getContext(): MonitorTabletNotificationActivity {
        return this
    }

    override fun attachPresenter() {
    }

    override fun getPresenter(): IPresenter<out MvpView>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion flag stays true for the lifetime of this screen and is cleared in
        // onDestroy.
        isHasActiveCall = true
        // A missing extra becomes an empty id, which is passed to getLatestCamera unchanged.
        val uid = intent.getStringExtra("naturalId") ?: ""

        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        showOverLockScreen()

        // onResume runs before camEntity is set and so skips registration on first launch; this
        // coroutine registers the receiver once the camera is known. Without a camera, the screen
        // closes with no layout shown.
        lifecycleScope.launch {
            if (!registrationInteractor.isRegistered()) {
                registrationInteractor.registerCameras()
            }
            camEntity =
                withContext(dispatcherIO) {
                    YooseeRepository.getLatestCamera(uid)
                }
            if (camEntity == null) {
                finish()
                return@launch
            }

            setContentView(binding.root)
            registerReceivers()
            initViews()
        }
        // Close the screen if the call is not answered within a minute
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(60_000)
            }
            // Resumes on the main thread after the delay; lifecycleScope cancels this coroutine if
            // the activity is destroyed earlier.
            if (!callAnswered) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Any exception from the native teardown is logged, so the flag and channel are still
        // reset afterwards.
        super.onDestroy()
        try {
            Timber.tag("[Yoosee]").w("MonitorTabletNotificationActivity YooseeManager.finish($channel)")
            YooseeManager.finish(channel)
            Timber.tag("[Yoosee]").w("MediaPlayer.nativeQuit()")
            MediaPlayer.nativeQuit()
        } catch (e: Exception) {
            Timber.e(e)
        }
        isHasActiveCall = false
        channel = -1
    }

    override fun onPause() {
        // Unregisters both registrations and swallows exceptions. The flag is cleared regardless,
        // so onResume registers again. The ringtone is stopped here and is not restarted on
        // resume.
        if (receiverRegistered) {
            kotlin.runCatching {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver)
                unregisterReceiver(eventReceiver)
            }
            receiverRegistered = false
        }
        if (ringtone?.isPlaying == true) {
            ringtone?.stop()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-registers only after the camera has loaded; before that, the onCreate coroutine
        // handles registration.
        if (camEntity != null) {
            registerReceivers()
        }
    }

    /**
     * Calls setGPIO1_0 with the camera's naturalId, its password passed through EntryPassword, and
     * 0. It does nothing when no camera is loaded.
     */
    fun openDoor() {
        camEntity?.let {
            Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setGPIO1_0 ${it.naturalId}")
            P2PHandler.getInstance().setGPIO1_0(it.naturalId, P2PHandler.getInstance().EntryPassword(it.password), 0)
        }
    }

    /**
     * Also reveals the answer button, which stays hidden until the stream signals it is ready.
     */
    private fun showVideo() {
        camEntity?.let {
            binding.p2pview.isVisible = true
            binding.p2pview.sendStartBrod(channel)
            binding.ivCall.isVisible = true
        }
    }

    private fun waitAndPlay(activity: MonitorTabletNotificationActivity) {
        // Runs on a background thread, so sleeping here does not block the UI. The loop polls
        // every 100 ms and stops once the surface has reported a size, playback has begun, or the
        // surface is valid. A reject or the activity being destroyed ends the wait without
        // starting playback.
        while (!surfaceReady && !playing && !activity.binding.p2pview.holder.surface.isValid) {
            Thread.sleep(100)
            if (rejected || activity.isDestroyed) {
                return
            }
        }
        // Any failure in the native steps is logged, not rethrown, so the playback thread simply
        // ends.
        runCatching {
            // Release any existing MEDIAPLAYER instance
            Timber.tag("[Yoosee]").w("MediaPlayer.nativeQuit()")
            // Quitting before nativeInit lets the singleton player be bound to this activity's
            // surface on every start.
            com.p2p.core.MediaPlayer.nativeQuit()
            Timber.tag("[Yoosee]").w("MediaPlayer.nativeInit(mPlayer)")
            com.p2p.core.MediaPlayer.nativeInit(activity.mediaPlayer)
            // Uses the channel value current at this moment, together with the p2pview surface
            // that the loop waited for.
            activity.mediaPlayer.setDisplay(channel, activity.binding.p2pview.holder.surface)
            // Start playing audio and video
            activity.mediaPlayer.start(channel, 15)
        }.onFailure(Timber::e)
    }

    /**
     * Registered during construction, because launchers must be registered before the activity
     * starts. On denial, a dialog explains why and the call stays muted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean? ->
            checkNotNull(isGranted)
            if (isGranted) {
                Timber.tag("[Yoosee]").w(" MediaPlayer.openAudioRecord($channel)")
                MediaPlayer.openAudioRecord(channel)
                setMute(false)
            } else {
                MaterialAlertDialogBuilder(this, R.style.AppTheme_MaterialDialogTheme)
                    .setMessage(stringR.string.audio_permission_required_cam)
                    .setPositiveButton(stringR.string.common_ok) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }
        }

    /**
     * Wires all four buttons to the shared listener and shows the cached preview image until
     * playback hides it. The call starts muted before ringing and streaming.
     */
    private fun initViews() =
        with(binding) {
            binding.ivOpenDoor.setOnClickListener(clickListener)
            binding.ivHangCall.setOnClickListener(clickListener)
            binding.ivCall.setOnClickListener(clickListener)
            binding.ivSpeak.setOnClickListener(clickListener)
            previewImage?.let {
                preview.load(it)
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setMute(true)
            p2pview.setCallBack()
            p2pview.holder.addCallback(surfaceCallback)
            p2pview.fullScreen(channel)
            ringtone?.play()
            startStream()
        }

    private fun startStream() {
        camEntity?.let {
            rejected = false
            // Device type is 5 for model RV-3430 and 7 for every other model.
            binding.p2pview.setDeviceType(if (it.model == "RV-3430") 5 else 7)
            YooseeManager.getOtherSettings(it)
            Timber.tag("[Yoosee]").w("MediaPlayer.getInstance()._isPlaying() ${MediaPlayer.getInstance()._isPlaying()}")
            // A new stream starts only when the player is idle. playLive runs after a 100 ms delay
            // tied to the view's lifecycle, and its result becomes the channel that broadcasts are
            // matched against.
            if (!MediaPlayer.getInstance()._isPlaying()) {
                YooseeManager.getDefenceState(it)
                binding.p2pview.delayOnLifeCycle(100) {
                    Timber.tag("[Yoosee]").w("binding.p2pview.delayOnLifeCycle(100)")
                    channel = YooseeManager.playLive(it)
                }
            }
        }
    }

    /**
     * On IOException, neither recording nor the icon changes, so both keep matching the last
     * successful mute state.
     */
    private fun setMute(isMute: Boolean) {
        try {
            mediaPlayer._SetMute(channel, isMute)
            recording = !isMute
            binding.ivSpeak.load(if (isMute) R.drawable.ic_mic_off else R.drawable.ic_mic_on)
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    private fun showOverLockScreen() {
        // Below 8.1, window flags are used, including keep-screen-on. From 8.1 onward, the
        // activity methods set show-when-locked and turn-screen-on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            )
        } else {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // From Android O, the system is asked to dismiss the keyguard. On older versions, the
        // screen is only shown over the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    /**
     * The same receiver is registered with LocalBroadcastManager and as a non-exported context
     * receiver, so it handles these actions from either source.
     */
    private fun registerReceivers() {
        if (receiverRegistered) {
            return
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.P2P_ACCEPT")
        intentFilter.addAction("com.valsavo.client.P2P_READY")
        intentFilter.addAction("com.valsavo.client.P2P_REJECT")
        intentFilter.addAction("com.p2p.core.P2P_WINDOW_READY_TO_START")
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, intentFilter)
        ContextCompat.registerReceiver(this, eventReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
    }

    private fun startPlaying() {
        // Playback waits on a daemon thread, which does not keep the process alive. The preview
        // image is hidden after a delay tied to the view's lifecycle.
        VideoRepository.playingCameraId = camEntity?.naturalId
        Thread { waitAndPlay(this@MonitorTabletNotificationActivity) }.apply { isDaemon = true }.start()
        binding.preview.delayOnLifeCycle {
            binding.preview.isVisible = false
        }
    }

    /**
     * The preview bitmap is read once in initViews. isHasActiveCall is set and cleared only by
     * this activity in the shown code.
     */
    companion object {
        var previewImage: Bitmap? = null
        var isHasActiveCall: Boolean = false
    }
}
