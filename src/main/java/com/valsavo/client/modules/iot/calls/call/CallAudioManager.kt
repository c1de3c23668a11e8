/*
 * Drives the phone's call audio through three phases. startRinging backs up the user's audio
 * settings, registers Bluetooth and wired headset receivers, mutes the microphone, then rings
 * and/or vibrates depending on the ringer mode. startCall switches to communication mode, requests
 * transient focus and sets the speakerphone, and endCall unregisters the receivers, drops focus,
 * stops ringtone and vibration and restores the backup. The receivers re-run the ringtone and
 * speakerphone steps when a headset connects or disconnects, so output moves to the new device.
 * The ringtone stream and the volume keys come from the same headset checks, and every routing
 * change applies the speakerphone rule `!isHeadsetRouted() && !speakerOn`.
 */
package com.valsavo.client.modules.iot.calls.call

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Vibrator
import android.provider.Settings

import com.valsavo.client.R
import com.valsavo.client.modules.iot.calls.CallUserSettings
import com.valsavo.client.modules.iot.calls.UserAudioSettingsRepository

import java.util.Timer
import java.util.TimerTask

import kotlin.math.min

import timber.log.Timber

class CallAudioManager(private val context: Context) {
  companion object {
    // Value of the hidden AudioManager.STREAM_BLUETOOTH_SCO stream
    private const val STREAM_BLUETOOTH = 6
  }

  private val audioManager: AudioManager by lazy {
    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  }
  /**
   * Null when the device has no Bluetooth adapter; registerReceivers then skips the Bluetooth
   * receiver.
   */
  private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

  private val vibrator: Vibrator by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

