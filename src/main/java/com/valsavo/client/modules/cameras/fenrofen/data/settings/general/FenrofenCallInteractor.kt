/*
 * Wraps the doorbell SDK's callback-based calls in suspend functions: answering and hanging up a
 * ring, listing, uploading, sending, deleting and downloading voice mails, and recording a new
 * one. Each public wrapper calls a private Internal function that turns one SDK callback into a
 * continuation with suspendCoroutine, catches any Throwable as false or null, and passes the
 * outcome to the caller's lambda. Recording runs in order: startRecord clears the g711 and pcm
 * files and starts capture, stopRecord stops it and converts g711.g711 to wav.wav, and sendRecord
 * uploads that wav.wav. All files live under a "fenrofen" folder in the app cache directory, and
 * conversions use the controller held by ConnectionManager.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general

import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.VoiceMailInfo
import com.fenrofen.sdk.callback.IDownloadFileCallback
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.callback.IStringResultCallback
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.settings.interactor.general.IVoiceCallInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import timber.log.Timber
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The only field is the repository. The state these methods share is the fixed file paths in the
 * cache directory, so two recordings, or two downloads with the same voiceIdName, overlapping in
 * time would use the same files.
 */
class FenrofenCallInteractor(private val fenrofenCamRepository: FenrofenCamRepository) : IVoiceCallInteractor {
    /**
     * Result is true only when the SDK reports success; every exception, including the
     * IllegalStateException raised from onError, becomes false instead of propagating.
     */
    suspend fun answerCall(bellInfo: CameraInfo, call: FenrofenCall?, function: suspend (result: Boolean) -> Unit) {
        val result = try {
            answerCallInternal(bellInfo, call)
            true
        } catch (e: Throwable) {
            false
        }
        function(result)
    }

    /**
     * Suspends until the SDK calls one of the two callback methods; resumption happens only there.
     */
    private suspend fun answerCallInternal(bellInfo: CameraInfo, call: FenrofenCall?) = suspendCoroutine<Unit> { cont ->
        Timber.tag("Fenrofen").d("answerCallInternal")

        val callback = object : IStringResultCallback {
            override fun onError(code: Int, error: String) {
                Timber.tag("Fenrofen").w("answerCallInternal onFailed() called with: p0 = [$code], p1 = [$error]")
                cont.resumeWithException(IllegalStateException("answerCallInternal onFailed() called with: p0 = [$code] p1 = [$error]"))
            }

            override fun onSuccess(result: String) {
                Timber.tag("Fenrofen").d("postAnswerBell onSuccess() called with: result = [$result]")
                cont.resume(Unit)
                // Runs after the continuation resumes, so a heartbeat is sent only after a
                // confirmed answer; a failed answer sends none.
                heartbeat(bellInfo)
            }
        }

        // A null call is handled the same way as a call whose msgID is -1.
        val callMsgId = if (call != null) {
            call.msgID
        } else {
            -1L
        }
        // -1 means the call carries no message id, so the bell's own id is used
        val number = callMsgId.let {
            // Example: call.msgID 42 gives number 42; a msgID of -1 gives null here, and the elvis
            // then takes bellInfo.msgID.
            if (it != -1L) {
                it
            } else {
                null
            }
        } ?: bellInfo.msgID

        Timber.tag("Fenrofen").d("answerCallInternal bellInfo.msgID - ${bellInfo.msgID} call?.msgID - $callMsgId postAnswerBell - $number")

        // number is a Long and is sent as its decimal string, for example 42L becomes "42".
        FenrofenUser.getInstance().postAnswerBell(bellInfo.deviceID, number.toString(), callback)
    }

    /**
     * Takes no callback, so a failed heartbeat is never reported to the caller.
     */
    fun heartbeat(bellInfo: CameraInfo) {
        Timber.tag("Fenrofen").d("heartbeat")
        FenrofenUser.getInstance().postSendBellHeartBeat(bellInfo.deviceID)
    }

    /**
     * Read again on every use instead of being cached, so it reflects the current connection; it
     * is null when nothing is connected, and each caller handles that case.
     */
    private fun getCameraController(): FenrofenDeviceController? = ConnectionManager.cameraController

    /**
     * Result is true only when postHangUpBell reports success; unlike answerCall, no heartbeat
     * follows.
     */
    suspend fun declineCall(bellInfo: CameraInfo, function: suspend (result: Boolean) -> Unit) {
        val result = try {
            declineCallInternal(bellInfo)
            true
        } catch (e: Throwable) {
            false
        }
        function(result)
    }

    /**
     * Passes on the SDK's list, which may be empty, or null on any failure, so callers must tell
     * null (error) apart from an empty list (no mails).
     */
    suspend fun voiceMailList(bellInfo: CameraInfo, function: suspend (result: ArrayList<VoiceMailInfo>?) -> Unit) {
        val result = try {
            voiceMailListInternal(bellInfo)
        } catch (e: Throwable) {
            null
        }
        function(result)
    }

