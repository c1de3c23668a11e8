/*
 * Plays the incoming-call ringtone and a repeating vibration, driven by the currentState flow.
 * Callers move the state with onStart, onRinging, onCallAccepted and onEndCall, and only onRinging
 * from NotStarted starts playback; the others set their state and call stopRinging. startRinging
 * picks the ringtone from the user's setting, or else the system default, and loops it natively on
 * API 28+ or with a one-second replay timer below that. Timer tasks check for OnRinging on each
 * tick, so changing the state first silences them even before the timers are cancelled.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.ringtone

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import com.valsavo.client.modules.iot.calls.CallUserSettings
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class RingtoneManager(
    val am: AudioManager,
    val applicationContext: Context
) {
    companion object {
        sealed class State(val state: Int) {
            object NotStarted : State(0)
            object OnRinging : State(1)
            object OnCallAccepted : State(2)
            object OnEndCall : State(3)
        }
    }

    /**
     * Nulled by stopRinging, which startRinging calls first, so each start resolves the ringtone
     * from settings again.
     */
    private var currentRingtone: Ringtone? = null
    private var ringtoneLoopTimer : Timer? = null
    private var vibrationTimer : Timer? = null
    val currentState : MutableStateFlow<State> = MutableStateFlow(State.NotStarted)

    private val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (applicationContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager)
            .defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * The checks run in order: silent mode never vibrates, and vibrate mode always does even at
     * zero volume. In normal mode, zero ring volume means no vibration. On API 23+ the "vibrate
     * when ringing" setting decides, reading as 0 if absent and counting as true if the read
     * throws.
     */
    private fun shouldVibrate(): Boolean {
        Timber.tag("[FenrofenCall]").d("RingtoneManager shouldVibrate")

        if (am.ringerMode == AudioManager.RINGER_MODE_SILENT)
            return false
        if (am.ringerMode == AudioManager.RINGER_MODE_VIBRATE)
            return true
        if (am.getStreamVolume(AudioManager.STREAM_RING) == 0)
            return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return try {
                Settings.System.getInt(applicationContext.contentResolver, Settings.System.VIBRATE_WHEN_RINGING, 0) == 1
            } catch (t: Throwable) {
                true
            }
        }
        return true
    }

    @Suppress("DEPRECATION")
    private fun startRinging() {
        Timber.tag("[FenrofenCall]").d("RingtoneManager startRinging")
        // Cancels any timers from an earlier start so they never stack, and clears currentRingtone
        // so the melody setting is read afresh.
        stopRinging()

        if (currentRingtone == null) {
            currentRingtone = android.media.RingtoneManager.getRingtone(
                applicationContext,
                Uri.parse(CallUserSettings.settingCallMelodyUri)
            )
        }

        // Used when the stored melody URI yields no ringtone; if there is also no default URI,
        // playback is skipped but vibration may still run.
        if (currentRingtone == null) {
            val uri: Uri? = android.media.RingtoneManager.getActualDefaultRingtoneUri(
                applicationContext,
                android.media.RingtoneManager.TYPE_RINGTONE
            )
            currentRingtone = uri?.let { android.media.RingtoneManager.getRingtone(applicationContext, it) }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            currentRingtone?.isLooping = true
            currentRingtone?.play()
        } else {
            currentRingtone?.play()
            // Ringtone looping is unavailable before API 28, so restart playback whenever it stops
            ringtoneLoopTimer = Timer()
            // After a 1000 ms delay, this checks every 1000 ms and replays a stopped ringtone. It
            // holds the same lock as stopRinging, so it sees either the live ringtone or null,
            // never one midway through being stopped.
            ringtoneLoopTimer?.scheduleAtFixedRate(object : TimerTask(){
                override fun run() {
                    synchronized(this@RingtoneManager) {
                        if (currentState.value is State.OnRinging) {
                            val ringtone = currentRingtone
                            if (ringtone != null && !ringtone.isPlaying) {
                                ringtone.play()
                            }
                        }
                    }
                }

            }, 1000,1000)
        }
        if (shouldVibrate()) {
            vibrationTimer = Timer()
            // The first 500 ms pulse comes after 500 ms, then one every 2000 ms, giving 0.5 s on
            // and 1.5 s off.
            vibrationTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (currentState.value is State.OnRinging) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            vibrator.vibrate(500)
                        } else {
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    500,
                                    VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        }
                    }
                }
            },500,2000)
        }
    }

    fun onCallAccepted() {
        Timber.tag("[FenrofenCall]").d("RingtoneManager onCallAccepted")
        // The state is set before stopping so that a timer tick racing with stopRinging sees the
        // call as no longer ringing.
        currentState.tryEmit(State.OnCallAccepted)
        stopRinging()
    }

    fun onEndCall() {
        Timber.tag("[FenrofenCall]").d("RingtoneManager onEndCall")
        currentState.tryEmit(State.OnEndCall)
        stopRinging()
    }

    fun onRinging() {
        Timber.tag("[FenrofenCall]").d("RingtoneManager onRinging ")
        // Repeated onRinging calls, or calls after accept or end, are ignored until onStart resets
        // the state to NotStarted.
        if (currentState.value is State.NotStarted){
            Timber.tag("[FenrofenCall]").d("RingtoneManager onRinging 2")

            currentState.tryEmit(State.OnRinging)
            startRinging()
        }
    }

    fun onStart() {
        Timber.tag("[FenrofenCall]").d("RingtoneManager onStart")
        currentState.tryEmit(State.NotStarted)
        stopRinging()
    }

    /**
     * Shares the instance lock with the pre-API-28 loop task.
     */
    @Synchronized
    fun stopRinging() {
        Timber.tag("[FenrofenCall]").d("RingtoneManager stopRinging")
        ringtoneLoopTimer?.cancel()
        ringtoneLoopTimer = null
        currentRingtone?.stop()
        currentRingtone = null
        vibrationTimer?.cancel()
        vibrationTimer = null
    }

}
