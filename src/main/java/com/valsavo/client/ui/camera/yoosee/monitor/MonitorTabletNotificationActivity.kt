/*
 * Shows a full-screen call screen for one camera over the lock screen. The screen rings, connects
 * to the camera over P2P, and lets the user answer with the microphone, hang up or send a
 * door-open command. onCreate loads the camera named by the "id" extra, then sets the layout,
 * registers the receiver and starts the connection. From then on, broadcasts drive the call: READY
 * shows the video and the call button, ACCEPT starts the stream, WINDOW_READY starts the native
 * player, and REJECT closes or reconnects. The flags call_connected, audio_started and sh_ready
 * are shared between these handlers, and a one-minute timer closes the screen unless the call was
 * answered.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.Manifest
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.p2p.core.P2PView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivityMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.cameras.CamState
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.YooseeConnectionRepository
import com.valsavo.client.modules.cameras.yoosee.P2PConnect
import com.valsavo.client.modules.cameras.yoosee.SettingListener
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.data.SharedPreferencesManager
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.cameras.yoosee.interactor.MuteAudioInteractor
import com.valsavo.client.repositories.VideoRepository
import com.valsavo.client.utils.runWhenReady
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class MonitorTabletNotificationActivity : BaseActivityMvp() {

    private val cameraInteractor: CameraRegistrationInteractor by Di.inject()
    private val muteAudioInteractor: MuteAudioInteractor by Di.inject()
    /**
     * Stays null until the lookup in onCreate finishes. Each handler that needs the camera returns
     * early while it is null.
     */
    private var camEntity: YooseeCamEntity? = null

    /**
     * The same player instance is muted here, given to nativeInit and bound to the surface in
     * initPlayerAsync.
     */
    private val mediaPlayer = MediaPlayer.getInstance()
    /**
     * Starts playing in setupViews. It is stopped when the call button is pressed or the activity
     * pauses.
     */
    private var r: Ringtone? = null


    /**
     * Written only by setMuted, so it matches the mute state last applied without error. The speak
     * button uses it to choose between stopping and starting the microphone.
     */
    private var audioUnmuted = false
    /**
     * Keeps the receiver from being registered twice, once from the onCreate coroutine and again
     * from onResume. onPause clears it.
     */
    private var receiverRegistered = false

    /**
     * One receiver object is registered with both LocalBroadcastManager and the context, so each
     * listed action arrives whichever way it is sent.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d("INTENT: " + intent.action)
            when (intent.action) {
                "com.valsavo.client.P2P_READY" -> onP2pReady()
                "com.valsavo.client.P2P_ACCEPT" -> startStream()
                "com.valsavo.client.P2P_REJECT" -> {
                    // After the stream was accepted, a reject closes the screen. Before that, it
                    // tears down this attempt, ends the call session while ignoring errors, and
                    // reconnects through refreshStream.
                    if (call_connected) {
                        this@MonitorTabletNotificationActivity.finish()
                    } else {
                        val entity = camEntity ?: return
                        YooseeManager.disconnect(entity)
                        runCatching {
                            P2PHandler.getInstance().finish(BaseYooseeActivity.callId)
                        }
                        refreshStream()
                    }
                }
                "com.p2p.core.P2P_WINDOW_READY_TO_START" -> startPlay()
            }
        }
    }

    // SurfaceHolder is ready
    private var sh_ready = false

    /**
     * sh_ready is set on surfaceChanged rather than surfaceCreated, so it becomes true once the
     * surface has a size. initPlayerAsync polls it from a background thread.
     */
    private val shCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
        }

        override fun surfaceChanged(holder: SurfaceHolder,
                                    format: Int, width: Int, height: Int) {
            sh_ready = true
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            sh_ready = false
        }
    }

    private fun registerReceivers() {
        if (receiverRegistered) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.P2P_ACCEPT")
        filter.addAction("com.valsavo.client.P2P_READY")
        filter.addAction("com.valsavo.client.P2P_REJECT")
        filter.addAction("com.p2p.core.P2P_WINDOW_READY_TO_START")

        LocalBroadcastManager.getInstance(this).registerReceiver(
                receiver,
                filter)

        // RECEIVER_NOT_EXPORTED limits this registration to broadcasts from inside the app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
    }

    /**
     * Applies the mute to the player for the current callId, records the state and swaps the mic
     * icon. If the player throws IOException, neither the flag nor the icon changes.
     */
    private fun setMuted(muted: Boolean) {
        try {
            mediaPlayer._SetMute(BaseYooseeActivity.callId, muted)
            this.audioUnmuted = !muted
            val btn = findViewById<ImageView>(R.id.iv_speak)
            btn.setImageResource(if (muted) R.drawable.ic_mic_off else R.drawable.ic_mic_on)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * API 27 and up use the activity methods. Older versions set the equivalent window flags. On
     * API 26 and up, the system is also asked to dismiss the keyguard.
     */
    private fun setShowOverLockScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActive = true
        val camId = intent.getStringExtra("id") ?: ""

        r = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))

        Handler()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setShowOverLockScreen()

        // Discovery runs first if needed, then the camera is read on the IO dispatcher. The layout
        // is set only here and only for a found camera, so every findViewById in the handlers
        // depends on this step having run; a missing camera closes the screen.
        lifecycleScope.launch {
            if (!cameraInteractor.isDiscovered()) {
                // Camera isn't discovered yet, run discovering while activity is open
                cameraInteractor.discover()
            }

            camEntity = withContext(Dispatchers.IO) {
                YooseeRepository.findCameraByUuid(camId)
            }

            if (camEntity == null) {
                finish()
                return@launch
            }

            setContentView(R.layout.activity_monitor_tablet_notification)
            registerReceivers()
            setupViews()
        }

        // The coroutine runs only while the activity is resumed. After the 60000 ms delay, the
        // screen closes unless the call button set audio_started.
        lifecycleScope.launchWhenResumed {
            delay(60000)
            // If audio was already started, the activity stays open
            if (!audio_started) {
                finish()
            }
        }
    }

    override fun onInitView() {
    }

    /**
     * Ends the P2P call session and quits the native player. An exception from either is printed
     * and not rethrown. isActive, set true in onCreate, turns false here.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            P2PHandler.getInstance().finish(BaseYooseeActivity.callId)
            MediaPlayer.nativeQuit()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        isActive = false
    }

    /**
     * Audio muting through the interactor is turned off while the screen is in front; onPause
     * restores it. Receivers come back only after camEntity is known.
     */
    override fun onResume() {
        super.onResume()
        muteAudioInteractor.muteAudio(false)
        // The layout is set once camEntity is known, so receivers are registered again only then.
        if (camEntity != null) {
            registerReceivers()
        }
    }

    /**
     * Both unregistrations share one runCatching, so if the first throws, the second is skipped.
     * The flag is still cleared.
     */
    override fun onPause() {
        if (receiverRegistered) {
            runCatching {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
                this.unregisterReceiver(receiver)
            }
            receiverRegistered = false
        }

        if (r?.isPlaying == true) {
            r?.stop()
        }

        muteAudioInteractor.restoreAudio()
        super.onPause()
    }

    /**
     * No presenter is used; the screen handles all its logic itself.
     */
    override fun createPresenter(): IPresenter<out MvpView>? {
        return null
    }

    override fun getContext(): MonitorTabletNotificationActivity {
        return this
    }

    /**
     * Set by startStream once the camera accepts. It changes how REJECT is handled and ends the
     * surface wait early.
     */
    private var call_connected = false
    /**
     * Set when the call button is pressed, even if the microphone permission is still pending. It
     * keeps the one-minute timer from closing the screen.
     */
    private var audio_started = false

    /**
     * Wires the four buttons, shows any stored preview image, starts with the mic muted, prepares
     * the P2P view, starts ringing and connects.
     */
    private fun setupViews() {
        findViewById<ImageView>(R.id.iv_open_door).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_hang_call).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_call).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_speak).setOnClickListener(clickListener)
        // previewBitmap is a shared static. If it was set before launch, it stays visible until
        // startPlay hides the preview.
        previewBitmap?.let {
            findViewById<ImageView>(R.id.preview).setImageBitmap(it)
        }

        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setMuted(true)

        findViewById<P2PView>(R.id.p2pview).setCallBack()
        findViewById<P2PView>(R.id.p2pview).holder.addCallback(shCallback)
        findViewById<P2PView>(R.id.p2pview).fullScreen(BaseYooseeActivity.callId)
        r?.play()
        refreshStream()
    }

    /**
     * The old connection is always dropped first. A new connect and startMonitor follow only when
     * the native player is not already playing. startMonitor waits until the P2P view is ready,
     * given 100L.
     */
    private fun refreshStream() {
        val entity = camEntity ?: return

        findViewById<P2PView>(R.id.p2pview).setDeviceType(entity.p2pType)
        YooseeManager.disconnect(entity)

        if (!MediaPlayer.getInstance()._isPlaying()) {
            YooseeManager.connect(entity)
            val p2PView = findViewById<P2PView>(R.id.p2pview) ?: return
            p2PView.runWhenReady(100L) {
                YooseeManager.startMonitor(entity)
            }
        }
    }

    private val clickListener = View.OnClickListener { v -> animateClick(v) }

    /**
     * sin(input·π) rises from 0 to 1 at the midpoint and falls back to 0, so the button shrinks to
     * 0.9 and returns to full size over 250 ms. The click is handled only when the animation ends.
     */
    private fun animateClick(view: View) {
        ViewCompat.animate(view).setDuration(250).scaleX(0.9f).scaleY(0.9f).setInterpolator { input -> Math.sin(input * Math.PI).toFloat() }.withEndAction {
            handleClick(view)
        }
    }

    private fun handleClick(view: View) {
        when (view.id) {
            // Ringing stops either way. With permission, recording opens and the mic is unmuted at
            // once. Without it, unmuting waits for onRequestPermissionsResult, yet the buttons are
            // swapped right away.
            R.id.iv_call -> {
                r?.stop()
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // Already have microphone permissions
                    MediaPlayer.openAudioRecord(BaseYooseeActivity.callId)
                    this.setMuted(false)
                } else {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_REQUEST_MICROPHONE)
                }
                this.audio_started = true
                findViewById<ImageView>(R.id.iv_call).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_speak).visibility = View.VISIBLE
            }
            R.id.iv_hang_call -> finish()
            // Sends the door command, then closes the screen after 3000 ms.
            R.id.iv_open_door -> {
                this.lifecycleScope.launch {
                    openDoor()
                    delay(3000)
                    this@MonitorTabletNotificationActivity.finish()
                }
            }
            // Toggles the microphone. Recording opens only if the permission is held, but the
            // unmute is applied either way.
            R.id.iv_speak -> {
                if (this.audioUnmuted) {
                    mediaPlayer.stopRecoder(BaseYooseeActivity.callId)
                    this.setMuted(true)
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        MediaPlayer.openAudioRecord(BaseYooseeActivity.callId)
                    }
                    this.setMuted(false)
                }
            }
        }
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so it can be passed as a method
     * reference. The id is ignored.
     */
    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun openDoor() {
        // Sends setGPIO1_0 to the camera's id, with the password passed through EntryPassword and
        // the value 0.
        val entity = camEntity ?: return
        // Try open door
        P2PHandler.getInstance().setGPIO1_0(entity.id, P2PHandler.getInstance().EntryPassword(entity.password), 0)
    }

    /**
     * Records this camera as the current one in P2PConnect and SettingListener. Then it shows the
     * video view, sends the start broadcast for callId and reveals the call button.
     */
    private fun onP2pReady() {
        val entity = camEntity ?: return

        P2PConnect.setCurrentId(entity.id)
        SettingListener.setDeviceId(entity.id)

        findViewById<P2PView>(R.id.p2pview).visibility = View.VISIBLE
        findViewById<P2PView>(R.id.p2pview).sendStartBrod(BaseYooseeActivity.callId)

        findViewById<ImageView>(R.id.iv_call).visibility = View.VISIBLE
    }

    /**
     * Marks the call connected, switches the view's window, applies the video quality stored for
     * this camera, records the connected state and opens audio with playback.
     */
    private fun startStream() {
        val entity = camEntity ?: return

        this.call_connected = true
        findViewById<P2PView>(R.id.p2pview).changeWindow(BaseYooseeActivity.callId)
        val videoQuality = SharedPreferencesManager.getInstance().getVideoQuality(entity.id, this)
        YooseeManager.setVideoQuality(entity, videoQuality)
        YooseeConnectionRepository.setState(entity, CamState.STATE_CONNECTED)
        P2PHandler.getInstance().openAudioAndStartPlaying(BaseYooseeActivity.callId, 1)
    }

    /**
     * The native player starts on a daemon thread, so waiting for the surface never blocks the UI
     * thread. The preview image is hidden once its view is ready.
     */
    private fun startPlay() {
        VideoRepository.setCurrentVideo(camEntity?.id)

        val mPlaythread = Thread {
            initPlayerAsync()
        }
        mPlaythread.isDaemon = true
        mPlaythread.start()

        val preview = findViewById<ImageView>(R.id.preview)
        preview.runWhenReady {
            val iView = findViewById<ImageView>(R.id.preview)
            iView.visibility = View.GONE
        }
    }

    /**
     * The loop sleeps in 100 ms steps only while all three checks are false. For example, if
     * startStream has already set call_connected, it does not wait at all. Any existing native
     * player is quit before it is re-initialized with this instance, and failures are only logged.
     */
    private fun initPlayerAsync() {
        // Wait before we have SurfaceView
        while (!this.sh_ready && !call_connected && !findViewById<P2PView>(R.id.p2pview).holder.surface.isValid) {
            Thread.sleep(100)
        }
        runCatching {
            Timber.d("MediaPlayer.nativeInit(mPlayer)")
            MediaPlayer.nativeQuit()
            MediaPlayer.nativeInit(this.mediaPlayer)
            this.mediaPlayer.setDisplay(BaseYooseeActivity.callId, findViewById<P2PView>(R.id.p2pview).holder.surface)
            this.mediaPlayer.start(BaseYooseeActivity.callId, 15)
        }.onFailure {
            Timber.e(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result counts as a denial and shows an OK-only dialog. A grant opens recording
        // and unmutes, which finishes the call-button path.
        if (requestCode == PERMISSION_REQUEST_MICROPHONE) {
            if (grantResults.isEmpty()
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Generate alert builder
                val alertDialogBuilder: AlertDialog.Builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialThemeNoTitle)
                        .setMessage(R.string.audio_permission_required_cam)
                        .setPositiveButton(android.R.string.ok, ::dismissDialog)
                // Display alert dialog
                alertDialogBuilder.show()
            } else {
                MediaPlayer.openAudioRecord(BaseYooseeActivity.callId)
                this.setMuted(false)
            }
        }
    }

    /**
     * These members are static, so other code can read isActive and set previewBitmap before the
     * activity exists.
     */
    companion object {
        private const val PERMISSION_REQUEST_MICROPHONE = 1

        var isActive = false

        var previewBitmap: Bitmap? = null
    }

}
