/*
 * Turns the camera controller's callback-based SD-card playback calls into suspend functions and
 * runs start and seek requests through ConnectionManagerChannel. startPlayback and seekPlayback
 * each turn a LocalDateTime into a 14-digit time string, set the video state repository to
 * PLAYBACK, then await a private wrapper that suspends until the controller's listeners respond.
 * After that they call the caller's success callback, or pass the failure on. startPlayback also
 * stores its arguments in the public last* fields. stopPlaybackInternal can be called directly and
 * treats some error codes as a completed stop.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.fenrofen.sdk.listener.FenrofenDeviceVideoSeekListener
import com.fenrofen.sdk.listener.FenrofenDeviceVideoStopListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoState
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoStateRepository
import java.time.LocalDateTime
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class FenrofenPlaybackInteractor(
    private val videoStateRepository: FenrofenVideoStateRepository,
) {

    var lastSurface: PPSGLSurfaceView? = null
    var lastVideoDate: LocalDateTime? = null
    var lastVideoId: Int? = null
    /**
     * lateinit, so reading this or lastStopVideoCallback before the first startPlayback call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var lastSuccessCallback: suspend (Unit) -> Unit
    lateinit var lastStopVideoCallback: (Int) -> Unit

    /**
     * Suspends until the seek listener's onVideoSeek resumes the coroutine, or until onFailed
     * resumes it with an exception. If ConnectionManager.cameraController is null, it fails at
     * once without calling the controller.
     */
    private suspend fun seekPlaybackInternal(startTime: String) {
        suspendCoroutine { continuation ->
            val controller = ConnectionManager.cameraController
                ?: return@suspendCoroutine continuation.resumeWithException(IllegalStateException("camera controller is null"))
            controller.seekPlaybackSDCard(
                startTime,
                object : FenrofenDeviceListener {
                    override fun onFailed(errorMsg: String) {
                        Timber.tag("Fenrofen").w(
                            "seekPlaybackInternal onFailed() called with: errorMsg = [$errorMsg]"
                        )
                        continuation.resumeWithException(IllegalStateException(errorMsg))
                    }

                    // Only logs. Completion of the seek is signalled by onVideoSeek, not by this
                    // callback.
                    override fun onSuccess(successMsg: String) {
                        Timber.tag("Fenrofen").d(
                            "seekPlaybackInternal onSuccess() called with: successMsg = [$successMsg]"
                        )
                    }

                },
                object : FenrofenDeviceVideoSeekListener {
                    override fun onVideoSeek() {
                        Timber.tag("Fenrofen").d("seekPlaybackInternal onVideoSeek")
                        continuation.resume(Unit)
                    }

                }
            )
        }
    }

    /**
     * Resumes normally on onSuccess and with an exception on onFailed. The stop listener stays
     * attached after the start succeeds, so it can fire later, when the video closes during
     * playback.
     */
    private suspend fun startPlaybackInternal(
        videoSurfaceView: PPSGLSurfaceView,
        videoId: Int,
        startTime: String,
        stopVideoCallback: (Int) -> Unit,
    ) {
        suspendCoroutine { continuation ->
            val controller = ConnectionManager.cameraController
                ?: return@suspendCoroutine continuation.resumeWithException(IllegalStateException("camera controller is null"))
            controller.startPlaybackSDCard(
                videoSurfaceView,
                videoId,
                startTime,
                object : FenrofenDeviceListener {
                    override fun onFailed(errorMsg: String) {
                        Timber.tag("Fenrofen").w(
                            "startPlaybackInternal onFailed() called with: errorMsg = [$errorMsg]"
                        )
                        continuation.resumeWithException(IllegalStateException(errorMsg))
                    }

                    override fun onSuccess(successMsg: String) {
                        Timber.tag("Fenrofen").d(
                            "onSuccess() called with: successMsg = [$successMsg]"
                        )
                        continuation.resume(Unit)
                    }
                },
                object : FenrofenDeviceVideoStopListener {
                    override fun onVideoClosed(errorCode: Int) {
                        Timber.tag("Fenrofen").w(
                            "startPlaybackInternal FenrofenDeviceVideoStopListener called with: errorcode = [$errorCode]"
                        )
                        // stopVideoCallback runs every time the video closes, whether or not the
                        // start has already completed.
                        stopVideoCallback(errorCode)
                        // The continuation may already have been resumed
                        runCatching {
                            continuation.resumeWithException(
                                IllegalStateException(
                                    "startPlaybackInternal FenrofenDeviceVideoStopListener called with: errorcode = [$errorCode]"
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * The body is handed to ConnectionManagerChannel.postEvent, so onStarted, the seek and the
     * callbacks all run inside that posted block rather than in the caller directly.
     */
    suspend fun seekPlayback(
        videoDate: LocalDateTime,
        successCallback: suspend (Unit) -> Unit,
        onStarted: suspend (Unit) -> Unit,
        onErrorSeek: suspend (Unit) -> Unit
    ) {
        ConnectionManagerChannel.postEvent("seekPlayback") {
            onStarted(Unit)
            // Zero-padded fields give a fixed-width yyyyMMddHHmmss string; month 3 and second 9
            // become "03" and "09". Locale.US keeps the digits ASCII.
            val startTime = String.format(
                Locale.US,
                "%04d%02d%02d%02d%02d%02d",
                videoDate.year,
                videoDate.monthValue,
                videoDate.dayOfMonth,
                videoDate.hour,
                videoDate.minute,
                videoDate.second,
            )
            Timber.tag("Fenrofen").d("Seek time: $startTime")

            // Set before the seek is attempted, so the state is already PLAYBACK when the seek
            // fails.
            videoStateRepository.onNewState(FenrofenVideoState.PLAYBACK)
            runCatching {
                seekPlaybackInternal(startTime)
            }.onSuccess {
                Timber.tag("Fenrofen").d("Seek time: $startTime success")
                successCallback(Unit)
            }.onFailure { error ->
                Timber.tag("Fenrofen").d("Seek time: $startTime failure")
                Timber.w(error)
                // A plain substring test, so any failure message that contains "-7" goes to
                // onErrorSeek instead of being thrown. This includes the null-controller case only
                // if its message contained "-7", which it does not.
                if (error.message?.contains("-7") == true) {
                    onErrorSeek(Unit)
                } else {
                    // Wraps only error.toString() as the message, so the caller of the posted
                    // block sees an IllegalStateException instead of the original exception type.
                    throw IllegalStateException(error.toString())
                }
            }
        }
    }

    suspend fun startPlayback(
        surface: PPSGLSurfaceView,
        videoDate: LocalDateTime,
        videoId: Int,
        successCallback: suspend (Unit) -> Unit,
        stopVideoCallback: (Int) -> Unit,
        onStarted: suspend (Unit) -> Unit,
    ) {
        // These fields are written before the event is posted, so they hold this request's values
        // even while an earlier posted body may still be running.
        lastSurface = surface
        lastVideoDate = videoDate
        lastVideoId = videoId
        lastSuccessCallback = successCallback
        lastStopVideoCallback = stopVideoCallback

        ConnectionManagerChannel.postEvent("startPlayback") {
            onStarted(Unit)
            val startTime = String.format(
                Locale.US,
                "%04d%02d%02d%02d%02d%02d",
                videoDate.year,
                videoDate.monthValue,
                videoDate.dayOfMonth,
                videoDate.hour,
                videoDate.minute,
                videoDate.second,
            )
            Timber.tag("Fenrofen").d("Start time: $startTime")

            // As in seekPlayback, PLAYBACK is set before the controller confirms the start.
            videoStateRepository.onNewState(FenrofenVideoState.PLAYBACK)
            runCatching {
                // This uses the callbacks passed to this startPlayback call, so a later call does
                // not replace them. The same applies to successCallback below.
                startPlaybackInternal(surface, videoId, startTime, stopVideoCallback)
            }.onSuccess {
                Timber.tag("Fenrofen").d("Start time: $startTime success")
                successCallback(Unit)
            }.onFailure { error ->
                Timber.tag("Fenrofen").d("Start time: $startTime failure")
                Timber.w(error)
                // Every start failure is rethrown here, including a close reported through
                // onVideoClosed before onSuccess arrived.
                throw IllegalStateException(error.toString())
            }
        }
    }

    /**
     * Waits for the controller's stop result. onSuccess resumes normally, and so does onFailed
     * when its message contains "-8" or "-6".
     */
    suspend fun stopPlaybackInternal() {
        suspendCoroutine { continuation ->
            val controller = ConnectionManager.cameraController
                ?: return@suspendCoroutine continuation.resumeWithException(IllegalStateException("camera controller is null"))
            controller.stopPlaybackSDCard(
                object : FenrofenDeviceListener {
                    override fun onFailed(errorMsg: String) {
                        Timber.tag("Fenrofen").w(
                            "stopPlaybackInternal onFailed() called with: p0 = [$errorMsg]"
                        )
                        // For example, a message containing "-6" lets the stop finish normally. A
                        // message with neither code makes this call throw IllegalStateException.
                        if (!errorMsg.contains("-8") && !errorMsg.contains("-6")) {
                            continuation.resumeWithException(IllegalStateException(errorMsg))
                        } else {
                            continuation.resume(Unit)
                        }
                    }

                    override fun onSuccess(successMsg: String) {
                        Timber.tag("Fenrofen").d("stopPlaybackSDCard onSuccess $successMsg")
                        continuation.resume(Unit)
                    }
                }
            )
        }
    }
}
