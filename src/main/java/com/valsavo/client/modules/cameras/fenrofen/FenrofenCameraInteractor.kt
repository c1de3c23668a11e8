/*
 * Adapts the Fenrofen camera SDK to the app's ICameraInteractor contract: pan and tilt, mute,
 * voice talk, MP4 recording, snapshots, playback lookups, firmware upgrade and alarm settings.
 * Device calls go either to the FenrofenUser singleton or to the controller that ConnectionManager
 * currently holds, so the naturalId arguments mostly serve only for repository lookups and
 * analytics. SDK callbacks are turned into suspend functions with suspendCoroutine, and snapshot
 * and upgrade work is queued through ConnectionManagerChannel.postEvent. Alarm changes are written
 * to the sensor interactors, then to the local camera entity and to HouseUploader. Voice talk
 * start and stop first wait until ConnectionManager.connectionState reports 0.
 */
package com.valsavo.client.modules.cameras.fenrofen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.DeviceUpgradeInfo
import com.fenrofen.sdk.bean.VideoTimeRecord
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.modules.cameras.CameraUtils
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.data.main.controls.FenrofenSirenInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenNoiseSensorInteractor
import com.valsavo.client.modules.cameras.new_control.controls.MotionCamera
import com.valsavo.client.modules.cameras.new_control.controls.TypeJoystick
import com.valsavo.client.modules.cameras.new_control.controls.interfaces.ICameraInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenSecurityMode
import com.valsavo.client.repositories.analytics.logFenrofenSoundSwitch
import com.valsavo.client.repositories.analytics.logFenrofenSpeakerSwitch
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.createDirIfNotExists
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Camera interactor for Fenrofen devices. Most calls act on the camera that FenrofenUser and
 * ConnectionManager currently hold, not on the naturalId passed in.
 */