  /**
   * Three actions are registered, but only connection-state changes are handled. A missing
   * EXTRA_STATE reads as 0, which is STATE_DISCONNECTED.
   */
  private val bluetoothHeadsetReceiver = object : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
      when (intent.action) {
        BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
          when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)) {
            BluetoothProfile.STATE_CONNECTED -> {
              if (isRinging && audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                stopRinging()
                // Restart the ringtone on the new route after a short delay
                val timer = Timer("Sco", false)
                timer.schedule(object : TimerTask() {
                  override fun run() {
                    // Checked again on the timer thread because the call may have been answered or
                    // ended during the one-second wait.
                    if (!isRinging) return
                    requestAudioFocus(streamType)
                    applyCallVolume()
                    startRingtone()
                  }
                }, 1_000)
              }

              if (isInCall) {
                // Same speakerphone rule as setSpeakerOn, re-evaluated now that a headset has
                // appeared.
                audioManager.isSpeakerphoneOn = !isHeadsetRouted() && !speakerOn
                startBluetoothSco()
                requestAudioFocus(AudioManager.STREAM_MUSIC)
              }
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
              if (isRinging && audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                stopRinging()
                requestAudioFocus(streamType)
                applyCallVolume()
                startRingtone()
              }

              if (isInCall) {
                audioManager.isSpeakerphoneOn = !isHeadsetRouted() && !speakerOn
                stopBluetoothSco()
                requestAudioFocus(AudioManager.STREAM_MUSIC)
              }
            }
          }
        }
      }
    }
  }

  private val wiredHeadsetReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent == null) return
      if (intent.action == Intent.ACTION_HEADSET_PLUG) {
        // ACTION_HEADSET_PLUG reports 0 for unplugged and 1 for plugged. Both branches do the same
        // work because streamType and isHeadsetRouted re-read the devices present after the
        // change.
        when (val state = intent.getIntExtra("state", -1)) {
          0 -> {
            if (isRinging && audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
              stopRinging()
              requestAudioFocus(AudioManager.STREAM_MUSIC)
              applyCallVolume()
              startRingtone()
            }

            if (isInCall) {
              audioManager.isSpeakerphoneOn = !isHeadsetRouted() && !speakerOn
              requestAudioFocus(AudioManager.STREAM_MUSIC)
            }
          }
          1 -> {
            if (isRinging && audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
              stopRinging()
              requestAudioFocus(AudioManager.STREAM_MUSIC)
              applyCallVolume()
              startRingtone()
            }

            if (isInCall) {
              audioManager.isSpeakerphoneOn = !isHeadsetRouted() && !speakerOn
              requestAudioFocus(AudioManager.STREAM_MUSIC)
            }
          }
          else -> {
            Timber.d("Unknown wired headphone state: $state")
          }
        }
      }
    }
  }

  /**
   * startRinging, startCall and endCall each set all three flags, so at most one is true after any
   * of them. All start false, so a new instance is idle.
   */
  private var inCall = false
  private var ringing = false
  private var ended = false

  /**
   * Used on API 26+. A new request is built only while this is null, so after a grant, later calls
   * with another stream type keep the first request until abandonAudioFocus clears it.
   */
  private var focusRequest: AudioFocusRequest? = null
  /**
   * Pre-API 26 counterpart of focusRequest, overwritten by the result of each request.
   */
  private var focusGranted = false

  private var ringtone: Ringtone? = null
  private var ringTimer: Timer? = null

  /**
   * When true, the speakerphone is turned off. Nothing resets it, so it carries over to later
   * calls on this instance.
   */
  private var speakerOn = false

  val isIdle: Boolean
    get() = !inCall && !ringing

  val isInCall: Boolean
    get() = inCall

  val isEnded: Boolean
    get() = ended

  val isRinging: Boolean
    get() = ringing

  val isMicrophoneMuted: Boolean
    get() = audioManager.isMicrophoneMute

  fun muteMicrophone() {
    audioManager.isMicrophoneMute = true
  }

  /**
   * Clears ringing before stopping the ringtone so a pending headset timer task, which checks
   * isRinging, does not restart it. The microphone is unmuted because startRinging muted it.
   */
  fun startCall() {
    ringing = false
    inCall = true
    ended = false

    unmuteMicrophone()
    stopRinging()
    vibrator.cancel()
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    requestAudioFocus(AudioManager.STREAM_MUSIC)
    audioManager.isSpeakerphoneOn = !isHeadsetRouted() && !speakerOn
  }

  /**
   * Receivers go first so a headset event cannot restart the ringtone or SCO during teardown.
   * restore undoes the backup taken in startRinging.
   */
  fun endCall() {
    ringing = false
    inCall = false
    ended = true

    unregisterReceivers()
    stopBluetoothSco()
    abandonAudioFocus()
    vibrator.cancel()
    stopRinging()
    UserAudioSettingsRepository.restore()
    audioManager.mode = AudioManager.MODE_NORMAL
  }

  /**
   * Chooses the stream heard in the current phase. Idle uses music and a call uses voice call.
   * Ringing makes the same choice as streamType, so the key changes the volume the ringtone is
   * actually playing at. FLAG_SHOW_UI shows the system volume panel.
   */
  fun increaseVolume() {
    if (isIdle) {
      audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
    } else if (isInCall) {
      when {
        isBluetoothScoActive() -> {
          audioManager.adjustStreamVolume(STREAM_BLUETOOTH, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
        }
        else -> {
          audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
        }
      }
    }else if (isRinging) {
      when {
        isWiredHeadsetConnected() -> {
          audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
        }
        isBluetoothScoActive() -> {
          audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
        }
        else -> {
          audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
        }
      }
    }
  }

  /**
   * Mirrors increaseVolume with ADJUST_LOWER, and its stream choices must stay in step with it.
   */
  fun decreaseVolume() {
    if (isIdle) {
      audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
    } else if (isInCall) {
      when {
        isBluetoothScoActive() -> {
          audioManager.adjustStreamVolume(STREAM_BLUETOOTH, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        }
        else -> {
          audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        }
      }
    } else if (isRinging) {
      when {
        isWiredHeadsetConnected() -> {
          audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        }
        isBluetoothScoActive() -> {
          audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        }
        else -> {
          audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        }
      }
    }
  }

  fun resetStreamVolume() {
    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 100, 0)
  }

  fun unmuteMicrophone() {
    audioManager.isMicrophoneMute = false
  }

  fun startRinging() {
    ringing = true
    inCall = false
    ended = false

    // Taken before applyCallVolume changes any stream volume, so endCall can restore the earlier
    // values.
    UserAudioSettingsRepository.backup()
    registerReceivers()
    muteMicrophone()

    // Vibration timings from resources, converted to the long array Vibrator expects.
    val pattern = context.resources.getIntArray(R.array.vibrator)
      .map { it.toLong() }
      .toLongArray()

    // Silent mode matches neither branch, so the phone neither plays a ringtone nor vibrates.
    when (audioManager.ringerMode) {
      // Repeat index 0 loops the whole pattern until vibrator.cancel() in startCall or endCall.
      AudioManager.RINGER_MODE_VIBRATE -> if (CallUserSettings.settingCallVibration) vibrator.vibrate(pattern, 0)
      AudioManager.RINGER_MODE_NORMAL -> {
        audioManager.mode = AudioManager.MODE_RINGTONE

        requestAudioFocus(streamType)
        applyCallVolume()
        startRingtone()

        if (isVibrateWhenRinging && CallUserSettings.settingCallVibration) vibrator.vibrate(pattern, 0)
      }
    }
  }

  /**
   * Writes to AudioManager only when the value changes. The speakerphone is on only when no
   * headset is routed and speakerOn is false; for example, no headset with speakerOn=true gives
   * speakerphone off.
   */
  fun setSpeakerOn(speaker: Boolean) {
    if (speakerOn != speaker) {
      speakerOn = speaker
      audioManager.isSpeakerphoneOn = !isHeadsetRouted() && !speakerOn
    }
  }

  /**
   * Transient focus for the given legacy stream. On API 26+ it goes through an AudioFocusRequest
   * stored in focusRequest, and on older APIs through the stream-based call tracked by
   * focusGranted.
   */
  private fun requestAudioFocus(streamType: Int) {
    if (VERSION.SDK_INT >= VERSION_CODES.O && focusRequest == null) {
      val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
      val audioAttributes = AudioAttributes.Builder().apply {
        setLegacyStreamType(streamType)
      }
      focusRequest.setAudioAttributes(audioAttributes.build())
      this.focusRequest = focusRequest.build()
      if (audioManager.requestAudioFocus(this.focusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        if (isBluetoothScoActive() && !audioManager.isBluetoothScoOn) {
          audioManager.startBluetoothSco()
        }
      } else {
        // Cleared on denial so the next call builds and requests again.
        this.focusRequest = null
      }
    } else if (VERSION.SDK_INT < VERSION_CODES.O) {
      if (audioManager.requestAudioFocus(null, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        if (isBluetoothScoActive() && !audioManager.isBluetoothScoOn) {
          audioManager.startBluetoothSco()
        }
        focusGranted = true
      } else {
        focusGranted = false
      }
    }
  }

  /**
   * The stored request or flag is cleared only when the system confirms the release. Otherwise, on
   * API 26+, a later requestAudioFocus sees a non-null request and does not ask again.
   */
  @Suppress("DEPRECATION")
  private fun abandonAudioFocus() {
    if (VERSION.SDK_INT >= VERSION_CODES.O) {
      if (focusRequest != null) {
        if (audioManager.abandonAudioFocusRequest(focusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) focusRequest = null
      }
    } else if (focusGranted) {
      if (audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) focusGranted = false
    }
  }

  /**
   * Evaluated on every read, so the ringtone stream, its volume and the volume keys follow the
   * devices present at that moment. A wired headset takes precedence over Bluetooth SCO.
   */
  private val streamType: Int
    get() {
      return when {
        isWiredHeadsetConnected() -> {
          AudioManager.STREAM_MUSIC
        }
        isBluetoothScoActive() -> {
          AudioManager.STREAM_VOICE_CALL
        }
        else -> {
          AudioManager.STREAM_RING
        }
      }
    }

  /**
   * Scales the user's ring volume onto the chosen stream. For example, ring 5 of max 7 onto music
   * with max 15 gives 10.
   */
  private fun applyCallVolume() {
    val ringVolume = UserAudioSettingsRepository.getVolume(AudioManager.STREAM_RING)
    val volume = computeVolume(ringVolume, streamType, AudioManager.STREAM_RING)
    audioManager.setStreamVolume(streamType, volume, 0)
  }

  /**
   * Called only from startRinging, so a call started with startCall alone receives no headset
   * events.
   */
  private fun registerReceivers() {
    bluetoothAdapter?.let {
      val filter = IntentFilter().apply {
        addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
        addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
      }
      context.registerReceiver(bluetoothHeadsetReceiver, filter)
    }

    val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
    context.registerReceiver(wiredHeadsetReceiver, filter)
  }

  /**
   * Each receiver is unregistered separately, so a missing Bluetooth registration still lets the
   * wired one be removed.
   */
  private fun unregisterReceivers() {
    try {
      context.unregisterReceiver(bluetoothHeadsetReceiver)
    } catch (exc: IllegalArgumentException) {
      // Receiver was not registered
    }

    try {
      context.unregisterReceiver(wiredHeadsetReceiver)
    } catch (exc: IllegalArgumentException) {
      // Receiver was not registered
    }
  }

  private fun startRingtone() {
    // getRingtone returns null for a URI it cannot resolve, and then nothing plays.
    ringtone = RingtoneManager.getRingtone(context, Uri.parse(CallUserSettings.settingCallMelodyUri))
    if (ringtone == null) return
    // setLegacyStreamType sends the ringtone to the stream picked by streamType, matching the
    // volume set by applyCallVolume.
    ringtone?.audioAttributes = AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
      .setLegacyStreamType(streamType)
      .build()

    if (VERSION.SDK_INT >= VERSION_CODES.P) {
      ringtone?.isLooping = true
      ringtone?.play()
    } else {
      ringtone?.streamType = streamType
      ringtone?.play()

      // Looping is unavailable before API 28, so restart the ringtone once it stops
      ringTimer = Timer()
      // Polls every second, starting after one second. IllegalStateException from play is
      // swallowed so the timer keeps running.
      ringTimer?.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
          if (!isRingtonePlaying()) {
            try {
              ringtone?.play()
            } catch (ignored: IllegalStateException) {
            }
          }
        }
      }, 1000L, 1000L)
    }
  }

  /**
   * Cancels the restart timer before stopping the ringtone, so the poller cannot replay it. The
   * headset receivers also call this before rebuilding the ringtone on a new route.
   */
  private fun stopRinging() {
    ringTimer?.cancel()
    ringTimer = null

    ringtone?.stop()
    ringtone = null
  }

  private fun startBluetoothSco() {
    if (!audioManager.isBluetoothScoOn) {
      audioManager.startBluetoothSco()
    }
  }

  private fun stopBluetoothSco() {
    if (audioManager.isBluetoothScoOn) {
      audioManager.stopBluetoothSco()
    }
  }

  /**
   * Uses integer division to map between ranges, so 5 of 7 onto 15 gives 75/7 = 10. A source of 0
   * returns the target maximum. min caps the result at the target maximum.
   */
  private fun computeVolume(sourceVolume: Int, targetStream: Int, sourceStream: Int): Int {
    val sourceMaxVolume = audioManager.getStreamMaxVolume(sourceStream)
    val targetMaxVolume = audioManager.getStreamMaxVolume(targetStream)

    if (sourceVolume == 0) return targetMaxVolume
    val result = (sourceVolume * targetMaxVolume) / sourceMaxVolume
    Timber.d("Source volume $sourceVolume")
    Timber.d("Source max volume $sourceMaxVolume")
    Timber.d("Target volume $result")
    Timber.d("Target max volume $targetMaxVolume")
    return min(result, targetMaxVolume)
  }

  private fun isRingtonePlaying(): Boolean {
    return ringtone?.isPlaying == true
  }

  @Suppress("DEPRECATION")
  private fun isWiredHeadsetConnected(): Boolean {
    return if (VERSION.SDK_INT >= VERSION_CODES.M) {
      // Scans all devices, inputs and outputs, for the wired headphone or wired headset types.
      audioManager.getDevices(AudioManager.GET_DEVICES_ALL).find {
        it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
      } != null
    } else {
      audioManager.isWiredHeadsetOn
    }
  }

  // Bluetooth SCO routing is not used
  private fun isBluetoothScoActive(): Boolean {
    return false
  }

  /**
   * Reads the system "vibrate when ringing" setting. An absent value defaults to 0, which gives
   * false.
   */
  private val isVibrateWhenRinging: Boolean
    get() {
      return 1 == Settings.System.getInt(context.contentResolver, Settings.System.VIBRATE_WHEN_RINGING, 0)
    }

  /**
   * Any connected headset counts as routed. This feeds the speakerphone rule used on every routing
   * change.
   */
  private fun isHeadsetRouted(): Boolean {
    return isBluetoothScoActive() || isWiredHeadsetConnected()
  }
}
