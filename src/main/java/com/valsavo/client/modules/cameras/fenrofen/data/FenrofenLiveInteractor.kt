/*
 * Turns the camera controller's callback-based preview start and stop into suspend calls that run
 * as events on ConnectionManagerChannel. startLive records the surface, quality and callbacks in
 * public fields and raises the startLive flag. It then waits out any disconnect in progress and
 * posts an event that publishes the LIVE state and runs startLiveInternal. The failure's error
 * code decides whether to report the start as done, retry, or ask for a reconnect. stopLive lowers
 * the flag and queues the stop, and isLiveActive reports that flag.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.fenrofen.sdk.listener.FenrofenDeviceVideoStopListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoState
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoStateRepository
import kotlinx.coroutines.delay
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FenrofenLiveInteractor(
    private val videoStateRepository: FenrofenVideoStateRepository
) {
    /**
     * Held weakly, so keeping the last request does not keep the surface view alive.
     */
    var lastSurfaceView: WeakReference<PPSGLSurfaceView>? = null
    var lastQuality: Int? = null
    /**
     * Lateinit: reading this before the first startLive call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastStopVideoCallback: (Int) -> Unit
    lateinit var lastSuccessCallback: suspend () -> Unit
    /**
     * Starts true, so isLiveActive reports true before any start; stopLive and stopLiveInternal
     * clear it, which also ends startLive's wait during a disconnect.
     */
    var startLive = true
    private suspend fun startLiveInternal(
        surfaceView: PPSGLSurfaceView,
        quality: Int, stopVideoCallback: (Int) -> Unit
    ) {
        // Suspends until a listener resumes it; onFailed carries the controller's message in the
        // exception, and startLive maps that message to an error code.
        suspendCoroutine { continuation ->
            Timber.tag("Fenrofen").d("startLiveInternal")
            ConnectionManager.isConnected()
            // With no camera controller the elvis branch fails the start at once, so a start with
            // nothing connected never suspends forever.
            ConnectionManager.cameraController?.startPreview(
                surfaceView, quality, object : FenrofenDeviceListener {
                    override fun onFailed(errorMsg: String) {
                        Timber.tag("Fenrofen").w("startLiveInternal onFailed  called with: p0 = [$errorMsg]")
                        continuation.resumeWithException(IllegalStateException(errorMsg))
                    }

                    override fun onSuccess(successMsg: String) {
                        Timber.tag("Fenrofen").d("onSuccess startLiveInternal $successMsg")
                        continuation.resume(Unit)
                    }
                },
                object : FenrofenDeviceVideoStopListener {
                    override fun onVideoClosed(errorcode: Int) {
                        Timber.tag("Fenrofen")
                            .w("startLiveInternal FenrofenDeviceVideoStopListener called with: errorcode = [$errorcode]")
                        // Runs on every video close, including closes that come long after the
                        // start already succeeded.
                        stopVideoCallback.invoke(errorcode)
                        // the continuation may already have been resumed
                        runCatching {
                            continuation.resumeWithException(IllegalStateException("startLiveInternal FenrofenDeviceVideoStopListener called with: errorcode = [$errorcode]"))
                        }
                    }
                }
            ) ?: continuation.resumeWithException(IllegalStateException("startLiveInternal no camera controller"))

        }
    }

    suspend fun startLive(
        surfaceView: PPSGLSurfaceView,
        quality: Int, startVideoCallback: suspend () -> Unit, stopVideoCallback: (Int) -> Unit
    ) {
        lastSurfaceView = WeakReference(surfaceView)
        lastQuality = quality
        Timber.tag("Fenrofen").d("StartLive")
        lastSuccessCallback = startVideoCallback
        lastStopVideoCallback = stopVideoCallback
        startLive = true
        // Spins only while a disconnect is in progress, polling every 100 ms; if stopLive clears
        // the flag meanwhile, it returns without posting, and otherwise the break ends it after
        // one post.
        while (startLive) {
            if (ConnectionManager.isDisconnecting) {
                delay(100)
                continue
            }
            ConnectionManagerChannel.postEvent("startLive") {
                // LIVE is published before the start's outcome is known and is not reverted here
                // on failure.
                videoStateRepository.onNewState(FenrofenVideoState.LIVE)
                runCatching {
                    startLiveInternal(surfaceView, quality, stopVideoCallback)
                }.onSuccess {
                    Timber.tag("Fenrofen").d("StartLive success")
                    startVideoCallback.invoke()
                }.onFailure {
                    Timber.tag("Fenrofen").w("StartLive error $it")
                    // A failure with no message, or one that toFenrofenError cannot map, ends the
                    // event without calling either callback.
                    val error = runCatching { it.message?.let { message -> with(FenrofenManager) { message.toFenrofenError() } } }.getOrNull()
                        ?: return@postEvent Unit
                    // Codes -3, -6 and -10 are treated like a successful start; -5 waits one
                    // second and repeats the whole startLive; -14 waits one second, sets the
                    // connection state to 1 and posts an empty reconnect event; any other code
                    // calls neither callback.
                    when (error.code) {
                        -3, -6, -10 -> {
                            Timber.tag("Fenrofen")
                                .w("StartLive error error.code == -3 || error.code == -6 || error.code == -10")
                            startVideoCallback.invoke()
                        }

                        -5 -> {
                            Timber.tag("Fenrofen").e("StartLive error error.code == -5")
                            delay(1000)
                            // The repeat call stores the same arguments again and sets startLive
                            // back to true, so each further -5 schedules another attempt.
                            startLive(surfaceView, quality, startVideoCallback, stopVideoCallback)
                        }

                        -14 -> {
                            //reconnect
                            Timber.tag("Fenrofen").e("StartLive error error.code == -14")
                            delay(1000)
                            ConnectionManager.connectionState.value = 1
                            ConnectionManagerChannel.postEvent("reconnect") {
                            }
                        }
                    }
                }
            }
            break
        }
    }

    /**
     * Reports the requested state, not whether the preview is actually running.
     */
    fun isLiveActive(): Boolean = startLive

    suspend fun stopLive() {
        startLive = false
        // The flag is cleared before the stop is queued, so a startLive still waiting on a
        // disconnect gives up at its next check; a failed stop is only logged.
        ConnectionManagerChannel.postEvent("stopLive") {
            runCatching {
                stopLiveInternal()
            }.onFailure {
                Timber.w(it)
            }
        }
    }

    /**
     * Public and unqueued, so a caller can stop the preview without going through the event
     * channel; it clears the flag as well.
     */
    suspend fun stopLiveInternal() {
        suspendCoroutine { continuation ->
            startLive = false
            // With no camera controller yet (none before the first connect) there is no preview to stop.
            ConnectionManager.cameraController?.stopPreview(object : FenrofenDeviceListener {
                override fun onFailed(errorMsg: String) {
                    Timber.tag("Fenrofen").w("stopLiveInternal onFailed() called with: p0 = [$errorMsg]")
                    continuation.resumeWithException(IllegalStateException(errorMsg))
                }

                override fun onSuccess(successMsg: String) {
                    Timber.tag("Fenrofen").d("Success stop preview")
                    continuation.resume(Unit)
                }
            }) ?: continuation.resume(Unit)
        }
    }
}
