/*
 * Holds the state behind a voice mail settings screen and sends its actions to
 * FenrofenCallInteractor, passing result objects that receive this view model. The list of
 * messages lives in one state flow, and every change replaces the whole list with fresh
 * VoiceMailInfoChecked copies that carry the checked, playing and progress flags. Playback of
 * local PCM files goes through one shared lazy player, whose duration flow drives the progress of
 * the entry being played. Recording state and elapsed milliseconds are exposed as flows, and
 * one-off events travel through conflated channels. The message list is requested once, at
 * construction.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.model.VoiceMailInfoChecked
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.util.PCMAudioPlayer
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class VoiceMailSettingsViewModel(
    internal val fenrofenCallInteractor: FenrofenCallInteractor,
) : ViewModel() {

    /**
     * UI events carry only a string resource id, either for a toast or for alert text.
     */
    sealed class Event {
        data class Toast(
            @StringRes val resId: Int,
        ) : Event()

        data class AlertText(
            @StringRes val resId: Int,
        ) : Event()
    }

    // Falls back to the SDK's current camera when the connection has no info
    internal val cameraInfo: CameraInfo
        get() {
            return ConnectionManager.info ?: FenrofenUser.getInstance().cameraInfo
        }

    /**
     * Releases any earlier playback and cancels its progress job first, so only one collector
     * writes progress into the list; failures from release or play are swallowed by runCatching.
     */
    fun playPCMVoice(voiceUrl: String) {
        runCatching { mp.release() }
        runCatching {
            timeOutJob?.cancel()
            // Track the playback progress of the file being played
            timeOutJob = mp.duration.onEach { duration ->
                val dur: Double = duration / mp.size.value.toDouble()
                // Only the entry whose voiceFile equals the played path gets isPlaying and
                // progress; every other entry is reset to 0.
                _voiceMailInfoList.value?.map {
                    VoiceMailInfoChecked(
                        voiceUrl = it.voiceUrl,
                        voiceId = it.voiceId,
                        voiceName = it.voiceName,
                        voiceFile = it.voiceFile,
                        isChecked = it.isChecked,
                        isPlaying = voiceUrl == it.voiceFile,
                        progress = if (voiceUrl == it.voiceFile) {
                            (dur * 100).toInt()
                        } else {
                            0
                        }
                    )
                }?.let { _voiceMailInfoList.emit(it) }
            }.catch {
                Timber.e(it)
                timeOutJob?.cancel()
                stopPCMVoice()
            }.flowOn(dispatcherIO).launchIn(viewModelScope)
            // The listener is set before play starts so its completion and error callbacks reach
            // this playback; both cancel progress tracking and reset the list.
            mp.setOnPlayListener(object : PCMAudioPlayer.OnPlayListener() {
                override fun onBeforePlay() {}
                override fun onCompletion() {
                    timeOutJob?.cancel()
                    stopPCMVoice()
                }

                override fun onError() {
                    timeOutJob?.cancel()
                    stopPCMVoice()
                }
            })
            mp.play(File(voiceUrl))
        }
    }

    // region VoiceMail

    fun deleteVoiceMail(voiceId: String) = viewModelScope.launch {
        // The result object is given this view model, not the coroutine.
        fenrofenCallInteractor.deleteVoiceMail(
            cameraInfo,
            voiceId,
            DeleteVoiceMailResult(this@VoiceMailSettingsViewModel)
        )
    }

    /**
     * Asks the interactor on every read, for whichever camera cameraInfo resolves to at that
     * moment.
     */
    val maxVoiceTime: Int
        get() = fenrofenCallInteractor.getMaxVoiceTime(cameraInfo)

    fun maxVoiceMessages(): Int {
        return fenrofenCallInteractor.getMaxVoiceMail(cameraInfo)
    }

    /**
     * Conflated, so an unread value is replaced by the newest one.
     */
    val channelNeedSetName = Channel<Boolean>(Channel.CONFLATED)

    // endregion VoiceMail

    // region Record

    fun sendRecord(voiceMailName: String = "voice_message") = viewModelScope.launch {
        fenrofenCallInteractor.sendRecord(
            cameraInfo,
            voiceMailName,
            SendRecordResult(
                this@VoiceMailSettingsViewModel
            )
        )
    }

    /**
     * Also hands over the launching coroutine's scope along with the caller's callback.
     */
    fun startRecord(callback: () -> Unit) = viewModelScope.launch {
        fenrofenCallInteractor.startRecord(
            StartRecordCallback(
                callback,
                this@VoiceMailSettingsViewModel,
                this,
            )
        )
    }

    /**
     * Created on first use, so even a release call can build the player.
     */
    val mp: PCMAudioPlayer by lazy {
        PCMAudioPlayer()
    }

    internal val _recording = MutableStateFlow(false)
    internal val _msecRec = MutableStateFlow<Int?>(null)

    /**
     * Clears isPlaying and sets progress to 0 on every entry, with nothing left marked as playing.
     */
    fun stopPCMVoice() = viewModelScope.launch {
        timeOutJob?.cancel()
        runCatching { mp.release() }
        _voiceMailInfoList.value?.map { voiceMailInfo ->
            VoiceMailInfoChecked(
                voiceUrl = voiceMailInfo.voiceUrl,
                voiceId = voiceMailInfo.voiceId,
                voiceName = voiceMailInfo.voiceName,
                voiceFile = voiceMailInfo.voiceFile,
                isChecked = voiceMailInfo.isChecked,
                isPlaying = false,
                progress = 0
            )
        }?.let { _voiceMailInfoList.emit(it) }
    }

    fun stopRecord() {
        // Falls back to 0 ms when no elapsed time is known.
        stopRecordForDuration(_msecRec.value ?: 0)
    }

    /**
     * Cancelled when recording stops.
     */
    internal var recordJob: Job? = null

    fun downloadAndPlayVoice(voiceUrl: String, voiceIdName: String) = viewModelScope.launch {
        fenrofenCallInteractor.downloadAndConvertFile(
            voiceUrl,
            voiceIdName,
            DownloadAndPlayVoiceUrl(
                this@VoiceMailSettingsViewModel,
                voiceUrl
            )
        )
    }

    /**
     * Stops only if a recording is active, and clears the flag before calling the interactor, so a
     * second call skips the stop; the elapsed time is cleared in either case.
     */
    internal fun stopRecordForDuration(time: Int) = viewModelScope.launch {
        if (_recording.value) {
            _recording.emit(false)
            runCatching { recordJob?.cancel() }
            fenrofenCallInteractor.stopRecord(
                StopRecordResultHandler(
                    this@VoiceMailSettingsViewModel,
                    time / 1000
                )
            )
        }
        _msecRec.emit(null)
    }

    val msecRec: Flow<Int?>
        get() = _msecRec
    val recording: Flow<Boolean>
        get() = _recording

    internal fun updateVoiceMessages() = viewModelScope.launch {
        fenrofenCallInteractor.voiceMailList(
            cameraInfo,
            VoiceMailUpdateCallback(
                this@VoiceMailSettingsViewModel
            )
        )
    }

    var selectedVoiceId: String? = null
    /**
     * Collector of the player's duration flow for the current playback.
     */
    var timeOutJob: Job? = null
    /**
     * Null until the first list arrives; internal, so it can be written from anywhere in the
     * module.
     */
    internal val _voiceMailInfoList = MutableStateFlow<List<VoiceMailInfoChecked>?>(null)
    /**
     * Marks just the entry with a matching voiceId as checked; an id that matches none clears
     * every check.
     */
    fun selectedVoiceMes(voiceId: String?) = viewModelScope.launch {
        _voiceMailInfoList.value?.map {
            VoiceMailInfoChecked(
                voiceUrl = it.voiceUrl,
                voiceId = it.voiceId,
                voiceName = it.voiceName,
                voiceFile = it.voiceFile,
                isChecked = voiceId == it.voiceId,
                isPlaying = it.isPlaying,
                progress = it.progress
            )
        }?.let { _voiceMailInfoList.emit(it) }
    }

    /**
     * Filtering out null keeps collectors silent until a list exists.
     */
    val voiceMailInfoList: Flow<List<VoiceMailInfoChecked>>
        get() = _voiceMailInfoList.filterNotNull()

    /**
     * Sets isPlaying by voiceId, unlike playPCMVoice, which matches by file path, and resets every
     * progress to 0.
     */
    fun setPlayingState(voiceId: String?) = viewModelScope.launch {
        _voiceMailInfoList.value?.map {
            VoiceMailInfoChecked(
                voiceUrl = it.voiceUrl,
                voiceId = it.voiceId,
                voiceName = it.voiceName,
                voiceFile = it.voiceFile,
                isChecked = it.isChecked,
                isPlaying = voiceId == it.voiceId,
                progress = 0
            )
        }?.let { _voiceMailInfoList.emit(it) }
    }

    fun sendVoiceMail(voiceId: String) = viewModelScope.launch {
        fenrofenCallInteractor.sendVoiceMail(
            cameraInfo,
            voiceId,
            SendVoiceMailResult(this@VoiceMailSettingsViewModel)
        )
    }

    /**
     * Releases the player and ignores any failure.
     */
    fun released() {
        runCatching { mp.release() }
    }

    // endregion Record

    val channelEvent = Channel<Event>(Channel.CONFLATED)

    /**
     * Conflated, keeping only the latest unread value.
     */
    val exit = Channel<Boolean>(Channel.CONFLATED)

    /**
     * Runs at construction, so the camera info must be available by then.
     */
    init {
        updateVoiceMessages()
    }
}