    /**
     * Uploads the wav.wav that stopRecord writes, under voiceMailName; it sends whatever file is
     * at that path when it is called, so it belongs after a successful stopRecord.
     */
    suspend fun sendRecord(cameraInfo: CameraInfo, voiceMailName: String = "voice_message", function: suspend (result: Boolean) -> Unit) {
        val result = try {
            sendRecordInternal(cameraInfo, voiceMailName)
            true
        } catch (e: Throwable) {
            false
        }
        function(result)
    }

    /**
     * Result is true only when the SDK reports success for this voiceId on the bell.
     */
    suspend fun sendVoiceMail(bellInfo: CameraInfo, voiceId: String, function: suspend (result: Boolean) -> Unit) {
        val result = try {
            sendVoiceMailInternal(bellInfo, voiceId)
            true
        } catch (e: Throwable) {
            false
        }
        function(result)
    }

    /**
     * Only the SDK call is made; cached copies written by downloadAndConvertFile are left in
     * place.
     */
    suspend fun deleteVoiceMail(bellInfo: CameraInfo, voiceId: String, function: suspend (result: Boolean) -> Unit) {
        val result = try {
            deleteVoiceMailInternal(bellInfo, voiceId)
            true
        } catch (e: Throwable) {
            false
        }
        function(result)
    }

    /**
     * On success, yields the path of the converted pcm file; a failure in either the download or
     * the conversion yields null.
     */
    suspend fun downloadAndConvertFile(voiceUrl: String, voiceIdName: String, function: suspend (result: String?) -> Unit) {
        val result = try {
            downloadAndConvertFileInternal(voiceUrl, voiceIdName)
        } catch (e: Throwable) {
            null
        }
        function(result)
    }

    /**
     * Unlike the other wrappers, function is not a suspend lambda. The result is true only when
     * the wav conversion reports success.
     */
    suspend fun stopRecord(function: (result: Boolean) -> Unit) {
        val result = try {
            stopRecordInternal()
            true
        } catch (e: Throwable) {
            false
        }
        function(result)
    }

