/*
 * Drives one camera's monitor screen, selected by naturalId. It sends CmdUtil commands over the
 * connection handle from INewCamConnectionRepository and feeds the returned video and audio
 * buffers into a VideoPlayer. playingState chooses the mode: 1 stops all playback, 2 is live
 * video, 3 is SD card archive and 4 is a local file. channelStates records which of those channels
 * is open, so each stop method sends its stop command only once. Construction launches
 * startMonitoring. bind attaches the texture and arms a connection timeout, then onLoggedIn or
 * onConnect registers alarms, requests SD and motion info and pushes camera settings, while the
 * subscribe methods turn flows into view updates inside presenterScope.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.TextureView
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.cameras.MuteState
import com.valsavo.client.modules.cameras.inewcam.INewCamAlarmInteractor
import com.valsavo.client.modules.cameras.inewcam.interactors.INewCamArchiveStatesInteractor
import com.valsavo.client.inewcam.interactors.RewindVideoControlsInteractor
import com.valsavo.client.modules.cameras.inewcam.model.entities.CallbackData
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamSnapshotRepository
import com.valsavo.client.modules.cameras.inewcam.ui.settings.security.password.INewCamPasswordInteractor
import com.valsavo.client.modules.cameras.inewcam.ui.video.PlaybackPresenter
import com.valsavo.client.modules.cameras.inewcam.ui.video.inewcam.TalkMic
import com.valsavo.client.modules.cameras.inewcam.ui.video.inewcam.VideoPlayer
import com.valsavo.client.modules.cameras.yoosee.AccountPersist
import com.valsavo.client.modules.cameras.yoosee.entity.Account
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.valsavo.client.utils.createDirIfNotExists
import com.valsavo.client.utils.saveVideoToStorage
import com.utils.CmdUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber
import com.valsavo.client.modules.cameras.inewcam.monitor.onCmd as onCmdHandler

class INewCamPresenter(naturalId: String) : PlaybackPresenter<INewCamView>(naturalId) {

    internal val canOpenDeviceSettings: CanOpenDeviceSettingsInteractor by Di.inject()

    private val passwordInteractor: INewCamPasswordInteractor by Di.inject()

    private val apiConstants: ApiConstants by Di.inject()

    /**
     * The JVM name is changed because the getter would otherwise compile to the same
     * getNetworkTracker() signature as the function of that name further down.
     */
    @get:JvmName("getNetworkTrackerValue")
    internal val networkTracker: NetworkStatusTracker by Di.inject()

    /**
     * Uses the default account when no active account is stored; its server, email, password and
     * port are later sent to the camera in applyCameraSettings.
     */
    private val account: Account = AccountPersist.getInstance().getActiveAccountInfo(ValsavoApplication.context)
        ?: AccountPersist.getDefault()

    var camera: INewCamEntity? = null
    var house: House? = null

    private val alarmInteractor = INewCamAlarmInteractor(naturalId)

    internal var ready = true
    internal var pendingFlag = false
    /**
     * Seeded from the repository's connection state at construction; onConnect and onLoggedIn set
     * it to true, and subscribeDisconnect reacts to it turning false.
     */
    internal val connectedFlow = MutableStateFlow(INewCamConnectionRepository.isConnected(naturalId))

    var enteredInPIP = false
    var returnedFromPIP = false

    /**
     * Both getters re-read the repository on every access, so commands always go to the current
     * connection and callback rather than ones cached at construction.
     */
    private val cmdCallback get() = INewCamConnectionRepository.getCallback(naturalId)
    internal val connectionHandle get() = INewCamConnectionRepository.getConnection(naturalId)
    private var previewJob: Job? = null

    private var connectionTimeoutJob: Job? = null

    // Playback channel states: 2 - live video, 3 - SD card record, 4 - local file
    private val channelStates = mutableMapOf(
        2 to false,
        3 to false,
        4 to false)
    private val rewindControls = RewindVideoControlsInteractor()
    internal val muteState = MutableStateFlow<MuteState>(MuteState.Loading)
    /**
     * Seconds into the current archive hour; added to archiveStartMs to get the absolute playback
     * position used by seeking and by reconnection.
     */
    internal var elapsedSeconds: Int = 0
    internal var connectionLost: Boolean = false
    private val sdInfoFlow = MutableStateFlow<SDInfo?>(null)
    /**
     * Capacity of one: setVolume uses trySend, so a new value is dropped while an earlier one is
     * still waiting to be consumed.
     */
    internal val volumeChannel = Channel<Float>(1)
    /**
     * Two-digit hour label shown next to the archive timeline.
     */
    private val timeFormat = SimpleDateFormat("HH", Locale.US)
    internal val videoPlayer = VideoPlayer()
    private var talkMic: TalkMic? = null
    private val talkState = MutableStateFlow<Boolean?>(null)
    private var playStateHandled = false
    /**
     * Replaced by updateTimeline; fullscreenStateChanged only redraws the timeline once this
     * record has a date.
     */
    private var currentRecord: VideoFile = VideoFile.create("")
    private var recordPath: String = ""
    private var selectedVideo: VideoFile? = null
    /**
     * Start of the selected archive hour in epoch millis, already rounded down to the full hour by
     * playVideo.
     */
    private var archiveStartMs = 0L
    /**
     * seekProgress is the target position in seconds; while seekSynced is false, subscribePlayTime
     * holds the seekbar until playback comes within seekThresholdSec of that target.
     */
    private var seekProgress = 0
    private var seekSynced = false
    private var seekThresholdSec = 1
    internal var initialized = false

    init {
        applicationScope.launch {
            this@INewCamPresenter.startMonitoring(naturalId)
        }
    }

    internal fun resetConnectionState() {
        loading.tryEmit(true)
        startConnectionTimeout()
    }

    /**
     * Builds "<dir>/<naturalId>_<date>.mp4" under the recording folder. If the folder cannot be
     * created, it only logs a warning and still returns the path.
     */
    private fun createRecordFileName(): String {
        val date = VideoFile.dateFormatFile.format(Date())
        val dir = INewCamArchiveStatesInteractor.VIDEO_REC_PATH + File.separator
        if (!createDirIfNotExists(dir)) {
            Timber.w(
                "Screenshot $naturalId-$date \u043e\u0448\u0438\u0431\u043a\u0430 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f \u0441\u043a\u0440\u0438\u043d\u0448\u043e\u0442\u0430 \u043d\u0430 \u0441\u043c\u0430\u0440\u0442\u0444\u043e\u043d. \u0414\u0438\u0440\u0435\u043a\u0442\u043e\u0440\u0438\u044f " +
                    "$dir \u043d\u0435 \u0441\u043e\u0437\u0434\u0430\u043d\u0430"
            )
        }
        return String.format(Locale.US, "%s%s_%s.mp4", dir, naturalId, date)
    }

    /**
     * Requests SD playback from an absolute time. The time is split into local calendar fields,
     * and the month gets +1 because Calendar months start at 0. Buffers are cleared first so
     * frames from the previous position are not shown. The player is started only when the SD
     * channel is not already open; otherwise the running player keeps reading the same callback
     * buffers.
     */
    private fun startPlaybackAt(from: Long) {
        pause = false
        clearCallbackBuffers()
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = from
        if (CmdUtil.CMD_RecordVideo_Get(
                connectionHandle,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                calendar[Calendar.SECOND],
            )
        ) {
            // Offset within the hour in seconds, e.g. 14:25:30 gives 25*60+30 = 1530, then snapped
            // to the nearest recorded section.
            val offset = calendar[Calendar.MINUTE] * 60 + calendar[Calendar.SECOND]
            setSeekProgress(getClosestVideoSectionTime(offset))
            view?.setSeekbarProgress(seekProgress)
            loading.tryEmit(true)
            // Marked open before startPlay so a second call before the callback fires does not
            // start another player.
            if (channelStates[3] != true) {
                channelStates[3] = true
                videoPlayer.startPlay(cmdCallback, 1, 1) { success ->
                    presenterScope.launch {
                        applyRecordStart(
                            success,
                        )
                    }
                }
            }
        }
    }

    /**
     * Relative seek from the current absolute position. Example: start 14:00:00, elapsed 300 s and
     * time 10000 ms give 14:04:50.
     */
    private fun seekBackward(time: Long) {
        val from = archiveStartMs + elapsedSeconds * 1000L - time
        startPlaybackAt(from)
    }

    /**
     * Same position arithmetic as seekBackward but adds time, so 300 s elapsed plus 10000 ms gives
     * 14:05:10 for a 14:00 archive.
     */
    private fun seekForward(time: Long) {
        val from = archiveStartMs + elapsedSeconds * 1000L + time
        startPlaybackAt(from)
    }

    /**
     * Pushes mail alarm settings and the recording flag to the camera. The target address is "for"
     * plus the lower-cased naturalId plus the MAIL_DOM suffix. It returns without sending anything
     * when the camera is not in the local repository.
     */
    private suspend fun applyCameraSettings() {
        val cam = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        view?.showAlarm(cam.alarm)
        val handle = connectionHandle
        CmdUtil.CMD_Set_EmailInfo(
            handle,
            account.server,
            account.email,
            account.email,
            account.password,
            "for${naturalId.lowercase(Locale.US)}${apiConstants.MAIL_DOM}",
            account.port.toString(),
            false,
        )
        alarmInteractor.setVideoRecordCommand(cam.record, false)
    }

    /**
     * Every programmatic seek goes through here so that seekSynced is reset together with the new
     * target.
     */
    private fun setSeekProgress(value: Int) {
        seekProgress = value
        seekSynced = false
    }

    /**
     * Maps the mute state to a player volume: muted gives 0, and not muted or any other state
     * (such as Loading) gives 1.
     */
    private fun applyMuteState() {
        when (val state = muteState.value) {
            is MuteState.Mute -> if (state.value) {
                videoPlayer.mLastVolumeLevel.value = 0f
            } else if (!state.value) {
                videoPlayer.mLastVolumeLevel.value = 1f
            }
            else -> videoPlayer.mLastVolumeLevel.value = 1f
        }
    }

    /**
     * Returns at once if a mic already exists. The talk channel is opened and the talk UI shown
     * only when the mic actually starts recording.
     */
    private fun startTalk() {
        if (talkMic != null) return
        val mic = TalkMic(connectionHandle)
        talkMic = mic
        if (mic.startRecord()) {
            CmdUtil.CMD_LiveVideoTalk_Open(connectionHandle)
            view?.showTalk(true)
        } else {
            view?.toast(R.string.common_error_key)
        }
    }

    /**
     * Cancels any earlier timeout, then waits TIMEOUT_CONNECT (30 s) for the first tick. If
     * connectedFlow is still false at that tick, the timeout error is shown; the job then cancels
     * itself, so it reports at most once per call.
     */
    private fun startConnectionTimeout() {
        connectionTimeoutJob?.cancel()
        connectionTimeoutJob = tickerFlow(
            TIMEOUT_CONNECT.toDuration(DurationUnit.SECONDS),
            TIMEOUT_CONNECT.toDuration(DurationUnit.SECONDS),
        )
            .flowOn(dispatcherIO)
            .onEach {
                runCatching {
                    if (!connectedFlow.value) view?.showErrorTimeOutConnection(
                        connectionLost,
                        true,
                    )
                }.onFailure { Timber.w(it) }
                runCatching { connectionTimeoutJob?.cancel() }
            }
            .catch { Timber.w(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * Skips when the live channel is closed. On stop it also resets the spectator count to 0.
     */
    internal fun stopLiveVideo() {
        if (channelStates[2] == false) return
        CmdUtil.CMD_LiveVideo_Stop(connectionHandle)
        channelStates[2] = false
        videoPlayer.stop()
        spectators.tryEmit(0)
    }

    /**
     * The local player has no camera command; closing it is purely a view operation.
     */
    private fun stopLocalPlayer() {
        if (channelStates[4] == false) return
        view?.removeLocalPlayer()
        channelStates[4] = false
    }

    /**
     * Stops the SD playback on the camera and the local player, only if the SD channel is open.
     */
    private fun stopRecordVideo() {
        if (channelStates[3] == false) return
        CmdUtil.CMD_RecordVideo_Stop(connectionHandle)
        channelStates[3] = false
        videoPlayer.stop()
    }

    /**
     * Unlike the other stop methods this has no guard: it always hides the talk UI and sends the
     * close command, even if no mic was started.
     */
    private fun stopTalk() {
        view?.showTalk(false)
        talkMic?.stopRecord(); talkMic = null
        CmdUtil.CMD_LiveVideoTalk_Close(connectionHandle)
    }

    /**
     * Needs the stored camera password to subscribe; if the camera is missing nothing is
     * subscribed. Each callback is handed to onCmd.
     */
    internal suspend fun subscribeCallback() {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        INewCamConnectionRepository.subscribeConnectCallback(naturalId, camera.password)
            .onEach { onCmd(it) }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)
    }

    /**
     * Reacts whenever connectedFlow becomes false, stopping live video unless
     * subscribePlayingState has already handled a playing-state change.
     */
    internal fun subscribeDisconnect() {
        connectedFlow.filter { !it }
            .onEach {
                if (playStateHandled) return@onEach
                stopLiveVideo()
                playStateHandled = false
            }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)
    }

    /**
     * Once per second it pushes elapsedSeconds to the seekbar, but only when the value is
     * positive, the mode is not live and nothing is loading. After a seek, updates are held back
     * until playback is close to the target. Example: with target 1530 and threshold 60, an
     * elapsed value of 100 is skipped and 1500 syncs the bar.
     */
    internal fun subscribePlayTime() {
        tickerFlow(1.toDuration(DurationUnit.SECONDS)).map { elapsedSeconds }
            .filter { it > 0 && playingState.value != 2 && !loading.value }
            .onEach { elapsed ->
                if (!seekSynced) {
                    if (abs(elapsedSeconds - seekProgress) > seekThresholdSec) return@onEach
                    seekSynced = true
                }
                view?.setSeekbarProgress(elapsed)
            }
            .catch { Timber.w(it) }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)
    }

    /**
     * Each state change hides the seekbar and clears pause. State 1 closes all three channels and
     * reapplies the volume, and state 2 closes them and starts live video. States 3 and 4 have no
     * branch here because playVideo starts those itself.
     */
    internal fun subscribePlayingState() {
        playingState
            .onEach {
                playStateHandled = true
                view?.showSeekbar(false)
                pause = false
                when (it) {
                    1 -> {
                        stopLiveVideo()
                        stopRecordVideo()
                        stopLocalPlayer()
                        applyMuteState()
                    }
                    2 -> {
                        stopLiveVideo()
                        stopLocalPlayer()
                        stopRecordVideo()
                        playLive()
                    }
                }
            }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)
    }

    /**
     * Clears the shared buffers and the repository's playing id before the base class tears down
     * the scope.
     */
    override fun destroyPresenter() {
        clearCallbackBuffers()
        INewCamConnectionRepository.playingDid = null
        previewJob?.cancel()
        super.destroyPresenter()
    }

    /**
     * Leaving fullscreen during archive playback (state 3) brings the seekbar back. The timeline
     * label is redrawn from the current record's hour.
     */
    override fun fullscreenStateChanged(fullscreen: Boolean) {
        super.fullscreenStateChanged(fullscreen)
        if (fullscreen && !playerControlsVisibility.value) {
            view?.showSeekbar(false)
        }
        if (!fullscreen && playingState.value == 3) {
            view?.showSeekbar(true)
        }
        currentRecord.date?.let {
            view?.updateTimeLineSeekBar(currentRecord.timeLineInfo, timeFormat.format(it))
        }
    }

    /**
     * Falls back to quality 3 when the camera is not stored locally.
     */
    override suspend fun getCurrentQuality(): Int {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return 3
        return camera.qualityMode()
    }

    /**
     * Does nothing when there is no view or the texture has no bitmap yet; saving runs in
     * presenterScope.
     */
    fun getScreenShot() {
        val bitmap = view?.playTexture()?.bitmap ?: return
        presenterScope.launch { saveScreenShot(bitmap) }
    }

    fun nextMonthClicked() {
        view?.scrollToNextMonth()
    }

    /**
     * Avoids restarting live video when it is already the current mode.
     */
    fun pageOnlineSelected() {
        if (playingState.value != 2) playOnline()
    }

    /**
     * After the base class updates pause, the pause or continue command is sent to the camera's SD
     * playback.
     */
    override fun playButtonClicked(pause: Boolean) {
        super.playButtonClicked(pause)
        if (pause) {
            CmdUtil.CMD_RecordVideo_Pause(connectionHandle)
            return
        }
        CmdUtil.CMD_RecordVideo_Continue(connectionHandle)
    }

    /**
     * The calendar is always shown, but in state 1 the mode is not switched to live.
     */
    fun playOnline() {
        view?.showCalendarPage(true)
        if (playingState.value == 1) return
        playingState.tryEmit(2)
    }

    /**
     * Sets the hour-rounded archive start first. Other record types go to the local player as
     * state 4 and start from 0. SD records become state 3 and play from the hour start; the seek
     * target is set to the record's start shift, with a threshold of one section size. A negative
     * shift is clamped to 0.
     */
    override suspend fun playVideo(record: VideoFile) {
        selectedVideo = record
        archiveStartMs = record.date?.time?.let(::roundToHour) ?: 0L
        if (record.type != VideoFile.Type.SD) {
            elapsedSeconds = 0
            stopLiveVideo()
            stopRecordVideo()
            channelStates[4] = true
            playingState.emit(4)
            delay(100)
            view?.playLocalFile(record.name)
            view?.setSeekbarProgress(0)
        } else {
            stopLiveVideo()
            stopLocalPlayer()
            stopRecordVideo()
            playingState.emit(3)
            delay(100)
            startPlaybackAt(archiveStartMs)
            updateTimeline(record)
            setSeekProgress(archiveStatesInteractor.getStartShift(record.timeLineInfo))
            seekThresholdSec = archiveStatesInteractor.getSectionSize(record.timeLineInfo)
            if (seekProgress < 0) setSeekProgress(0)
        }
    }

    fun prevMonthClicked() {
        view?.scrollToPrevMonth()
    }

    /**
     * Only accumulates rewind time and updates the controls; the actual seek arrives through
     * rewindTimeObservable in subscribeRewindTimeRelay.
     */
    fun rewindBackward() {
        rewindControls.decreaseTime()
        rewinding = true
        view?.showBackwardRewind(true, true, true, rewindControls.currentBackwardTimeText)
        view?.showForwardRewind(true, false, false, "")
    }

    /**
     * Mirror of rewindBackward: shows the forward control with its accumulated time and hides the
     * backward one.
     */
    fun rewindForward() {
        rewindControls.increaseTime()
        rewinding = true
        view?.showForwardRewind(true, true, true, rewindControls.currentForwardTimeText)
        view?.showBackwardRewind(true, false, false, "")
    }

    /**
     * Motion commands are sent only during live video (state 2).
     */
    fun rotateHorisontal(left: Boolean) {
        if (playingState.value != 2) return
        CmdUtil.CMD_Set_Motion(
            connectionHandle,
            if (left) 6 else 4,
            5000F
        )
    }

    /**
     * Same live-only guard as rotateHorisontal, with its own direction codes and value.
     */
    fun rotateVertical(up: Boolean) {
        val onlineState = playingState.value
        if (onlineState != 2) return
        CmdUtil.CMD_Set_Motion(
            connectionHandle,
            if (up) 8 else 2,
            7000F
        )
    }

    /**
     * progress is seconds from the archive hour start, so 90 plays from 14:01:30 for a 14:00
     * archive.
     */
    fun seekTo(progress: Int) {
        startPlaybackAt(archiveStartMs + progress * 1000L)
    }

    /**
     * Returns the launched Job; the alarm icon is updated only after the server update call
     * returns.
     */
    fun setDefence(defence: Boolean, save: Boolean = true) = presenterScope.launch {
        alarmInteractor.updateServerStateDefence(defence, save)
        view?.showAlarm(defence)
    }

    fun setMute(mute: Boolean) = presenterScope.launch { applyMute(mute) }

    /**
     * After setting the PTZ point, a fresh snapshot is taken from the texture.
     */
    fun setPtz() {
        CmdUtil.CMD_Set_PTZ_Point(connectionHandle)
        view?.playTexture()?.let { updatePreview(it) }
    }

    /**
     * Starting records into a new timestamped file and shows whether recording began. Stopping
     * copies the file to storage in applicationScope, so the copy outlives the presenter. The
     * toast is shown at once, before the copy finishes.
     */
    fun setRecord(record: Boolean) {
        if (record) {
            recordPath = createRecordFileName()
            val recording = videoPlayer.record(recordPath)
            if (recording) {
                File(INewCamArchiveStatesInteractor.VIDEO_REC_PATH).mkdirs()
            }
            view?.showRecord(recording)
            return
        }
        view?.showRecord(false)
        videoPlayer.stopRecord()
        applicationScope.launch {
            File(recordPath)
                .takeIf { it.exists() }
                ?.run { saveVideoToStorage(this, name) }
        }
        view?.toast(R.string.video_saved)
    }

    fun setVolume(volume: Float) {
        volumeChannel.trySend(volume)
    }

    /**
     * Both talk methods go through talkState, which subscribeTalk turns into startTalk or
     * stopTalk.
     */
    fun talkCanceled() {
        talkState.tryEmit(false)
        videoPlayer.cancelTalk()
    }

    fun talkPressed() {
        talkState.tryEmit(true)
        videoPlayer.setTalk()
    }

    /**
     * onCmdHandler is an import alias for the package-level onCmd, so it does not resolve to this
     * member; each callback runs in presenterScope.
     */
    internal fun onCmd(json: CallbackData) {
        presenterScope.launch { onCmdHandler(json) }
    }

    /**
     * Stores the record for fullscreenStateChanged and labels the timeline with the record's hour.
     */
    private fun updateTimeline(record: VideoFile) {
        currentRecord = record
        view?.updateTimeLineSeekBar(record.timeLineInfo, timeFormat.format(record.date))
        view?.showSeekBarThumb(true)
    }

    /**
     * Empties the video and audio buffers of the shared callback, so a new stream does not start
     * with stale data.
     */
    private fun clearCallbackBuffers() {
        cmdCallback.frame_video.clear()
        cmdCallback.audio.clear()
    }

    /**
     * Uses the default time zone, so rounding follows the phone's local hour.
     */
    private fun roundToHour(time: Long): Long {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = time
        // Minutes, seconds and milliseconds are zeroed. For example, 14:25:30
        // becomes 14:00:00.
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * When the repository reports a reconnect, the current mode is resumed: live is restarted, or
     * the archive resumes at the current absolute position. Otherwise it runs the full
     * first-connect path, hides the timeout error and marks the connection up.
     */
    internal suspend fun onLoggedIn() {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        if (INewCamConnectionRepository.isReconnecting(camera.naturalId)) {
            when (playingState.value) {
                2 -> playLive()
                3 -> startPlaybackAt(archiveStartMs + elapsedSeconds * 1000L)
            }
            return
        }
        connectionTimeoutJob?.cancel()
        onConnect()
        view?.showErrorTimeOutConnection(connectionLost, false)
        connectedFlow.tryEmit(true)
    }

    /**
     * In state 1 it resumes the last selected record, or goes live if none was selected. Month
     * states are loaded only once. The motion and SD info requests get their answers through the
     * command callback.
     */
    private fun onConnect() = presenterScope.launch {
        clearCallbackBuffers()
        alarmInteractor.register()
        if (playingState.value == 1) {
            val record = selectedVideo
            if (record != null) playVideo(record) else playingState.tryEmit(2)
        }
        if (!isMonthsStatesAlreadyLoaded) loadMonthStates()
        CmdUtil.CMD_Get_MotionDetect_Info(connectionHandle)
        CmdUtil.CMD_Get_SDInfo(connectionHandle)
        initialized = true
        passwordInteractor.changePasswordIfNeed(naturalId)
        applyCameraSettings()
        connectedFlow.tryEmit(true)
    }

    /**
     * Responses with an error key are ignored. Sizes that are missing or not numeric become 0,
     * which subscribeSdState treats as no card.
     */
    internal fun handleSdStatus(json: JSONObject) {
        if (json.has(ERROR)) return
        val mount = json.getString(SD_STATUS) == "mount"
        val total = json.optString(SD_TOTAL).toLongOrNull() ?: 0L
        val free = json.optString(SD_FREE).toLongOrNull() ?: 0L
        sdInfoFlow.tryEmit(SDInfo(mount, total, free))
    }

    /**
     * Clears the day and hour selection, and returns early if the live channel is open and the
     * player is playing. The channel is marked open only when the start command succeeds, and
     * buffers are cleared before the player starts.
     */
    internal fun playLive() = presenterScope.launch {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return@launch
        selectedVideo = null
        view?.selectDayDate(null)
        view?.selectHourDate(null)
        if (channelStates[2] == true && videoPlayer.isPlaying) {
            Timber.w("acme cmd 1 return@launch")
            return@launch
        }
        if (CmdUtil.CMD_LiveVideo_Start(connectionHandle, camera.qualityMode())) {
            channelStates[2] = true
            clearCallbackBuffers()
            videoPlayer.startPlay(cmdCallback, 0, camera.qualityMode()) { success ->
                PlayLiveCallback(this@INewCamPresenter).invoke(success)
            }
            view?.setSeekbarProgress(0)
        }
        Unit
    }

    /**
     * Quality 1 maps to "hd", 3 to "low" and anything else to "sd"; live video is then restarted
     * so the new mode takes effect.
     */
    fun changeQuality(quality: Int) = presenterScope.launch {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return@launch
        when (quality) {
            1 -> INewCamRepository.changeQuality(camera, "hd")
            3 -> INewCamRepository.changeQuality(camera, "low")
            else -> INewCamRepository.changeQuality(camera, "sd")
        }
        qualityChanged()
        stopLiveVideo()
        playLive()
    }

    /**
     * Copies alarm, notify, record and siren from the server's copy of the active house into the
     * local camera and saves it. It stops quietly if the camera or house is missing; network and
     * other exceptions are logged.
     */
    internal suspend fun updateDefence() {
        camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        try {
            val houseV5 = houseManager.requireActiveHouse().houseIdV5
            val houseApiHelper = HouseApiHelper.instance()
            house = houseApiHelper.getHouse(houseV5)
            val resultHouse = INewCamRepository.getCameraByNaturalId(house ?: return, naturalId) ?: return
            camera?.alarm = resultHouse.alarm
            camera?.notify = resultHouse.notify
            camera?.record = resultHouse.record
            camera?.siren = resultHouse.siren
            INewCamRepository.updateLocalSettings(camera ?: return, false)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    data class SDInfo(val enable: Boolean, val total: Long, val free: Long)

    /**
     * Closes whichever of the three channels is open without changing playingState.
     */
    fun dropVideoPlaying() {
        stopLiveVideo()
        stopLocalPlayer()
        stopRecordVideo()
    }

    /**
     * Every second it grabs the texture bitmap and saves it as the camera snapshot. After the
     * first successful save the job cancels itself; a failed save is logged and retried on the
     * next tick.
     */
    internal fun updatePreview(videoView: TextureView?) {
        videoView ?: return
        val preview = tickerFlow(1.toDuration(DurationUnit.SECONDS), 1.toDuration(DurationUnit.SECONDS))
            .map { videoView.bitmap }
            .filterNotNull()
            .onEach { bitmap ->
                runCatching { INewCamSnapshotRepository.saveSnapshot(naturalId, bitmap) }
                    .onFailure { Timber.w(it); return@onEach }
                runCatching { previewJob?.cancel() }
            }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)
        previewJob = preview
    }

    internal fun getNetworkTracker() = networkTracker

    /**
     * Emits only when the camera's mute field changes, mapped through MuteEnabledSelector.
     */
    internal fun observeMuteEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        return INewCamRepository.getCameraByNaturalIdFlow(naturalId, houseId).filterNotNull()
            .distinctUntilChangedBy { it.mute }
            .map(MuteEnabledSelector)
            .flowOn(dispatcherIO)
    }

    /**
     * Finishes the view when the camera is not stored. If a connection handle already exists, it
     * connects immediately. The timeout is armed in both cases, and it reports an error only if
     * connectedFlow is still false when it fires.
     */
    override fun bind(view: INewCamView) {
        super.bind(view)
        presenterScope.launch {
            videoPlayer.texture = view.playTexture()
            val camera = INewCamRepository.getCameraByNaturalId(naturalId)
            if (camera == null) {
                view.finish()
                return@launch
            }
            view.showMute(videoPlayer.mLastVolumeLevel.value == 0f)
            view.showRecord(videoPlayer.isRecord)
            view.showCameraName(camera.name)
            view.showAlarm(camera.alarm)
            view.setToolbarTitle(camera.name)
            if (connectionHandle >= 0) {
                onConnect()
                connectionTimeoutJob?.cancel()
            }
            startConnectionTimeout()
            view.showMute(false)
            networkTracker.watchNetworkState()
                .onEach { handleNetworkState(it) }
                .launchIn(presenterScope)
        }
    }

    /**
     * Emitting state 1 makes subscribePlayingState close all channels; the talk channel is closed
     * on the camera as well.
     */
    override fun unbind() {
        videoPlayer.texture = null
        playingState.tryEmit(1)
        super.unbind()
        CmdUtil.CMD_LiveVideoTalk_Close(connectionHandle)
    }

    /**
     * A pair whose first value is true seeks forward; the second value is the accumulated time in
     * milliseconds. Player controls are hidden after each seek.
     */
    internal fun subscribeRewindTimeRelay() {
        rewindControls.rewindTimeObservable
            .asFlow()
            .onEach {
                if (true == it.first) {
                    seekForward(it.second)
                } else {
                    seekBackward(it.second)
                }
                showPlayerControls(false)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * A total size of 0 is shown as an unavailable SD card; any SD answer ends the first-loading
     * state.
     */
    internal fun subscribeSdState() {
        sdInfoFlow
            .filterNotNull()
            .onEach {
                val isSdCardPresent = it.total != 0L
                view?.showFirstLoading(false)
                view?.showSdUnavailable(!isSdCardPresent)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    internal fun subscribeSpectators() {
        spectators
            .filterNotNull()
            .onEach { view?.showSpectators(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * The null start value is filtered out, so nothing is sent until talk is first pressed or
     * canceled.
     */
    internal fun subscribeTalk() {
        talkState
            .filterNotNull()
            .onEach { isTalkPressed ->
                if (true == isTalkPressed) startTalk() else stopTalk()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    companion object {
        const val ERROR = "error"
        private const val SD_TOTAL = "sdtotalspace"
        private const val SD_FREE = "sdfreespace"
        private const val SD_STATUS = "sd_status"
        private const val STATUS = "status"
        private const val SPECTATORS = "playnum"
        /**
         * In seconds; startConnectionTimeout converts it to a Duration.
         */
        private const val TIMEOUT_CONNECT = 30L
        private const val SEEKING_TIME_MS = 1500L
    }
}
