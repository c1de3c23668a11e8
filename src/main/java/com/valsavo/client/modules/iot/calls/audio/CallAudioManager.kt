/*
 * Drives the audio side of a call through a four-state flow: onStart resets to NotStarted,
 * onRinging moves NotStarted to OnRinging and starts ringtone and vibration, onCallAccepted moves
 * NotStarted or OnRinging to OnCallAccepted, and onEndCall moves any state to OnEndCall.
 * startRinging owns the ringtone, the loop timer and the vibration timer. stopRinging tears them
 * down, and many public methods call it so none of them outlives the ringing phase. Timer threads
 * read callState on every tick and act only while it is OnRinging. Stream volumes are saved and
 * restored through UserAudioSettingsRepository, and the mic mute flag is mirrored into Baresip.
 */
package com.valsavo.client.modules.iot.calls.audio

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import androidx.media.AudioManagerCompat
import com.valsavo.android.voip.baresip.Baresip
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.modules.iot.calls.CallUserSettings
import com.valsavo.client.modules.iot.calls.UserAudioSettingsRepository
import com.valsavo.client.utils.audio.AudioFocusUtils
import com.valsavo.client.utils.audio.AudioSpeakerUtils
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Timer
import java.util.TimerTask

/**
 * All call state lives in this instance, so every call event must reach the same object.
 */
class CallAudioManager(private val am: AudioManager, private val applicationContext: Context) {
    companion object {

        /**
         * Общие состояния вызова, которых будем придерживаться
         * @param state уровень: NotStarted = 0, Ringing = 1, CallAccepted = 2, EndCall = 3
         */
        sealed class State(val state: Int) {
            /**
             * No shown code compares these numbers; transitions are guarded by type checks in the
             * on* methods.
             */
            data object NotStarted : State(0)
            data object OnRinging : State(1)
            data object OnCallAccepted : State(2)
            data object OnEndCall : State(3)
        }
    }

