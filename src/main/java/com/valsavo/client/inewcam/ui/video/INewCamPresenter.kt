/*
 * Drives the screen for one camera: it reacts to command callbacks from the connection repository
 * and switches between live streaming, playback of records from the SD card and playback of local
 * files. The switch runs through the inherited playingState relay: 1 stops all, 2 plays live, 3
 * plays a record, 4 plays a local file. The playingConnections map tracks which of these streams
 * is open, so each stop method sends its command only once. The init block subscribes to callbacks
 * and disconnects for the presenter's whole life. bind subscribes the view streams, runs onConnect
 * if a connection already exists, and starts a timeout timer; loggedIn finishes the connect when
 * the login reply arrives. The presenter also handles talk, mute, motion commands, snapshots,
 * local recording and seeking within the hour of a record.
 */
package com.valsavo.client.inewcam.ui.video

import android.media.AudioManager
import android.os.Handler
import android.view.KeyEvent
import android.view.TextureView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.Constants
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.entity.AccountPersist
import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.house.HouseManager
import com.valsavo.client.inewcam.interactors.INewCamArchiveStatesInteractor
import com.valsavo.client.inewcam.interactors.RewindVideoControlsInteractor
import com.valsavo.client.inewcam.model.entities.CallbackData
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.inewcam.repositories.INewCamSnapshotRepository
import com.valsavo.client.inewcam.ui.settings.security.password.INewCamPasswordInteractor
import com.valsavo.client.interactors.inewcam.INewCamAlarmInteractor
import com.valsavo.client.smart_camera.entity.Account
import com.valsavo.client.smart_camera.video.VideoFile
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdCallBack
import com.utils.CmdUtil
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class INewCamPresenter(did: String, private val audioManager: AudioManager) : PlaybackPresenter<INewCamView>(did) {
    private val alarmInteractor = INewCamAlarmInteractor(did)
    private val rewindVideoControlsInteractor = RewindVideoControlsInteractor()
    /**
     * Falls back to the default account when none is active; it is read only to send email
     * settings in setNeededInitState.
     */
    private val account: Account = AccountPersist.getInstance().getActiveAccountInfo(ValsavoApplication.getContext()) ?: AccountPersist.getDefault()
    /**
     * Seeded with the repository's current state. A false value stops live play through
     * subscribeDisconnect, and the timeout timer reads the latest value.
     */
    private val connection: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(INewCamConnectionRepository.isConnected(did))
    /**
     * talkPressed and talkCanceled push true or false here; subscribeTalk drops repeated values,
     * so holding the button does not reopen the channel.
     */
    private var talk: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val sdRelay: BehaviorRelay<SDInfo> = BehaviorRelay.create()
    /**
     * Keys match the playingState values 2 (live), 3 (record) and 4 (local). Each stop method
     * returns early while its flag is false.
     */
    private val playingConnections = mutableMapOf(2 to false, 3 to false, 4 to false)
    private var player: VideoPlayer = VideoPlayer()
    private val callback: CmdCallBack
        get() = INewCamConnectionRepository.getCallback(did)
    private val connectionId: Int
        get() = INewCamConnectionRepository.getConnection(did)
    private val handler = Handler()
    /**
     * Seconds into the current hour of the playing record. It is parsed from 0xffff frames, and
     * seeks use it as their base.
     */
    private var currPosition: Int = 0
    /**
     * After a seek, this stays false until the reported position comes close to selectedProgress.
     * This stops the seekbar from jumping back to the old position.
     */
    private var progressSynced: Boolean = false
    private var selectedProgress: Int = 0
    /**
     * The tolerance in seconds for that match. playVideo replaces it with the timeline section
     * size.
     */
    private var progressAllowableError = 1;
    /**
     * Millisecond time at the start of the record's hour. Every seek adds a number of seconds
     * times 1000 to it.
     */
    private var startPosition: Long = 0
    /**
     * Set as a side effect of snapshotPath and passed to the timeout error view.
     */
    private var previewFileExists: Boolean = false
    /**
     * The last record drawn on the timeline, kept so fullscreenStateChanged can redraw it.
     */
    private var tempRecord: VideoFile = VideoFile("")
    /**
     * Assigned only when the repository knows the camera. bind finishes the view when it was never
     * assigned.
     */
    internal lateinit var camera: INewCamEntity

    private lateinit var changePasswordInteractor: INewCamPasswordInteractor

    /**
     * The last known music stream volume. mute restores it when unmuting.
     */
    private var volume = 0
    private var maxVolume = 0
    /**
     * Set by onConnect and cleared by the first loading callback in playLive, so one preview
     * snapshot is saved per connect.
     */
    private var loadPreview: Boolean = false
    /**
     * While true, subscribeDisconnect ignores false connection values. Every playing state change
     * sets it.
     */
    private var manualDisconnect = false
    private var talkMic: TalkMic? = null

    /**
     * The pending timeout check. It is disposed when login completes or when bind finds an open
     * connection.
     */
    private var timer: Disposable? = null

    /**
     * The camera-dependent setup runs only when the repository returns the camera. It marks this
     * did as the one playing, subscribes to callbacks and disconnects, and reads the current and
     * maximum music stream volume.
     */
    init {
        INewCamRepository.getCamera(did)?.let {
            INewCamConnectionRepository.setPlayingDid(did)
            camera = it

            changePasswordInteractor = INewCamPasswordInteractor(camera, did)

            subscribeCallback()
            subscribeDisconnect()

            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }

        updateDefence()
    }

    /**
     * Any new target position restarts the sync check in subscribePlayTime.
     */
    private fun setSelectedProgress(position: Int)  {
        selectedProgress = position
        progressSynced = false
    }

    /**
     * Loads the active house on the io scheduler and picks this camera from it. It copies alarm,
     * notify, record and siren into the local entity and persists them. On the main thread it then
     * applies the alarm state with save set to false.
     */
    private fun updateDefence() {
        HouseApiHelper.getHelper()
                .getHouse(HouseManager.getInstance().onlyActiveHouse().idV5)
                .subscribeOn(Schedulers.io())
                .map { it.getINewCam(did) }
                .doOnNext {
                    // TODO only some settings are updating
                    camera.alarm = it.alarm
                    camera.notify = it.notify
                    camera.record = it.record
                    camera.siren = it.siren
                    INewCamRepository.updateLocalSettings(camera, false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setDefence(it.alarm, false)
                }, AndroidUtils::log)
                .addTo(dataCompositeDisposable)
    }

    /**
     * When the repository reports a reconnect, the current mode resumes. State 2 restarts live
     * play, and state 3 asks for the record again at the last position: a 14:00 hour with
     * currPosition 754 resumes at 14:12:34. Otherwise the timeout timer is cancelled, the full
     * onConnect runs and the timeout error is hidden.
     */
    private fun loggedIn() {
        if (INewCamConnectionRepository.isReconnecting(camera.id)) {
            when (playingState.value) {
                2 -> playLive()
                3 -> playRecordStartWith(startPosition + currPosition * 1000L)
            }
        } else {
            timer?.dispose()

            onConnect()
            view?.showErrorTimeOutConnection(previewFileExists, false)
            connection.accept(true)
        }
    }

    /**
     * Callbacks reach onCmd on the main thread. The subscription goes into
     * dataCompositeDisposable, not the view one, so it is not tied to bind and unbind.
     */
    private fun subscribeCallback() {
        INewCamConnectionRepository
                .subscribeCallback(did, camera.password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onCmd, AndroidUtils::log)
                .addTo(dataCompositeDisposable)
    }

    /**
     * A total of 0 counts as no card installed. Any SD reply also ends the first-loading
     * indicator.
     */
    private fun subscribeSdState() {
        sdRelay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val isSdCardInstalled = it.total != 0L
                    view?.showFirstLoading(false)
                    view?.showSdUnavailable(!isSdCardInstalled)
                }, AndroidUtils::log).addTo(viewCompositeDisposable)
    }

    /**
     * Only false connection values pass the filter. They stop live play unless a playing state
     * change has set manualDisconnect.
     */
    private fun subscribeDisconnect() {
        connection.subscribeOn(Schedulers.io())
                .filter { !it }
                .subscribe({
                    if (manualDisconnect) {
                        return@subscribe
                    }

                    stopPlay()
                    manualDisconnect = false
                }, AndroidUtils::log)
                .addTo(dataCompositeDisposable)
    }

    /**
     * Dispatches on the command code of each callback. Codes not listed here are ignored.
     */
    private fun onCmd(data: CallbackData) {
        when (data.cmd) {
            // Marks the connection as lost, which triggers subscribeDisconnect, and stops alarm
            // handling.
            0xf000 -> {
                connection.accept(false)
                alarmInteractor.unregister()
            }

            // A reply carrying a status key makes the presenter ask the camera for motion detect
            // info again.
            580 -> data.json?.run {
                if (this.has("status")) {
                    CmdUtil.CMD_Get_MotionDetect_Info(connectionId)
                }
            }

            // Resets the player's start after SEEKING_TIME_MS milliseconds.
            842 -> {
                handler.postDelayed({ player.resetStartPlay() }, SEEKING_TIME_MS)
            }

            // Error "257" opens the password dialog, and other error values are ignored. A reply
            // with no JSON or no error key counts as a successful login.
            0x44 -> {
                val json = data.json
                if (json != null && json.has("error")) {
                    val error = json.getString(ERROR)
                    if (error == "257") view?.showPasswordDialog()
                } else {
                    loggedIn()
                }
            }

            -128 -> {
                // Updates the stored password of the camera to "admin" through the repository.
                INewCamRepository.changePassword(camera, "admin")
            }

            722 -> data.json?.run { parseSdState(this) }

            // Payloads without data are dropped. The position is only tracked in record mode
            // (state 3) and while not loading.
            0xffff -> {
                if (data.data == null) return

                if (playingState.value == 3 && !loading.value!!) { //record
                    // Quotes are stripped and the text is split on colons. The second and third
                    // fields become minutes and seconds: "10:12:34" gives 12*60+34 = 754.
                    val timeRec = String(data.data!!).replace("\"", "")
                    val times = timeRec.split(":")
                    val secFrame = times[1].toInt() * 60 + times[2].toInt()
                    if (currPosition != secFrame)
                        currPosition = secFrame
                }
            }

            // Shows a failure text when the reply has an error key, otherwise a success text.
            776 -> view?.showSnackBar(ValsavoApplication.getContext().getString(
                    if (data.json?.has("error") == true) R.string.set_focus_point_fail
                    else R.string.set_focus_point_success))

            0x82 ->
                data.json?.run {
                    if (this.has("playnum"))
                        // The playnum value is parsed as an integer and pushed to spectators.
                        spectators.accept(data.json.getString(SPECTATORS).toInt())
                }
        }
    }

    /**
     * Clears buffers, stops alarm handling and the password task, and clears the playing did
     * before the parent's teardown.
     */
    public override fun destroyPresenter() {
        clearBuffer()
        alarmInteractor.unregister()
        changePasswordInteractor.clearTask()
        INewCamConnectionRepository.setPlayingDid(null)
        super.destroyPresenter()
    }

    /**
     * Buffers are cleared first so no old frames are shown. A stopped state (1) is promoted to 2,
     * which starts live play through subscribePlayingState. Then the month states load, motion and
     * SD info are requested (the SD reply comes back as 722), a preview is scheduled, the password
     * check runs, initial settings are sent and the connection is marked as up.
     */
    private fun onConnect() {
        clearBuffer()
        alarmInteractor.register()

        if (playingState.value != null && playingState.value == 1) playingState.accept(2)
        loadMonthStates()

        CmdUtil.CMD_Get_MotionDetect_Info(connectionId)
        CmdUtil.CMD_Get_SDInfo(connectionId)
        loadPreview = true
        changePasswordInteractor.changePasswordIfNeed()
        setNeededInitState()
        connection.accept(true)
    }

    /**
     * Drops queued video frames and audio from the repository callback. It is used before
     * connecting, seeking and destroying.
     */
    private fun clearBuffer() {
        callback.frame_video.clear()
        callback.audio.clear()
    }

    private fun setNeededInitState() {
        view?.showAlarm(camera.alarm)

        // Sends the account's mail server settings to the camera. The sender name is "for" plus
        // the lowercased did plus Constants.MAIL_DOM.
        CmdUtil.CMD_Set_EmailInfo(connectionId, account.server, account.email, account.email,
                account.password, "for" + did.toLowerCase() + Constants.MAIL_DOM, account.port.toString(), false)

        alarmInteractor.setVideoRecordCommand(camera.record, false)
    }

    /**
     * Updates the server defence state through the alarm interactor and mirrors it in the view.
     */
    fun setDefence(defence: Boolean, save: Boolean = true) {
        alarmInteractor.updateServerStateDefence(defence, save)
        view?.showAlarm(defence)
    }

    private fun parseSdState(json: JSONObject) {
        // The card counts as enabled only when sd_status is exactly "mount". A missing or empty
        // size becomes 0, so {"sd_status":"mount"} reports no card.
        val enable = json.getString(SD_STATUS) == "mount"
        // optString gives "" for a missing key
        val total = json.optString(SD_TOTAL).takeIf { it.isNotEmpty() }?.toLong() ?: 0
        val free = json.optString(SD_FREE).takeIf { it.isNotEmpty() }?.toLong() ?: 0
        sdRelay.accept(SDInfo(enable, total, free))
    }

    /**
     * The texture is attached before the camera check. The camera entity is reloaded so settings
     * changed elsewhere show up.
     */
    override fun bind(view: INewCamView) {
        super.bind(view)
        player.setTexture(this.view?.playTexture())
        if (!::camera.isInitialized) {
            this.view?.finish()
            return
        }

        INewCamRepository.getCamera(this.did)?.let { camera = it }

        view.showMute(volume == 0)
        view.showRecord(player.isRecord)
        view.showCameraName(camera.name)
        view.showAlarm(camera.alarm)

        subscribePlayTime()
        subscribeSdState()
        subscribeSpectators()
        subscribePlayingState()
        subscribeTalk()
        subscribeRewindTimeRelay()

        // A non-negative connection id means the connection is already open, so connecting runs
        // now instead of waiting for loggedIn.
        if (connectionId >= 0) {
            onConnect()
            timer?.dispose()
        }

        // The timer starts in every case. After onConnect the connection value is true, so the
        // check shows no error.
        startTimerTimeOutConnection()
    }

    /**
     * After TIMEOUT_CONNECT seconds, the timeout error is shown if the connection is still false.
     * The disposable is stored so a successful login can cancel it.
     */
    private fun startTimerTimeOutConnection() {
        val timerInit = Single.timer(TIMEOUT_CONNECT, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!connection.value!!) {
                        view?.showErrorTimeOutConnection(previewFileExists, true)
                    }
                }, AndroidUtils::log)

        timer = timerInit.addTo(viewCompositeDisposable)

    }

    /**
     * first selects forward (true) or backward (false), and second is the jump in milliseconds.
     * Player controls are hidden after each jump.
     */
    private fun subscribeRewindTimeRelay() {
        rewindVideoControlsInteractor.getRewindTimeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.first) {
                        seekForward(it.second)
                    } else {
                        seekBackward(it.second)
                    }

                    showPlayerControls(false)
                }, AndroidUtils::log).addTo(viewCompositeDisposable)
    }

    /**
     * For each new state, the seekbar is hidden, pause is cleared and every stream that doesn't
     * belong to the state is stopped. State 2 then starts live play. State 3 only stops the
     * others, because playRecordStartWith opens the record stream afterwards. State 4 keeps the
     * local flag that playVideo set before pushing it.
     */
    private fun subscribePlayingState() {
        playingState
                .distinctUntilChanged().subscribe({
                    manualDisconnect = true
                    view?.showSeekbar(false)
                    setPause(false)

                    when (it) {
                        1 -> {
                            stopPlay()
                            stopPlayRecord()
                            stopPlayLocal()
                        }

                        4 -> {
                            currPosition = 0
                            stopPlay()
                            stopPlayRecord()
                        }

                        2 -> {
                            stopPlay()
                            stopPlayLocal()
                            stopPlayRecord()
                            playLive()
                        }

                        3 -> {
                            stopPlay()
                            stopPlayLocal()
                            stopPlayRecord()
                        }

                    }
                })
                .addTo(viewCompositeDisposable)
    }

    /**
     * Every second, the current position is read. Positions of 0, live mode and loading are
     * skipped. After a seek to 600 with a tolerance of 60, a position of 700 is skipped and 650
     * syncs the seekbar.
     */
    private fun subscribePlayTime() {
        Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map { currPosition }
                .filter { (( it > 0 ) && ( playingState.value != 2 ) && !loading.value!!) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!progressSynced) {
                        if (Math.abs(currPosition - selectedProgress) > progressAllowableError) return@subscribe
                        progressSynced = true
                    }

                    view?.setSeekbarProgress(it)
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeSpectators() {
        spectators
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showSpectators(it)
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    /**
     * 1 selects hd, 3 selects low, and any other value selects sd. Live play is then restarted at
     * the new quality.
     */
    fun changeQuality(quality: Int) {
        when (quality) {
            1 -> INewCamRepository.changeQuality(camera, "hd")
            3 -> INewCamRepository.changeQuality(camera, "low")
            else -> INewCamRepository.changeQuality(camera, "sd")
        }

        qualityChanged() // todo refactor
        stopPlay()
        playLive()
    }

    override fun getCurrentQuality() = camera.qualityMode()

    /**
     * Talk values are handled on the main thread; the same value twice in a row has no effect.
     */
    private fun subscribeTalk() {
        talk
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe({
                    if (it) startTalk() else stopTalk()
                })
                .addTo(viewCompositeDisposable)
    }

    /**
     * State 1 is pushed before super.unbind, so all streams are stopped. The talk channel is
     * closed afterwards.
     */
    override fun unbind() {
        player.setTexture(null)
        playingState.accept(1)
        super.unbind()
        CmdUtil.CMD_LiveVideoTalk_Close(connectionId)
    }

    /**
     * Also resets the spectator count to 0.
     */
    private fun stopPlay() {
        if (playingConnections[2] == false) return

        CmdUtil.CMD_LiveVideo_Stop(connectionId)
        playingConnections[2] = false
        player.stop()
        spectators.accept(0)
    }

    private fun stopPlayLocal() {
        if (playingConnections[4] == false) return

        view?.removeLocalPlayer()
        playingConnections[4] = false
    }

    private fun stopPlayRecord() {
        if (playingConnections[3] == false) return

        CmdUtil.CMD_RecordVideo_Stop(connectionId)
        playingConnections[3] = false
        player.stop()
    }

    /**
     * Also records whether the snapshot file exists yet, which the timeout error view receives.
     */
    fun snapshotPath(): String {
        previewFileExists = File(INewCamSnapshotRepository.snapshotPath(did)).exists()
        return INewCamSnapshotRepository.snapshotPath(did)
    }

    /**
     * Switches to live unless playback is stopped (state 1); an empty state also switches to live.
     */
    fun playOnline() {
        view?.showCalendarPage(true)

        if (playingState.value == null || playingState.value != 1)
            playingState.accept(2)
    }

    /**
     * Clears the day and hour selection. Nothing happens while live is already open and the player
     * is playing. The player starts only if the start command succeeds, with mode 0 and the
     * camera's quality.
     */
    private fun playLive() {
        view?.selectDayDate(null)
        view?.selectHourDate(null)

        if (playingConnections[2] == true && player.isPlaying) return
        if (CmdUtil.CMD_LiveVideo_Start(connectionId, camera.qualityMode())) {
            playingConnections[2] = true
            // The callback's flag is inverted into loading and thumb visibility. The first call
            // after a connect schedules the preview snapshot.
            player.startPlay(callback, 0, camera.qualityMode(), {
                loading.accept(!it)
                view?.showSeekBarThumb(!it)

                if (loadPreview) {
                    updatePreview(view?.playTexture())
                    loadPreview = false
                }
            })
            view?.setSeekbarProgress(0)
        }
    }

    /**
     * Waits one second so a frame is on screen. The bitmap is read on the main thread and saved on
     * the io scheduler.
     */
    private fun updatePreview(texture: TextureView?) {
        if (texture == null) return

        Single.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { texture.bitmap }
                .observeOn(Schedulers.io())
                .subscribe({
                    INewCamSnapshotRepository.saveSnapshot(did, it)
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    /**
     * SD records push state 3 first so other streams stop. They then ask for the stream from the
     * hour start and draw the timeline. The start shift from the timeline becomes the target, with
     * the section size as tolerance, and a negative shift is clamped to 0. Other record types set
     * the local flag before pushing state 4 and hand the file name to the view.
     */
    override fun playVideo(record: VideoFile) {
        val start = record.date
        startPosition = getHourStartPosition(start.time)

        when (record.type) {
            VideoFile.Type.SD -> {
                playingState.accept(3)

                playRecordStartWith(startPosition)
                updateTimeLineSeekBar(record)

                val interactor = getArchiveStatesInteractor()
                val timeLineInfo = record.getTimeLineInfo()

                setSelectedProgress(interactor.getStartShift(timeLineInfo))
                progressAllowableError = interactor.getSectionSize(timeLineInfo)
                if (selectedProgress < 0) setSelectedProgress(0)
            }
            else -> {
                playingConnections[4] = true
                playingState.accept(4)
                view?.playLocalFile(record.getName())

                view?.setSeekbarProgress(0)
            }
        }
    }

    private fun getHourStartPosition(time: Long): Long {
        val instance = Calendar.getInstance()
        // Minutes, seconds and milliseconds are cleared: 14:37:12.500 becomes 14:00:00.000.
        instance.timeInMillis = time
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        instance[Calendar.MILLISECOND] = 0

        return instance.timeInMillis
    }

    /**
     * Remembers the record for fullscreen redraws. The timeline label is the record's hour as two
     * digits.
     */
    private fun updateTimeLineSeekBar(videoFile: VideoFile) {
        tempRecord = videoFile

        val hourFormat = SimpleDateFormat("HH", Locale.getDefault())
        view?.updateTimeLineSeekBar(videoFile.getTimeLineInfo(), hourFormat.format(videoFile.date))
        view?.showSeekBarThumb(true)
    }

    /**
     * Unpauses and drops buffered frames. The start time is split into calendar fields, and the
     * month gets +1 because Calendar months start at 0.
     */
    private fun playRecordStartWith(startTime: Long) {
        setPause(false)
        clearBuffer()
        val correctStart = Calendar.getInstance().apply { timeInMillis = startTime }
        if (CmdUtil.CMD_RecordVideo_Get(
                connectionId,
                correctStart.get(Calendar.YEAR),
                correctStart.get(Calendar.MONTH) + 1,
                correctStart.get(Calendar.DAY_OF_MONTH),
                correctStart.get(Calendar.HOUR_OF_DAY),
                correctStart.get(Calendar.MINUTE),
                correctStart.get(Calendar.SECOND)
        )) {
            // 14:12:34 gives 12*60+34 = 754 seconds, which is snapped to the closest section time
            // and becomes the seekbar target.
            setSelectedProgress(getClosestVideoSectionTime(correctStart[Calendar.MINUTE] * 60 + correctStart[Calendar.SECOND]))
            view?.setSeekbarProgress(selectedProgress)
            loading.accept(true)
            // If the record stream is already flagged, only the new request is sent and the
            // running player keeps playing.
            if (playingConnections[3] == true) return
            playingConnections[3] = true

            // The first loading callback also ends rewinding.
            player.startPlay(callback, 1, 1, { setRewinding(false); loading.accept(!it) })
        }
    }

    /**
     * Unmuting restores the saved volume, or 1 when it was 0. Muting keeps the saved value.
     */
    fun mute(mute: Boolean) {
        val newVolume = if (mute) 0 else if (volume > 0) volume else 1
        if (newVolume > 0) volume = newVolume
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
        view?.showMute(mute)
    }

    fun talkPressed() {
        talk.accept(true)
    }

    fun talkCanceled() {
        talk.accept(false)
    }

    /**
     * Stops the microphone before closing the talk channel.
     */
    private fun stopTalk() {
        view?.showTalk(false)
        talkMic?.stopRecord()
        talkMic = null
        CmdUtil.CMD_LiveVideoTalk_Close(connectionId)
    }

    /**
     * Sends the PTZ point command and refreshes the stored preview.
     */
    fun setPtz() {
        CmdUtil.CMD_Set_PTZ_Point(connectionId)
        updatePreview(view?.playTexture())
    }

    /**
     * Only one microphone can exist. The talk channel opens only if recording starts, otherwise an
     * error toast is shown.
     */
    private fun startTalk() {
        if (talkMic != null) return
        talkMic = TalkMic(connectionId)
        if (talkMic!!.startRecord()) {
            CmdUtil.CMD_LiveVideoTalk_Open(connectionId)
            view?.showTalk(true)
        } else {
            view?.toast(R.string.common_error_key)
        }
    }

    /**
     * Does nothing while the view has no texture.
     */
    fun getScreenShot() {
        view?.playTexture()?.let {
            val bitmap = it.bitmap
            INewCamSnapshotRepository.saveScreenshot(did, bitmap)
            view?.toast(R.string.camera_screenshot_save)
        }
    }

    /**
     * Has an effect only in live mode (state 2).
     */
    fun rotateVertical(up: Boolean) {
        if (playingState.value == null || playingState.value != 2)
            return

        val times = 7000
        CmdUtil.CMD_Set_Motion(connectionId, if (up) 8 else 2, times.toFloat())
    }

    fun rotateHorisontal(left: Boolean) {
        if (playingState.value == null || playingState.value != 2)
            return

        CmdUtil.CMD_Set_Motion(connectionId, if (left) 6 else 4, 5000f)
    }

    /**
     * Only key-down volume keys count. The tracked volume stays in 0..maxVolume (at 0, a down
     * press keeps 0) and drives the mute icon; audioManager is not called here.
     */
    fun dispatch(event: KeyEvent) {
        val keyCode = event.keyCode
        val action = event.action
        if (action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        volume--
                        if (volume < 0) volume = 0
                    }
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                        volume++
                        if (volume > maxVolume) volume = maxVolume
                    }
                    view?.showMute(volume == 0)
                }
            }
        }
    }

    /**
     * Shows the record state returned by the player. Stopping always shows the saved toast.
     */
    fun setRecord(record: Boolean) {
        if (record) {
            val success = player.record(recordName())
            view?.showRecord(success)
        } else {
            view?.showRecord(false)
            player.stopRecord()
            view?.toast(R.string.video_saved)
        }
    }

    /**
     * Joins VIDEO_REC_PATH, the did, an underscore, the current date in VideoFile.DATE_FORMAT and
     * ".mp4".
     */
    private fun recordName(): String {
        return String.format(
                "%s%s_%s.mp4",
                INewCamArchiveStatesInteractor.VIDEO_REC_PATH,
                did,
                VideoFile.DATE_FORMAT.format(Date())
        )
    }

    /**
     * progress is in seconds from the start of the hour: 300 asks for startPosition plus 300000
     * ms.
     */
    fun seekTo(progress : Int) {
        playRecordStartWith(startPosition + progress * 1000L)
    }

    /**
     * time is in milliseconds and is added to the current position.
     */
    private fun seekForward(time: Long) {
        playRecordStartWith(startPosition + currPosition * 1000L + time)
    }

    private fun seekBackward(time: Long) {
        playRecordStartWith(startPosition + currPosition * 1000L - time)
    }

    /**
     * Sends pause or continue to the record stream in any mode.
     */
    override fun playButtonClicked(pause: Boolean) {
        super.playButtonClicked(pause)

        if (pause)
            CmdUtil.CMD_RecordVideo_Pause(connectionId)
        else
            CmdUtil.CMD_RecordVideo_Continue(connectionId)
    }

    /**
     * The seekbar stays hidden in fullscreen while the controls are hidden. Leaving fullscreen in
     * record mode shows it again, and the timeline is redrawn if a record was shown.
     */
    override fun fullscreenStateChanged(fullscreen: Boolean) {
        super.fullscreenStateChanged(fullscreen)

        if (fullscreen && !playerControlsVisibility.value!!)
            view?.showSeekbar(false)

        if (!fullscreen) {
            if (playingState.value == 3) {
                view?.showSeekbar(true)
            }
        }

        if (tempRecord.getTimeLineInfo() != null) {
            val hourFormat = SimpleDateFormat("HH", Locale.getDefault())
            view?.updateTimeLineSeekBar(tempRecord.getTimeLineInfo(), hourFormat.format(tempRecord.date))
        }
    }

    /**
     * A total of 0 is shown as no SD card.
     */
    data class SDInfo(val enable: Boolean, val total: Long, val free: Long)

    companion object {
        /**
         * TIMEOUT_CONNECT is in seconds, and SEEKING_TIME_MS is the delay in milliseconds after a
         * 842 callback.
         */
        private const val TIMEOUT_CONNECT: Long = 30
        private const val SEEKING_TIME_MS: Long = 1500
        private const val PASSWORD_CHECK_TIMEOUT_MS: Int = 10000

        const val ERROR = "error"
        private const val SPECTATORS = "playnum"
        private const val SD_STATUS = "sd_status"
        private const val SD_TOTAL = "sdtotalspace"
        private const val SD_FREE = "sdfreespace"
    }

    fun cameraName() = camera.name

    fun prevMonthClicked() {
        view?.scrollToPrevMonth()
    }

    fun nextMonthClicked() {
        view?.scrollToNextMonth()
    }

    /**
     * Does nothing when live is already selected.
     */
    fun pageOnlineSelected() {
        if (playingState.value != 2) {
            playOnline()
        }
    }

    /**
     * Shortens the rewind step, shows the backward control with the interactor's text and gives
     * the forward control empty text.
     */
    fun rewindBackward() {
        rewindVideoControlsInteractor.decreaseTime()
        setRewinding(true)
        view?.showBackwardRewind(true, true, true, rewindVideoControlsInteractor.getCurrentBackwardTimeText())
        view?.showForwardRewind(true, false, false, "")
    }

    /**
     * Lengthens the rewind step, shows the forward control with the interactor's text and gives
     * the backward control empty text.
     */
    fun rewindForward() {
        rewindVideoControlsInteractor.increaseTime()
        setRewinding(true)
        view?.showForwardRewind(true, true, true, rewindVideoControlsInteractor.getCurrentForwardTimeText())
        view?.showBackwardRewind(true, false, false, "")
    }

    /**
     * Only resets the error and loading views and restarts the timeout timer; no connect command
     * is sent here.
     */
    fun repeatConnection() {
        view?.showErrorTimeOutConnection(previewFileExists, false)
        view?.showVideoLoading(true)

        startTimerTimeOutConnection()
    }

    /**
     * Scales the player's texture evenly on both axes; nothing happens when it has no texture.
     */
    fun scalePlayer(scaleFactor: Float) {
         player.getTexture()?.scaleX = scaleFactor
         player.getTexture()?.scaleY = scaleFactor
    }
}
