/*
 * Serializes connect and disconnect requests for one camera controller through a conflated
 * channel. A collector, started in init on a scope shared by every instance, handles each event by
 * cancelling the pending jobs and launching new work. connect and disconnect only set flags and
 * post events. The SDK's listener callbacks become suspending results through connectInternal and
 * disconnectInternal, which update connected. A failed connect posts CONNECT again, and after ten
 * failures it re-authorizes first; launchWhenConnected polls connected before running caller work
 * under a timeout.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenSdk
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

class FenrofenConnectionManager {

    companion object {
        const val CONNECT = 0
        const val DISCONNECT = 1
        /**
         * The scope lives in the companion, so all instances share it; SupervisorJob keeps a
         * failing child from cancelling the collector or sibling jobs.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("FenrofenConnectionManager"))
    }

    /**
     * CONFLATED keeps only the latest unread event, so if CONNECT and then DISCONNECT are sent
     * before the collector reads, only DISCONNECT is handled.
     */
    val eventChannel = Channel<Int>(Channel.CONFLATED)
    var controller: FenrofenDeviceController? = null
        private set
    /**
     * Set true on connect success or on error -3 while the controller reports connected, and false
     * on failures and disconnects; launchWhenConnected polls it.
     */
    val connected = AtomicBoolean(false)
    /**
     * Set by disconnect and cleared by connect; every retry path checks it so a queued reconnect
     * is dropped once a disconnect has been asked for.
     */
    val disconnectRequested = AtomicBoolean(false)
    // -1 until the first event has been received
    var state = -1

    var connectJob: Job? = null
    var disconnectJob: Job? = null

    /**
     * Counts failed connect attempts since the last connect call or re-authorization; connect and
     * the failure handler change it under this instance's lock.
     */
    var retryCount = 0

    init {
        eventChannel
                .receiveAsFlow()
                .onEach { event ->
                    state = event
                    // state records the event before it is handled, so launchWhenConnected can see
                    // DISCONNECT as soon as it is received.
                    when (event) {
                        CONNECT -> {
                            connectJob?.cancel()
                            disconnectJob?.cancel()
                            connectJob = scope.launch {
                                kotlin.runCatching {
                                    // When controller or its cameraInfo is null, connectInternal
                                    // is skipped and the block completes normally.
                                    controller?.cameraInfo?.let {
                                        connectInternal(it)
                                    }
                                    // ensureActive throws if this job was cancelled while awaiting
                                    // the callback, so a superseded attempt does not set
                                    // connected.
                                    ensureActive()
                                }.onSuccess {
                                    connected.set(true)
                                    Timber.d("Connection success")
                                }.onFailure {
                                    if (it is CancellationException) return@onFailure
                                    connected.set(false)
                                    synchronized(this@FenrofenConnectionManager) { retryCount++ }
                                    Timber.e(it)
                                    // FenrofenManager's extension parses the failure message; a
                                    // null message or a parse error yields null and leads to the
                                    // generic retry below.
                                    val error: FenrofenError? = kotlin.runCatching { with(FenrofenManager) { it.message!!.toFenrofenError() } }.getOrNull()
                                    if (error != null) {
                                        // Error -3 while the controller still reports a connection
                                        // counts as success, and no retry follows.
                                        if (error.code == -3 && controller?.isConnected == true) {
                                            connected.set(true)
                                            return@launch
                                        } else if (error.code == -5 && error.msg == "connectIPC stop") {
                                            // For -5 with that message, the link is torn down:
                                            // disconnect errors are ignored, P2P is freed and SDK
                                            // requests are cancelled. After 200 ms CONNECT is
                                            // posted again unless a disconnect was requested, and
                                            // the ten-failure check is skipped.
                                            scope.launch {
                                                kotlin.runCatching { disconnectInternal() }
                                                controller?.freeP2P()
                                                FenrofenSdk.getInstance().cancelAllRequest()
                                                delay(200)
                                                if (disconnectRequested.get()) return@launch
                                                eventChannel.send(CONNECT)
                                            }
                                            return@launch
                                        }
                                    }
                                    // The counter resets right away rather than in the callback.
                                    // The reconnect is sent only once the restart has finished.
                                    if (retryCount >= 10) {
                                        // Too many failures: re-authorize, then reconnect
                                        FenrofenAuthRedirectInteractor(ValsavoApplication.context.applicationContext as ValsavoApplication).forceRestartConnection().invokeOnCompletion {
                                            // Runs once the restart job completes, whatever its
                                            // outcome, repeating the same teardown and delayed
                                            // reconnect as the -5 path.
                                            scope.launch {
                                                kotlin.runCatching { disconnectInternal() }
                                                controller?.freeP2P()
                                                FenrofenSdk.getInstance().cancelAllRequest()
                                                delay(200)
                                                if (disconnectRequested.get()) return@launch
                                                eventChannel.send(CONNECT)
                                            }
                                        }
                                        retryCount = 0
                                    } else {
                                        // Below ten failures the attempt just repeats: with
                                        // retryCount at 3, CONNECT is posted again after 200 ms
                                        // unless a disconnect was requested before the delay.
                                        if (disconnectRequested.get()) return@launch
                                        delay(200)
                                        eventChannel.send(CONNECT)
                                    }
                                }
                            }
                        }
                        DISCONNECT -> {
                            disconnectJob?.cancel()
                            connectJob?.cancel()
                            // connected is cleared here only after stopConnect reports success and
                            // the job is still active; a failure is only logged.
                            disconnectJob = scope.launch {
                                kotlin.runCatching {
                                    disconnectInternal()
                                    ensureActive()
                                    connected.set(false)
                                    Timber.d("Disconnect success")
                                }.onFailure {
                                    Timber.e(it)
                                }
                            }
                        }
                    }
                }.launchIn(scope)
    }

    /**
     * Turns startConnect's listener into a suspension; runCatching around resume absorbs the
     * IllegalStateException that suspendCoroutine throws if a callback fires a second time.
     */
    private suspend fun connectInternal(info: CameraInfo) = suspendCoroutine<Unit> { continuation ->
        controller?.startConnect(
                object : FenrofenDeviceListener {
                    override fun onFailed(errorMsg: String) {
                        Timber.d("Miari startConnect onFailed $errorMsg")
                        kotlin.runCatching { continuation.resumeWithException(IllegalStateException(errorMsg)) }
                    }

                    override fun onSuccess(successMsg: String) {
                        Timber.d("success startConnect")
                        // The camera is registered with FenrofenUser only after the connection
                        // succeeds.
                        FenrofenUser.getInstance().setCameraInfo(info)
                        FenrofenUser.getInstance().setController(controller)
                        kotlin.runCatching { continuation.resume(Unit) }
                    }
                }
        )
    }

    /**
     * Same callback-to-suspension pattern for stopConnect; onFailed surfaces the message as an
     * IllegalStateException to the disconnect job.
     */
    private suspend fun disconnectInternal() = suspendCoroutine<Unit> { continuation ->
        controller?.stopConnect(object : FenrofenDeviceListener {
            override fun onFailed(errorMsg: String) {
                Timber.d(errorMsg)
                kotlin.runCatching { continuation.resumeWithException(IllegalStateException(errorMsg)) }
            }

            override fun onSuccess(message: String) {
                Timber.d("stopConnect onSuccess")
                kotlin.runCatching { continuation.resume(Unit) }
            }

        })
    }

    /**
     * Builds a fresh controller for info and resets the retry state before posting CONNECT; it
     * returns the launched Job without waiting for the connection.
     */
    suspend fun connect(info: CameraInfo) = scope.launch {
        controller = FenrofenDeviceController(info)
        synchronized(this@FenrofenConnectionManager) { retryCount = 0 }
        disconnectRequested.set(false)
        eventChannel.send(CONNECT)
    }

    suspend fun disconnect() = scope.launch {
        // connected is cleared at once, before stopConnect finishes, so launchWhenConnected
        // callers start waiting immediately.
        disconnectRequested.set(true)
        connected.set(false)
        eventChannel.send(DISCONNECT)
    }

    /**
     * @param retryCount - количество повторений
     * @param timeout - максимальное время выполнения блока
     * @param block - блок кода для выполнения
     */
    suspend fun <T> launchWhenConnected(retryCount: Int = 4, timeout: Long = 1000, block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Default) {
        // Makes up to retryCount attempts, each waiting for connected and then running block
        // within timeout ms; exceptions, timeouts included, are logged and the next attempt
        // starts. With the defaults of 4 and 1000 that is up to four one-second tries before the
        // final throw.
        for (i in 0 until retryCount) {
            var waitTime = 0
            while (!connected.get()) {
                // The wait ends in an error only when the last event was DISCONNECT and waitTime
                // exceeds 5000, which happens at 5200 after 26 polls of 200 ms.
                if (waitTime > 5000 && state == DISCONNECT) {
                    throw IllegalStateException(IllegalStateException().toString())
                }
                delay(200)
                waitTime += 200
            }
            try {
                Timber.d("Try count $i")
                return@withContext withTimeout(timeout) { block() }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
        throw IllegalStateException(IllegalStateException().toString())
    }

}
