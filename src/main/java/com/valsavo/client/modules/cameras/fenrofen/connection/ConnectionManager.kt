/*
 * Keeps one process-wide connection to a camera through the SDK's device controller, turning its
 * callback API into suspend calls and publishing the outcome through two state flows. connect()
 * builds a fresh controller from info, suspends on connectInternal, and on success marks the state
 * CONNECTED and online; on failure it classifies the SDK error and may hand off to a forced
 * restart. disconnect() holds isDisconnecting while stopConnect runs, and connect() and
 * reinitConnectionScope() both spin until it clears, so a new connection does not start during a
 * teardown. connectionScope hosts the reconnect event posted on connect failure and can be swapped
 * out by reinitConnectionScope().
 */
package com.valsavo.client.modules.cameras.fenrofen.connection

import android.app.Application
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.callback.ILogoutCallback
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

object ConnectionManager {

    const val CONNECTED = 0
    const val DISCONNECTED = 1

    val connectionState = MutableStateFlow(DISCONNECTED)

    var connectionScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineName("ConnectionManager")
    )

    private const val MaxRetry = 5

    /**
     * Counts consecutive failed connect() calls; a successful connect resets it to 0, and reaching
     * MaxRetry triggers a forced restart.
     */
    var cntError = 0

    var info: CameraInfo? = null

    /**
     * Null means unknown, true after a successful connect or the -3 case, false after a timeout or
     * offline error; clearIsOnline() returns it to null.
     */
    private val onlineMutable = MutableStateFlow<Boolean?>(null)
    val isOnline = onlineMutable.asStateFlow()

    var cameraController: FenrofenDeviceController? = null
        private set

    var restartFenrofenJob : Job? = null
    var globalFenrofenStartLivePlaybackJob : Job? = null

    var globalFenrofenJob : Job? = null

    @Volatile
    var isDisconnecting: Boolean = false

    var pingJob: Job? = null

    var isAvatar: Boolean = false
    var isShareCam: Boolean = false
    var lastGoodProxy: Int = 0

    var tokenAvatar: String? = null
    var pushTokenAvatar: String? = null
    var tokenFenrofen: String? = null
    var pushTokenFenrofen: String? = null

    var originalAndroidId: String? = null
    var originalModelDeviceName: String? = null
    var originalModelDeviceName2: String? = null

    fun clearIsOnline() {
        onlineMutable.value = null
    }

    suspend fun connect() {
        // Wait until a running disconnect has finished
        while (isDisconnecting) { yield() }

        // Emitted before each attempt so observers see the state drop while a new controller is
        // built.
        connectionState.emit(DISCONNECTED)

        // Each call replaces the previous controller with a new one built from info.
        cameraController = FenrofenDeviceController(info)

        suspend fun resetRetry() {
            Timber.tag("Fenrofen").d("Connection success")

            connectionState.emit(CONNECTED)

            cntError = 0

            onlineMutable.value = true
        }

        val connectionResult = kotlin.runCatching {
            // This return leaves connect() itself, not just the lambda, so a controller without
            // cameraInfo ends the call quietly in DISCONNECTED without counting an error.
            val cameraInfo = cameraController?.cameraInfo ?: return
            connectInternal(
                cameraInfo
            )
        }

        connectionResult.onFailure { error ->
            if (error is CancellationException) return

            Timber.tag("Fenrofen").d("Connection onFailure $error")

            connectionState.emit(DISCONNECTED)

            cntError++

            Timber.w(error)

            // The message is parsed into an SDK error; if parsing throws, error is null and only
            // the MaxRetry check below can apply.
            val error = try {
                error.message?.let { with(FenrofenManager) { it.toFenrofenError() } }
            } catch (th: Throwable) {
                null
            }

            // A -3 failure while the controller still reports connected is treated as connected,
            // though cntError is not reset here.
            if (error?.code == -3 && cameraController?.isConnected == true) {
                Timber.tag("errorFenrofen").d("error.code == -3 && ${cameraController?.isConnected}")
                onlineMutable.value = true
                connectionState.emit(CONNECTED)
                return
            }

            if (error?.code == -5 && error.msg == "connectIPC stop") {
                Timber.tag("errorFenrofen").d("error.code == -5 && error.msg == \"connectIPC stop\"")
                forceRestartConnection()
                return
            }

            // Because && binds tighter than ||, this matches either -23 with the timeout message
            // or -15 with the offline message.
            if (error?.code == -23 && error.msg == "device connect timeout" || error?.code == -15 && error.msg == "device is offline,connectIPC failed") {
                Timber.tag("errorFenrofen").w("${error.code} ${error.msg}")
                onlineMutable.value = false
                forceRestartConnection()
                return
            }

            // Example: with cntError at 4, an unrecognised failure raises it to 5, which meets
            // MaxRetry and restarts; at 1 to 4 the call just returns.
            if (cntError >= MaxRetry) {
                Timber.tag("Fenrofen").d("Connection cntError >= 5")
                forceRestartConnection()
            }
            return
        }
        resetRetry()
    }

    private suspend fun forceRestartConnection() {
        Timber.tag("Fenrofen").d("forceRestartConnection - start")

        // A new interactor is built from the application context on every restart.
        FenrofenAuthRedirectInteractor(ValsavoApplication.context.applicationContext as Application)
            .forceRestartConnectionInternal()
    }

    private suspend fun connectInternal(
        cameraInfo: CameraInfo
    ) = suspendCoroutine<Unit> { cont ->
        Timber.tag("Fenrofen").d("connectInternal()")
        // Each handler wraps its resume in runCatching, so a second callback from the SDK cannot
        // throw on an already resumed continuation.
        val callback: FenrofenDeviceListener = object : FenrofenDeviceListener {

            override fun onSuccess(successMsg: String) {
                Timber.tag("Fenrofen").d("success connectInternal")

                // On success the SDK's user singleton gets this controller and camera info.
                FenrofenUser.getInstance().cameraInfo = cameraInfo
                FenrofenUser.getInstance().controller = cameraController
                runCatching { cont.resume(Unit) }
            }

            override fun onFailed(errorMsg: String) {
                Timber.tag("Fenrofen").w("connectInternal onFailed p1 = [$errorMsg]")

                // Separate from the exception path in connect(): this also emits DISCONNECTED and
                // posts a reconnect event on connectionScope.
                connectionScope.launch {
                    connectionState.emit(DISCONNECTED)
                    ConnectionManagerChannel.postEvent("reconnect") {}
                }

                runCatching { cont.resumeWithException(IllegalStateException(errorMsg)) }
            }
        }
        // Relies on connect() having assigned cameraController just before.
        cameraController!!.startConnect(callback)
    }

    /**
     * function runs on both outcomes before the flag clears, but DISCONNECTED is emitted only when
     * stopConnect succeeds.
     */
    suspend fun disconnect(function: () -> Unit) {
        // While this flag is set, connect() and reinitConnectionScope() wait until it is
        // cleared; both result branches clear it after running function.
        isDisconnecting = true

        Timber.tag("Fenrofen").d("Disconnect start")

        val disconnectResult = kotlin.runCatching {
            disconnectInternal()
        }
        disconnectResult.onFailure { th ->
            Timber.tag("Fenrofen").d("Disconnect onFailure $th")

            function()

            isDisconnecting = false
        }
        disconnectResult.onSuccess {
            Timber.tag("Fenrofen").d("Disconnect success")

            function()

            connectionState.emit(DISCONNECTED)

            isDisconnecting = false
        }
    }

    /**
     * A failed stop becomes an IllegalStateException, which disconnect() catches and logs.
     */
    suspend fun disconnectInternal() = suspendCoroutine<Unit> { cont ->
        Timber.tag("Fenrofen").d("disconnectInternal()")
        val callback: FenrofenDeviceListener = object : FenrofenDeviceListener {

            override fun onSuccess(successMsg: String) {
                Timber.tag("Fenrofen").d("disconnectInternal onSuccess")
                runCatching { cont.resume(Unit) }
            }

            override fun onFailed(errorMsg: String) {
                Timber.tag("Fenrofen").w("disconnectInternal onFailed p1 = [$errorMsg]")
                runCatching { cont.resumeWithException(IllegalStateException(errorMsg)) }
            }
        }
        cameraController!!.stopConnect(callback)
    }

    /**
     * Both logout outcomes resume normally, so callers never see a logout error.
     */
    suspend fun logoutInternal() = suspendCoroutine<Unit> { cont ->
        Timber.tag("Fenrofen").d("logoutInternal()")
        FenrofenUser.getInstance().logout(
            object : ILogoutCallback {
                override fun onSuccess(code: Int) {
                    Timber.tag("Fenrofen").d("logout - onSuccess")
                    runCatching { cont.resume(Unit) }
                }

                override fun onError(code: Int, error: String?) {
                    Timber.tag("Fenrofen").d("logout - onError")
                    runCatching { cont.resume(Unit) }
                }
            }
        )
    }

    fun isConnected(): Boolean {
        // Needs both the controller's own flag and the published state.
        return cameraController?.isConnected == true && connectionState.value == CONNECTED
    }

    fun isUnConnected(): Boolean {
        // As long as connectionState holds only CONNECTED or DISCONNECTED, this is the exact
        // negation of isConnected().
        return connectionState.value == DISCONNECTED || cameraController?.isConnected != true
    }

    fun isSleepMode(): Boolean {
        // Missing device parameters count as not sleeping.
        return GetParametrsDeviceRepository.deviceParams?.sleepMode == 1
    }

    fun isPreviewing(): Boolean {
        return cameraController?.isPreviewing == true
    }

    fun isPlaybacking(): Boolean {
        return cameraController?.isPlaybacking == true
    }

    fun reinitConnectionScope() {
        Timber.tag("Fenrofen").d("reinitConnectionScope()")

        // Unlike connect(), this busy-waits on the calling thread until the disconnect finishes.
        while (isDisconnecting) { Thread.yield() }

        // Cancelling the old scope also cancels any reconnect launches still pending in it.
        if (connectionScope.isActive) {
            kotlin.runCatching {
                connectionScope.cancel()
            }
        }

        connectionScope = CoroutineScope(
            SupervisorJob() + Dispatchers.Default + CoroutineName("ConnectionManager")
        )

        Timber.tag("Fenrofen").d("reinitConnectionScope() success")
    }
}