class FenrofenCameraInteractor(private val sirenInteractor: FenrofenSirenInteractor) :
    ICameraInteractor {

    /**
     * Read again on every access, so it can be null, or point to another controller, between two
     * calls; each use goes through ?. and silently does nothing when there is no controller.
     */
    private val controller: FenrofenDeviceController?
        get() = ConnectionManager.cameraController

    /**
     * Resolved lazily through Di on first access, which is why it can sit above houseManagerLazy
     * even though that field is declared further down.
     */
    private val houseManager: HouseManager
        get() = houseManagerLazy.value

    /**
     * Maps each MotionCamera value to the lowercase direction word passed to startPTZControl; the
     * when covers all four cases, so a new enum value will not compile until it is added here.
     */
    private fun directionToString(direction: MotionCamera): String {
        return when (direction) {
            MotionCamera.Right -> "right"
            MotionCamera.Down -> "down"
            MotionCamera.Left -> "left"
            MotionCamera.Up -> "up"
        }
    }

    private val camRepositoryLazy = Di.inject<FenrofenCamRepository>()

    private val camRepository: FenrofenCamRepository
        get() = camRepositoryLazy.value
    private val motionPirSensorLazy = Di.inject<FenrofenMotionPirSensorInteractor>()
    private val motionPirSensorInteractor: FenrofenMotionPirSensorInteractor
        get() = motionPirSensorLazy.value
    private val noiseSensorLazy = Di.inject<FenrofenNoiseSensorInteractor>()
    private val noiseSensorInteractor: FenrofenNoiseSensorInteractor
        get() = noiseSensorLazy.value
    private val houseManagerLazy = Di.inject<HouseManager>()

    /**
     * The noise alarm is set even when naturalId is null; the camera lookup, the PIR and motion
     * settings and the saved entity need an id. Each sensor call is wrapped on its own, so a
     * failure is only logged and the later steps still run.
     */
    private suspend fun setAlarmEnableInternal(enable: Boolean, naturalId: String?) {
        runCatching { noiseSensorInteractor.setNoiseAlarmEnabled(enable) }.onFailure { Timber.w(it) }
        val id = naturalId ?: return

        // The camera is looked up in the active house, not in the houseId that setAlarmEnable
        // receives.
        val activeHouse = houseManager.requireActiveHouse()

        val camera = camRepository.getCameraByNaturalId(
            id,
            activeHouse.id
        )

        // A missing camera is treated like a camera that is not battery-powered or a doorbell:
        // only the motion alarm is set. Battery cameras and doorbells get both the PIR alarm and
        // the motion alarm.
        if (camera?.isBatteryCameraOrDorbell() != true) {
            runCatching {
                motionPirSensorInteractor.setMotionAlarmEnabled(enable)
            }.onFailure { Timber.w(it) }
        } else {
            runCatching {
                motionPirSensorInteractor.setPirAlarmEnabled(enable)
            }.onFailure { Timber.w(it) }

            runCatching { motionPirSensorInteractor.setMotionAlarmEnabled(enable) }.onFailure { Timber.w(it) }
        }

        // All four notification fields follow the same flag; notify becomes "alarm" or "off". When
        // the camera was not found nothing is saved or uploaded.
        camera?.alarm = enable
        camera?.pushNotifyNoise = enable
        camera?.pushNotifyMotion = enable
        camera?.notify = if (enable) "alarm" else "off"

        camera?.let {
            // Saved locally before being sent to HouseUploader, so the local copy is already
            // updated when the upload starts.
            camRepository.updateLocalSettings(it)
            HouseUploader.modifyDevice(it)
        }
    }

    // Ignores swipes that arrive within 200 ms of the previous one
    private var lastSwipeTime = 0L
    /**
     * The return inside the inline runCatching leaves sendPtzSwipe itself. For example, a swipe at
     * 1000 ms sets lastSwipeTime to 1200; a swipe at 1100 is dropped and one at 1250 goes ahead.
     */
    private suspend fun sendPtzSwipe(direction: String) {
        runCatching {
            if (lastSwipeTime != 0L && lastSwipeTime > System.currentTimeMillis()) return

            lastSwipeTime = System.currentTimeMillis() + 200

            // Each swipe is a short nudge: motion starts, runs for 200 ms, then stops. This lines
            // up with the 200 ms gate, so two nudges never overlap.
            FenrofenUser.getInstance().startPTZControl(direction)
            delay(200)
            FenrofenUser.getInstance().stopPTZControl()
        }
    }


    /**
     * Suspends until the SDK upgrade callback delivers its Boolean.
     */
    private suspend fun startDeviceUpgradeInternal(deviceUpgradeInfo: DeviceUpgradeInfo): Boolean {
        return suspendCoroutine { continuation ->
            FenrofenUser.getInstance().startDeviceUpgrade(
                deviceUpgradeInfo.upgradeUrl,
                deviceUpgradeInfo.newVersion
            ) {
                continuation.resume(it)
            }
        }
    }

    /**
     * Builds the timestamp in recording and screenshot file names; hours, minutes and seconds are
     * joined with underscores rather than colons.
     */
    private val dateTimeFormat = SimpleDateFormat(
        "yyyy-MM-dd HH_mm_ss",
        Locale.US
    )

    /**
     * Produces the compact day string that getDeviceAlarmMessageTimeForDate expects.
     */
    private val dayFormat = SimpleDateFormat(
        "yyyyMMdd",
        Locale.US
    )
    /**
     * Overwritten on each recording start. videoPath starts as the bare videos directory and
     * becomes the full file path once a recording has begun.
     */
    var recordingFileName = ""
    var videoPath = CameraUtils.fenrofenVideosPath
    /**
     * The recording still starts when the directory could not be created; that case is only
     * logged. The file name is "/<deviceName>_<timestamp>.mp4" under
     * CameraUtils.fenrofenVideosPath.
     */
    private fun startRecordMP4Internal(function: (Boolean) -> Unit = {}) {
        val dirName: String = CameraUtils.fenrofenVideosPath
        val cameraName = FenrofenUser.getInstance().cameraInfo.deviceName
        if (!createDirIfNotExists(dirName)) {
            Timber.tag("Fenrofen")
                .w("Screenshot $cameraName-${dateTimeFormat.format(System.currentTimeMillis())} ошибка начала записи видео на смартфон. Директория $dirName не создана")
        }
        recordingFileName = "/${cameraName}_${dateTimeFormat.format(System.currentTimeMillis())}.mp4"
        videoPath = dirName + recordingFileName
        // Both SDK callbacks report through the same callback, so the callback may be called more
        // than once for one recording.
        controller?.startRecordMP4(
            videoPath,
            { res -> notifyRecordResult(function, res) }
        ) { res ->
            notifyRecordResult(function, res)
        }
    }

    /**
     * Any positive SDK code counts as success; zero and negative codes count as failure.
     */
    private fun notifyRecordResult(result: (Boolean) -> Unit, res: Int) {
        if (res > 0) {
            result(true)
        } else {
            result(false)
        }
    }

    /**
     * The coroutine stays suspended until the continuation handed to VoiceTalkStartListener is
     * resumed.
     */
    private suspend fun startVoiceTalkInternal() {
        return suspendCoroutine { continuation ->
            controller?.startVoiceTalk(
                getVtkType(FenrofenUser.getInstance().cameraInfo),
                VoiceTalkStartListener(continuation),
                VoiceTalkVolumeListener())
        }
    }
    /**
     * Has the same success rule as the start path: a positive result code means true.
     */
    private fun stopRecordMP4Internal(result: (Boolean) -> Unit = {}) {
        controller?.stopRecordMP4 { res -> notifyRecordResult(result, res) }
    }

    /**
     * Resumes with Unit from the SDK's stop callback.
     */
    private suspend fun stopVoiceTalkInternal() {
        return suspendCoroutine { continuation ->
            controller?.stopVoiceTalk {continuation.resume(Unit)}
        }
    }

    /**
     * A missing controller fails at once with IllegalStateException("No camera controller"), so
     * callers get that message through their onError handler.
     */
    private suspend fun takeSnapshotInternal(path: String): Bitmap {
        return suspendCoroutine { continuation ->
            val ctrl = controller
            if (ctrl == null) {
                continuation.resumeWithException(IllegalStateException("No camera controller"))
                return@suspendCoroutine
            }
            ctrl.snapshot(path) { bitmap ->
                continuation.resume(bitmap)
            }
        }
    }

    private suspend fun takeSnapshotForUserInternal(
        cameraName: String,
        function: suspend (Bitmap, String) -> Unit,
        onError: suspend (String?) -> Unit
    ) {
        // File.delete only removes an empty directory and its result is ignored, so a folder that
        // already holds screenshots stays, and createDirIfNotExists then reuses it.
        val dirName: String = CameraUtils.screenShotFenrofenPath + File.separator
        kotlin.runCatching {
            File(dirName).delete()
        }
        if (!createDirIfNotExists(dirName)) {
            Timber.tag("Fenrofen")
                .e("Screenshot $cameraName-${dateTimeFormat.format(System.currentTimeMillis())} ошибка сохранения скриншота на смартфон. Директория ${dirName} не создана")
        }
        // Gives names such as "Screenshot_<cameraName>_<timestamp>.jpg"; the bare file name, not
        // the full path, is handed to the success callback.
        val fileName =
            "Screenshot${"_$cameraName"}_${dateTimeFormat.format(System.currentTimeMillis())}.jpg"
        val path = dirName + fileName
        // The capture runs inside the event posted to ConnectionManagerChannel, so this method can
        // return before function or onError is called. onError receives the exception message,
        // which may be null.
        ConnectionManagerChannel.postEvent("takeSnapshotForUser") {
            runCatching {
                takeSnapshotInternal(path)
            }.fold(
                onSuccess = { bitmap -> function(bitmap, fileName) },
                onFailure = { e -> onError(e.message) }
            )
        }
    }

    /**
     * Passes straight through to the repository flow.
     */
    override suspend fun getCameraByNaturalIdFlow(
        naturalId: String,
        houseId: Int
    ): Flow<FenrofenCamEntity?> {
        return camRepository.getCameraByNaturalIdFlow(
            naturalId,
            houseId
        )
    }

    /**
     * Always read from the FenrofenUser singleton, so it describes whichever camera that singleton
     * currently holds.
     */
    val cameraInfo: CameraInfo
        get() = FenrofenUser.getInstance().cameraInfo

    override fun getDeviceName(): String = cameraInfo.deviceName

    /**
     * Tests the 128 bit of the controller status. For example, status 130 gives 130 and 128 = 128,
     * so the result is true; status 2 gives false. With no controller the status counts as 0, so
     * the result is false.
     */
    override fun getMute(): Boolean = ((controller?.status ?: 0) and 128) == 128

    /**
     * The flow emits a single value: false for models "RV-3440" and "RV-3442", and true for any
     * other model, including when no camera is found.
     */
    override suspend fun availableAlarm(naturalId: String, houseId: Int): Flow<Boolean> {
        return flow {
            val camera = camRepository.getCameraByNaturalId(
                naturalId,
                houseId
            )
            if (camera?.model == "RV-3440" || camera?.model == "RV-3442") {
                emit(false)
            } else {
                emit(true)
            }
        }

    }

    /**
     * The day is turned into an instant at the start of that day in the system zone, and dayFormat
     * formats it in the default zone as well, so the same calendar day comes back out. The query
     * goes to the deviceID of the current cameraInfo.
     */
    suspend fun getPlaybackAlarmVideoTimesInDay(localDate: LocalDate): List<VideoTimeRecord> =
        suspendCoroutine { continuation ->
            FenrofenUser.getInstance().getDeviceAlarmMessageTimeForDate(
                cameraInfo.deviceID,
                dayFormat.format(Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant()))
            ) { records -> continuation.resume(records) }
        }

    /**
     * Month is passed as 1 to 12 from YearMonth.monthValue; the result list comes unchanged from
     * the controller callback.
     */
    suspend fun getPlaybackVideoDaysInMonth(yearMonth: YearMonth, videoId: Int): List<Int> =
        suspendCoroutine { continuation ->
            Timber.tag("Fenrofen")
                .d("getPlaybackVideoDaysInMonth year ${yearMonth.year} month ${yearMonth.monthValue}")
            controller?.getPlaybackVideoDaysInMonth(
                yearMonth.year,
                yearMonth.monthValue,
                videoId
            ) { continuation.resume(it) }
        }

    /**
     * Passes year, 1-based month and day of month separately to the controller.
     */
    suspend fun getPlaybackVideoTimesInDay(
        date: LocalDate,
        videoId: Int
    ): List<VideoTimeRecord> {
        return suspendCoroutine { continuation ->
            controller?.getPlaybackVideoTimesInDay(
                date.year,
                date.monthValue,
                date.dayOfMonth,
                videoId
            ) { continuation.resume(it) }
        }
    }

    override suspend fun getSirenEnable(naturalId: String): Flow<Boolean> {
        return sirenInteractor.getSirenEnable(naturalId)
    }

    /**
     * Analytics is logged only after the internal update returns; sensor failures inside it are
     * swallowed, so it is logged even when they happen.
     */
    override suspend fun setAlarmEnable(naturalId: String, houseId: Int, enable: Boolean) {
        setAlarmEnableInternal(enable, naturalId)
        FirebaseAnalytics.logFenrofenSecurityMode(naturalId, houseId, enable)
    }

    /**
     * Analytics records the sound state, so the logged value is the inverse of mute.
     */
    override suspend fun setMute(naturalId: String, houseId: Int, mute: Boolean) {
        setMute(mute)
        FirebaseAnalytics.logFenrofenSoundSwitch(naturalId, houseId, !mute)
    }

    fun setMute(mute: Boolean) {
        controller?.setMute(mute)
    }

    override suspend fun setSirenEnable(enable: Boolean, naturalId: String) {
        sirenInteractor.setSirenEnable(enable, naturalId)
    }

    override suspend fun sirenAvailable(naturalId: String, houseId: Int): Boolean {
        return sirenInteractor.sirenAvailable(naturalId, houseId)
    }

    /**
     * Motion keeps going until stopCameraMotion is called; SDK exceptions are swallowed.
     */
    override suspend fun startCameraMotion(direction: MotionCamera) {
        runCatching {
            FenrofenUser.getInstance().startPTZControl(directionToString(direction))
        }
    }

    /**
     * Swipes go through the 200 ms gate in sendPtzSwipe; joystick motion does not.
     */
    override suspend fun startCameraMotionBySwipe(direction: MotionCamera) {
        runCatching {
            sendPtzSwipe(directionToString(direction))
        }
    }

    /**
     * The upgrade starts only when the posted event runs, so result is called later, from that
     * event.
     */
    suspend fun startDeviceUpgrade(info: DeviceUpgradeInfo, result: (Boolean) -> Unit) {
        ConnectionManagerChannel.postEvent("startDeviceUpgrade") {
            // A thrown failure is reported to result as false.
            runCatching {
                startDeviceUpgradeInternal(info)
            }.onSuccess {
                result(it)
            }.onFailure {
                result(false)
            }
        }
    }

    /**
     * naturalId is ignored and the default no-op result handler is used, so the outcome of the
     * start is not reported to the caller.
     */
    override fun startRecordMP4(naturalId: String) {
        runCatching {
            startRecordMP4Internal()
        }
    }

    /**
     * Suspends until connectionState emits 0, then mutes for the duration of the start. Whether or
     * not the start works, the mute state the caller asked for is applied afterwards; only success
     * logs analytics and returns true.
     */
    override suspend fun startVoiceTalk(naturalId: String, houseId: Int, mute: Boolean): Boolean {
        ConnectionManager.connectionState.first { it == 0 }
        setMute(true)
        runCatching {
            startVoiceTalkInternal()
        }.onFailure {
            setMute(mute)
            return false
        }

        setMute(mute)
        FirebaseAnalytics.logFenrofenSpeakerSwitch(naturalId, houseId, true)
        return true
    }

    /**
     * Ends motion started by startCameraMotion; exceptions are swallowed.
     */
    override suspend fun stopCameraMotion() {
        runCatching {
            FenrofenUser.getInstance().stopPTZControl()
        }
    }

    /**
     * The outcome goes to the default no-op handler, so callers learn nothing about success.
     */
    override fun stopRecordMP4(naturalId: String) {
        runCatching {
            stopRecordMP4Internal()
        }
    }

    /**
     * Waits for connectionState 0 as startVoiceTalk does; a failure returns false before analytics
     * is logged.
     */
    override suspend fun stopVoiceTalk(naturalId: String, houseId: Int): Boolean {
        ConnectionManager.connectionState.first { it == 0 }
        kotlin.runCatching {
            stopVoiceTalkInternal()
        }.onFailure { return false }
        FirebaseAnalytics.logFenrofenSpeakerSwitch(naturalId, houseId, false)
        return true
    }

    suspend fun takeCachedSnapshot(
        function: suspend (Bitmap) -> Unit,
        onError: suspend (String?) -> Unit
    ) {
        // Previews go to the app cache under camera_preview/, one file per device named by
        // deviceID with no extension, so each capture replaces that device's previous preview.
        val dirName =
            ValsavoApplication.context.cacheDir.path + "/camera_preview/"
        val fileName = FenrofenUser.getInstance().cameraInfo.deviceID
        // The result is ignored here; if the directory is missing, the snapshot failure comes back
        // through onError.
        createDirIfNotExists(dirName)
        val path = "$dirName$fileName"
        ConnectionManagerChannel.postEvent("takeCachedSnapshot") {
            runCatching {
                takeSnapshotInternal(path)
            }.fold(
                onSuccess = { bitmap -> function(bitmap) },
                onFailure = { e -> onError(e.message) }
            )
        }
    }

    /**
     * naturalId is not used; the capture always targets the camera that currently holds the
     * controller.
     */
    override suspend fun takeSnapshotForUser(
        naturalId: String,
        cameraName: String,
        function: suspend (Bitmap, String) -> Unit,
        onError: suspend (String?) -> Unit
    ) {
        takeSnapshotForUserInternal(
            cameraName,
            function,
            onError
        )
    }

    /**
     * The flow emits a single value: "RV-3421" and "RV-3423" get full control, "RV-3427"
     * horizontal only, and every other model, or a missing camera, gets Unsupported.
     */
    override suspend fun typeJoystick(
        naturalId: String,
        houseId: Int
    ): Flow<TypeJoystick> {
        return flow {
            val camera = camRepository.getCameraByNaturalId(
                naturalId,
                houseId
            )
            when (camera?.model) {
                "RV-3421",
                "RV-3423" -> {
                    emit(TypeJoystick.FullControl)
                }

                "RV-3427" -> emit(TypeJoystick.Horizontal)
                else -> emit(TypeJoystick.Unsupported)
            }
        }

    }

    companion object {
        /**
         * Maps vtk 0 to talk type 1 and any other value to 2.
         */
        private fun getVtkType(cameraInfo: CameraInfo): Int {
            return if (cameraInfo.vtk == 0) 1 else 2
        }
    }

    // --------------------------------------- Snapshot ----------------------------------------- //
    private class TakeSnapshotCallback(
        private val path: String,
        private val continuation: Continuation<Bitmap?>,
    ): FenrofenDeviceListener {
        override fun onSuccess(successMsg: String) {
            Timber.tag("Fenrofen").d("takeSnapshot onSuccess() called with: p0 = [$successMsg]")
            // decodeFile gives null when the file cannot be decoded, which is why the continuation
            // carries Bitmap?.
            val frame: Bitmap? = BitmapFactory.decodeFile(path)
            continuation.resume(frame)
        }

        override fun onFailed(errorMsg: String) {
            Timber.tag("Fenrofen").w("takeSnapshot onFailed() called with: p0 = [$errorMsg]")
            // The SDK error text becomes the exception message, so onError-style handlers can show
            // it.
            continuation.resumeWithException(IllegalStateException(errorMsg))
        }
    }

    // ----------------------------------------  Record  ----------------------------------------//
    private class StopRecordMp4Listener(
        private val callback: (Boolean) -> Unit,
        private val interactor: FenrofenCameraInteractor,
    ): FenrofenDeviceListener {
        override fun onFailed(errorMsg: String) {
            Timber.tag("Fenrofen").w("stopRecordMP4 onFailed() called with: p0 = [$errorMsg]")
            // The video saver runs asynchronously in applicationScope, so callback(false) below may
            // run before it does.
            applicationScope.launch {
                StopRecordFailureVideoSaver(interactor).invoke()
            }
            callback(false)
        }

        override fun onSuccess(successMsg: String) {
            Timber.tag("Fenrofen").d("stopRecordMP4 onSuccess() called with: p0 = [$successMsg]")
            callback(true)
            applicationScope.launch {
                StopRecordSuccessVideoSaver(interactor).invoke()
            }
            callback(true)
        }
    }

    //------------------------------------------Talk----------------------------------------------//
    private class StopVoiceTalkCallback(
        private val continuation: Continuation<Unit>,
    ): FenrofenDeviceListener {
        /**
         * Resumes with Unit on success; failure is raised as IllegalStateException carrying the
         * SDK message.
         */
        override fun onSuccess(successMsg: String) {
            Timber.tag("Fenrofen").d("Stop fenrofen talk sucess")
            continuation.resume(Unit)
        }

        override fun onFailed(errorMsg: String) {
            Timber.tag("Fenrofen").w("stopVoiceTalk  onFailed() called with: p0 = [$errorMsg]")
            continuation.resumeWithException(IllegalStateException(errorMsg))
        }
    }
}