    // сервис вибрации
    private val vibrator: Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            (applicationContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        else
            applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    // рингтон
    private var ringtone: Ringtone? = null

    // таймер повторного запуска рингтона (до Android P), после остановки выставляем null
    private var ringtoneLoopTimer: Timer? = null

    // таймер повторения вибрации, после остановки выставляем null
    private var vibrationTimer: Timer? = null

    // состояние вызова: нет (NotStarted), вызов звонит(OnRinging), вызов принят (OnCallAccepted), вызов завершен(OnEndCall)
    private val callState = MutableStateFlow<Companion.State>(Companion.State.NotStarted)

    // мут микрофона
    private val micMuteState = MutableStateFlow(false)

    // телефон рядом с ухом
    private val phoneCloseToHeadState = MutableStateFlow(false)

    // режим «Не беспокоить» на момент создания, 0 если прочитать не удалось
    private val initialZenMode: Int = try {
        // Read once at construction through the application-wide context, so later Do Not Disturb
        // changes do not reach applyRingVolume; a failed read gives 0, which counts as not silent.
        Settings.Global.getInt(ValsavoApplication.context.contentResolver, "zen_mode")
    } catch (_: Throwable) {
        0
    }

    fun getAm(): AudioManager = am

    fun getApplicationContext(): Context = applicationContext

    /**
     * Returns the mutable flow itself, so collectors see every transition and any caller can emit
     * into it directly, outside the guards in onRinging and onCallAccepted.
     */
    fun getCurrentState(): MutableStateFlow<Companion.State> = callState

    fun isMicMute(): MutableStateFlow<Boolean> = micMuteState

    fun isPhoneCloseToHead(): MutableStateFlow<Boolean> = phoneCloseToHeadState

    private fun applyRingVolume() {
        // Zen mode values above 1 force the ring stream to 0, while 0 and 1 use the saved user
        // ring volume.
        val silent = (initialZenMode > 1)

        if (silent) {
            try {
                am.setStreamVolume(AudioManager.STREAM_RING, 0, 0)
            } catch (_: Throwable) {
            }
        } else {
            var ringtoneVolume = UserAudioSettingsRepository.getVolume(AudioManager.STREAM_RING)

            // For example, a saved 0 becomes 1 and a saved 5 is used as is.
            if (ringtoneVolume <= 0) {
                ringtoneVolume = 1 // ткнуть рингтон в силу слышимости
            }

            // Flags 0 show no volume UI; a rejected volume change is swallowed, and ringing
            // continues at the current volume.
            try {
                am.setStreamVolume(
                    AudioManager.STREAM_RING,
                    ringtoneVolume,
                    0
                )
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Checks run in order: a silent ringer never vibrates, a vibrate ringer always does, and a
     * normal ringer at ring volume 0 does not. Below M it always vibrates; otherwise
     * vibrate_when_ringing decides, and a failed read means vibrate.
     */
    private fun shouldVibrate(): Boolean {
        val silent = am.ringerMode == AudioManager.RINGER_MODE_SILENT
        val vibrate = am.ringerMode == AudioManager.RINGER_MODE_VIBRATE

        if (silent) {
            return false
        }

        if (vibrate) {
            return true
        }

        if (am.getStreamVolume(AudioManager.STREAM_RING) == 0) {
            return false
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        return try {
            Settings.System.getInt(applicationContext.contentResolver, "vibrate_when_ringing", 0) == 1
        } catch (t: Throwable) {
            true
        }
    }

    /**
     * Calls stopRinging first so a restart never leaves an older ringtone or timer running;
     * because stopRinging also nulls ringtone, the user melody is looked up afresh on each start.
     */
    private fun startRinging(setVolume: Boolean = true) {
        stopRinging()

        // запрос аудиофокуса на время звонка
        AudioFocusUtils.requestAudioFocus(am, AudioManager.STREAM_RING)

        am.mode = AudioManager.MODE_RINGTONE

        // настройка громкости
        if (setVolume) {
            applyRingVolume()
        }

        // берем рингтон от пользователя
        if (ringtone == null) {
            // getRingtone returns null when it cannot build a ringtone, and that null falls
            // through to the default-ringtone lookup below.
            ringtone = RingtoneManager.getRingtone(
                applicationContext,
                Uri.parse(CallUserSettings.settingCallMelodyUri)
            )
        }

        // берем стандартный рингтон, если от пользователя не получили
        if (ringtone == null) {
            val uri = RingtoneManager.getActualDefaultRingtoneUri(
                applicationContext,
                RingtoneManager.TYPE_RINGTONE
            )

            ringtone = RingtoneManager.getRingtone(applicationContext, uri)
        }

        // From P the platform loops playback itself. Earlier versions use a timer that checks once
        // a second, first after 1000 ms, and replays the ringtone once it has finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone?.isLooping = true
            ringtone?.play()
        } else {
            ringtone?.play()

            ringtoneLoopTimer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // Uses the same monitor as the @Synchronized stopRinging, so a tick cannot
                        // replay a ringtone that stopRinging is stopping and clearing; the
                        // OnRinging check keeps it silent after accept or end.
                        synchronized(this@CallAudioManager) {
                            val ringtoneSnapshot = ringtone
                            if (callState.value is Companion.State.OnRinging && ringtoneSnapshot != null) {
                                if (!ringtoneSnapshot.isPlaying) {
                                    ringtoneSnapshot.play()
                                }
                            }
                        }
                    }
                }, 1000, 1000)
            }
        }

        if (shouldVibrate()) {
            // Запускаем повторение паттерна вибрации каждые 2 секунды
            vibrationTimer = Timer().apply {
                // The first pulse comes at 500 ms and then one every 2000 ms, each 500 ms long:
                // half a second of buzz and 1.5 s of rest. Outside OnRinging a tick does nothing,
                // but the timer keeps running until stopRinging cancels it.
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        val code = callState.value

                        if (code is Companion.State.OnRinging) {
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
                }, 500, 2000)
            }
        }
    }

    /**
     * Works only during an accepted call and only when the value differs from the current flag, so
     * repeated proximity readings do not toggle the speaker again; true (near the ear) turns the
     * speaker off and false turns it on.
     */
    fun disableSpeakerphone(disable: Boolean) {
        val state = callState.value

        if (
            state is Companion.State.OnCallAccepted &&
            phoneCloseToHeadState.value != disable) {
            phoneCloseToHeadState.tryEmit(disable)
            stopRinging()

            AudioSpeakerUtils.speakerOnOff(!disable, am)
        }
    }

    /**
     * Both branches update micMuteState and Baresip, but the system microphone mute flag is
     * written only on unmute, where it is set to false.
     */
    fun muteMicAndBaresipMic(mute: Boolean) {
        if (mute) {
            micMuteState.tryEmit(true)
            Baresip.mute()
        } else {
            micMuteState.tryEmit(false)
            Baresip.unmute()
            am.isMicrophoneMute = mute
        }
    }

    fun onCallAccepted() {
        val state = callState.value

        // Accept is allowed straight from NotStarted for calls that never rang; from
        // OnCallAccepted or OnEndCall nothing happens, so a second accept neither stops ringing
        // nor requests focus again.
        if (
            state is Companion.State.NotStarted || state is Companion.State.OnRinging
        ) {
            callState.tryEmit(
                Companion.State.OnCallAccepted
            )

            stopRinging()

            AudioFocusUtils.requestAudioFocus(am, 1)
        }
    }

    fun onEndCall() {
        // This transition has no guard, so it runs from any state and on repeated calls; the ring
        // volume changed by applyRingVolume is put back by restore, which pairs with the backup
        // taken in onRinging.
        callState.tryEmit(
            Companion.State.OnEndCall
        )

        stopRinging()

        // освобождаем аудиофокус
        AudioFocusUtils.abandonAudioFocus(am)

        // исходную громкость
        UserAudioSettingsRepository.restore()

        // clearCommunicationDevice exists only from API 31, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            am.clearCommunicationDevice()
        }
    }

    fun onRinging() {
        val state = callState.value

        // Only NotStarted can start ringing, so a repeated ringing event, or one after accept or
        // end, is ignored; onStart is the only method that returns the state to NotStarted.
        if (
            state is Companion.State.NotStarted
        ) {
            // The state is emitted before startRinging so both timers see OnRinging on their first
            // tick, and the backup runs before applyRingVolume changes the ring stream.
            callState.tryEmit(
                Companion.State.OnRinging
            )

            // сброс состояния рядом с ухом
            phoneCloseToHeadState.tryEmit(false)

            //сохранение исходной громкости
            UserAudioSettingsRepository.backup()

            // начинаю звонить...
            startRinging()

            // начальный мут микрофона и микрофона бесипа, до принятия вызова
            muteMicAndBaresipMic(true)
        }
    }

    /**
     * Resets to NotStarted from any state and releases focus, but it neither restores volumes nor
     * unmutes the mic.
     */
    fun onStart() {
        callState.tryEmit(
            Companion.State.NotStarted
        )

        stopRinging()

        AudioFocusUtils.abandonAudioFocus(am)
    }

    /**
     * Outside OnRinging this does nothing; setVolume=false keeps the current ring volume instead
     * of applying the saved one again.
     */
    fun restartRingtone(setVolume: Boolean = true) {
        val state = callState.value
        if (state is Companion.State.OnRinging) {
            startRinging(setVolume)
        }
    }

    /**
     * Each stream gets its own try, so a failure on music still lets voice call change; the values
     * come from what the repository holds for each stream.
     */
    fun setCallVolumeToDefault() {
        // STREAM_MUSIC
        try {
            am.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                UserAudioSettingsRepository.getVolume(AudioManager.STREAM_MUSIC),
                0
            )
        } catch (_: Throwable) {
        }

        // STREAM_VOICE_CALL
        try {
            am.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                UserAudioSettingsRepository.getVolume(AudioManager.STREAM_VOICE_CALL),
                0
            )
        } catch (_: Throwable) {
        }

        stopRinging()
    }

    fun setCallVolumeToMax() {
        val streams = listOf(AudioManager.STREAM_MUSIC, AudioManager.STREAM_VOICE_CALL)

        streams.forEach { stream ->
            try {
                // Each stream uses its own maximum; for example, music with a maximum of 15 and
                // voice call with a maximum of 5 end at 15 and 5.
                val maxVol = am.getStreamMaxVolume(stream)

                am.setStreamVolume(
                    stream,
                    maxVol,
                    0
                )
            } catch (_: Throwable) {
            }
        }

        stopRinging()
    }

    fun setCallVolumeToMaxMuteMicBaresip() {
        // при переходе на радио режим - отправляем на громкую связь
        if (BaresipSettings.radio_mode) {
            stopRinging()
            AudioSpeakerUtils.speakerOnOff(true, am)
        }

        // мут
        muteMicAndBaresipMic(true)

        setCallVolumeToMax()
    }

    fun setCallVolumeToMinUnMuteMicBaresip() {
        val streams = listOf(AudioManager.STREAM_MUSIC, AudioManager.STREAM_VOICE_CALL)

        streams.forEach { stream ->
            try {
                // The compat helper gives each stream's minimum across API levels, and that
                // minimum is not necessarily 0.
                val minVol = AudioManagerCompat.getStreamMinVolume(am, stream)

                am.setStreamVolume(
                    stream,
                    minVol,
                    0
                )
            } catch (_: Throwable) {
            }
        }

        // анмут
        muteMicAndBaresipMic(false)

        stopRinging()
    }

    /**
     * Shares its monitor with the pre-P loop task. Each field is cancelled or stopped in its own
     * try and then nulled, so one failure does not leave the others running and a repeated call
     * does nothing.
     */
    @Synchronized
    fun stopRinging() {

        try {
            ringtoneLoopTimer?.cancel()
        } catch (_: Throwable) {
        }
        ringtoneLoopTimer = null

        try {
            ringtone?.stop()
        } catch (_: Throwable) {
        }
        ringtone = null

        try {
            vibrationTimer?.cancel()
        } catch (_: Throwable) {
        }
        vibrationTimer = null
    }

    fun updateVolume() {
        val state = callState.value

        // While ringing, only the ring stream is saved; in every other state, NotStarted and
        // OnEndCall included, the voice-call and music streams are saved instead.
        if (
            state is Companion.State.OnRinging
        ) {
            UserAudioSettingsRepository.update(AudioManager.STREAM_RING)
        } else {
            UserAudioSettingsRepository.update(AudioManager.STREAM_VOICE_CALL)
            UserAudioSettingsRepository.update(AudioManager.STREAM_MUSIC)
        }
    }
}