    /**
     * Synchronous: callbackStart runs as soon as the controller call returns, not when the SDK
     * confirms that capture began. It also runs when no controller is connected, in which case
     * nothing is recorded.
     */
    fun startRecord(callbackStart: () -> Unit) {
        Timber.tag("Fenrofen").d("startRecord")
        // mkdirs creates any missing parent folders of the cache path as well.
        if (!File(ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen").exists()) {
            File(ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen").mkdirs()
        }
        val path = ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen" + File.separator + "g711.g711"
        // The old files are removed so that a capture left over from an earlier run cannot be
        // converted later as if it were this one.
        if (File(path).exists()) {
            File(path).delete()
        }
        val pcmPath = ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen" + File.separator + "pcm.pcm"
        if (File(pcmPath).exists()) {
            File(pcmPath).delete()
        }
        // The SDK writes both files into the fenrofen cache directory, which is created above if
        // absent.
        getCameraController()?.startRecordVoiceMail(pcmPath, path)
        // Called without checking whether a controller was present.
        callbackStart()
    }

    // Voice mail is reported as unavailable for every model, the RV-344x bells included
    override suspend fun voiceMailAvailable(naturalId: String, houseId: Int): Boolean = when (fenrofenCamRepository.getCameraByNaturalId(naturalId, houseId)?.model) {
        "RV-3440", "RV-3441", "RV-3442" -> false
        else -> false
    }

    /**
     * Same bridge as answerCallInternal, but the callback has no payload and only the device id is
     * sent.
     */
    private suspend fun declineCallInternal(bellInfo: CameraInfo) = suspendCoroutine<Unit> { cont ->
        Timber.tag("Fenrofen").d("declineCallInternal")
        val callback = object : IResultCallback {
            override fun onError(code: Int, error: String) {
                Timber.tag("Fenrofen").w("declineCallInternal onFailed() called with: p0 = [$code], p1 = [$error]")
                cont.resumeWithException(IllegalStateException("declineCallInternal onFailed() called with: p0 = [$code] p1 = [$error]"))
            }

            override fun onSuccess() {
                Timber.tag("Fenrofen").d("postHangUpBell")
                cont.resume(Unit)
            }
        }

        FenrofenUser.getInstance().postHangUpBell(bellInfo.deviceID, callback)
    }

    private suspend fun voiceMailListInternal(bellInfo: CameraInfo) = suspendCoroutine<ArrayList<VoiceMailInfo>> { cont ->
        Timber.tag("Fenrofen").d("voiceMailListInternal")
        val callback = object : IGetVoiceMailListCallback {

            override fun onError(code: Int, error: String) {
                Timber.tag("Fenrofen").w("voiceMailListInternal onFailed() called with: p0 = [$code], p1 = [$error]")
                cont.resumeWithException(IllegalStateException("voiceMailListInternal onFailed() called with: p0 = [$code] p1 = [$error]"))
            }

            override fun onSuccess(voiceMailList: ArrayList<VoiceMailInfo>) {
                Timber.tag("Fenrofen").d("getVoiceMailList voiceMailList = ${voiceMailList.size}")
                cont.resume(voiceMailList)
            }
        }

        // Passes the interactor itself together with the callback to the SDK.
        FenrofenUser.getInstance().getVoiceMailList(bellInfo.deviceID, this, callback)
    }

    /**
     * Example: hms 2 gives 3, hms 1 gives 1, and any other value gives 0.
     */
    fun getMaxVoiceMail(bellInfo: CameraInfo): Int = when (bellInfo.hms) {
        1 -> 1
        2 -> 3
        else -> 0
    }

    /**
     * Together with getMaxVoiceMail: hms 1 gives a count of 1 and a limit of 30, hms 2 gives a
     * count of 3 and a limit of 10, and other values give 0 for both.
     */
    fun getMaxVoiceTime(bellInfo: CameraInfo): Int = when (bellInfo.hms) {
        1 -> 30
        2 -> 10
        else -> 0
    }

    private suspend fun sendRecordInternal(cameraInfo: CameraInfo, voiceMailName: String) = suspendCoroutine<Unit> { cont ->
        Timber.tag("Fenrofen").d("sendRecordInternal voiceMailName = [$voiceMailName]")

        // Must match wavPath in stopRecordInternal; changing one without the other makes the
        // upload send a different file, or none.
        val path = ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen" + File.separator + "wav.wav"

        val file = File(path)
        // uploadVoiceMail takes a list, and here it always holds exactly one file.
        val vecVoices = ArrayList<File>()
        vecVoices.add(file)

        val callback = object : IUploadVoiceMailCallback {
            // error is nullable in this callback, unlike the others, so the logged text may read
            // "null".
            override fun onError(code: Int, error: String?) {
                Timber.tag("Fenrofen").w("uploadVoiceMail onFailed() called with: p0 = [$code], p1 = [$error]")
                cont.resumeWithException(IllegalStateException("uploadVoiceMail onFailed() called with: p0 = [$code], p1 = [$error]"))
            }

            // The returned VoiceMailInfo is only logged; the caller learns success but not the new
            // entry, which it can read through voiceMailList.
            override fun onSuccess(voiceMailInfo: VoiceMailInfo?) {
                Timber.tag("Fenrofen").d("uploadVoiceMail onSuccess() called with: p0 = [$voiceMailInfo]")
                cont.resume(Unit)
            }
        }

        FenrofenUser.getInstance().uploadVoiceMail(cameraInfo.deviceID, voiceMailName, vecVoices, callback)
    }

    private suspend fun sendVoiceMailInternal(bellInfo: CameraInfo, voiceId: String) = suspendCoroutine<Unit> { cont ->
        Timber.tag("Fenrofen").d("sendVoiceMailInternal")
        val callback = object : IResultCallback {
            override fun onError(code: Int, error: String) {
                Timber.tag("Fenrofen").w("sendVoiceMailInternal onFailed() called with: p0 = [$code], p1 = [$error]")
                cont.resumeWithException(IllegalStateException("sendVoiceMailInternal onFailed() called with: p0 = [$code] p1 = [$error]"))
            }

            override fun onSuccess() {
                Timber.tag("Fenrofen").d("sendVoiceMail onSuccess")
                cont.resume(Unit)
            }
        }

        // As in voiceMailListInternal, the interactor itself goes to the SDK along with the
        // callback.
        FenrofenUser.getInstance().sendVoiceMail(bellInfo.deviceID, voiceId, this, callback)
    }

    private suspend fun deleteVoiceMailInternal(bellInfo: CameraInfo, voiceId: String) = suspendCoroutine<Unit> { cont ->
        Timber.tag("Fenrofen").d("deleteVoiceMailInternal")
        val callback = object : IResultCallback {
            override fun onError(code: Int, error: String) {
                Timber.tag("Fenrofen").w("deleteVoiceMailInternal onFailed() called with: p0 = [$code], p1 = [$error]")
                cont.resumeWithException(IllegalStateException("deleteVoiceMailInternal onFailed() called with: p0 = [$code] p1 = [$error]"))
            }

            override fun onSuccess() {
                Timber.tag("Fenrofen").d("deleteVoiceMailInternal onSuccess")
                cont.resume(Unit)
            }
        }

        FenrofenUser.getInstance().deleteVoiceMail(bellInfo.deviceID, voiceId, callback)
    }

    /**
     * Paths are derived from voiceIdName. Example: "17" downloads to fenrofen/destFileDir/17.wav
     * and converts to fenrofen/destFileDirOut/17.pcm, and that pcm path is the value returned.
     */
    private suspend fun downloadAndConvertFileInternal(voiceUrl: String, voiceIdName: String) = suspendCoroutine<String> { cont ->
        Timber.tag("Fenrofen").d("downloadAndConvertFileInternal")

        val dirPath = ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen" + File.separator + "destFileDir"
        if (!File(dirPath).exists()) {
            File(dirPath).mkdirs()
        }

        // The download is saved under a .wav name and is then passed to changeG711u2Pcm as its
        // input.
        val name = "$voiceIdName.wav"

        val fullDirPath = dirPath + File.separator + name
        // Old copies are deleted first, so a file left from an earlier fetch is never taken as the
        // result of this one.
        if (File(fullDirPath).exists()) {
            File(fullDirPath).delete()
        }

        val dirPathOut = ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen" + File.separator + "destFileDirOut"
        if (!File(dirPathOut).exists()) {
            File(dirPathOut).mkdirs()
        }

        val outPath = dirPathOut + File.separator + "$voiceIdName.pcm"
        if (File(outPath).exists()) {
            File(outPath).delete()
        }

        val callback = object : IDownloadFileCallback {
            // Progress is ignored; the caller sees only the final outcome.
            override fun downloadProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {

            }

            // A successful download does not resume the continuation here. That happens only once
            // the conversion finishes, so the two stages count as a single result.
            override fun onSuccess(file: File) {
                Timber.tag("Fenrofen").d("downloadAndConvertFile onSuccess() called with: p0 = [$file]")

                val changeListener = object : FenrofenDeviceListener {
                    override fun onFailed(errorMsg: String?) {
                        Timber.tag("Fenrofen").d("changeG711u2Pcm onError() called with: p0 = [$errorMsg]")
                        cont.resumeWithException(IllegalStateException("changeG711u2Pcm onError() called with: p0 = [$errorMsg]"))
                    }

                    override fun onSuccess(successMsg: String?) {
                        Timber.tag("Fenrofen").d("changeG711u2Pcm onSuccess() called with: p0 = [$successMsg]")
                        cont.resume(outPath)
                    }

                }

                // The conversion reads the file the SDK reports, which may differ from
                // fullDirPath. The continuation resumes from this listener, or with an error
                // here when no camera controller is connected.
                val controller = getCameraController()
                if (controller != null) {
                    controller.changeG711u2Pcm(file.absolutePath, outPath, changeListener)
                } else {
                    cont.resumeWithException(IllegalStateException("changeG711u2Pcm no camera controller"))
                }
            }

            override fun onError(code: Int, error: String) {
                Timber.tag("Fenrofen").d("downloadAndConvertFile onError() called with: p0 = [$code], p1 = [$error]")
                cont.resumeWithException(IllegalStateException("downloadAndConvertFile onError() called with: p0 = [$code], p1 = [$error]"))
            }
        }

        FenrofenUser.getInstance().downloadFile(voiceUrl, dirPath, name, callback)
    }

    /**
     * Capture is stopped before the conversion so that the converter reads the g711 file only
     * after recording has ended.
     */
    private suspend fun stopRecordInternal() = suspendCoroutine<Boolean> { cont ->
        Timber.tag("Fenrofen").d("stopRecordInternal")
        // These must match the path in startRecord and the path in sendRecordInternal for the
        // record, convert and upload chain to connect.
        val path = ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen" + File.separator + "g711.g711"
        val wavPath = ValsavoApplication.context.cacheDir.path + File.separator + "fenrofen" + File.separator + "wav.wav"

        // Its outcome is not checked; if no controller is connected, this step is skipped and the
        // null check below fails the call.
        getCameraController()?.stopRecordVoiceMail()

        val listener = object : FenrofenDeviceListener {
            override fun onFailed(errorMsg: String?) {
                Timber.tag("Fenrofen").d("changeG711u2WAV onFailed() called with: p0 = [$errorMsg]")
                cont.resumeWithException(IllegalStateException("changeG711u2WAV onFailed() called with: p0 = [$errorMsg]"))
            }

            override fun onSuccess(successMsg: String?) {
                Timber.tag("Fenrofen").d("changeG711u2WAV onSuccess() called with: p0 = [$successMsg]")
                // Failures reach the caller only as exceptions, so stopRecord's false always comes
                // from its catch block.
                cont.resume(true)
            }

        }

        val controller = getCameraController()
        if (controller != null) {
            controller.changeG711u2WAV(path, wavPath, listener)
        } else {
            cont.resumeWithException(IllegalStateException("changeG711u2WAV no camera controller"))
        }
    }
}
