/*
 * Sends the chosen Wi-Fi name and password to a camera over up to two channels at once, a
 * repeating Elian smart-connection broadcast and a sound-wave transmission, then waits for the
 * camera to answer. startSmartConfig rebuilds the coroutine scope, starts both senders, starts the
 * UDP listener and arms a timeout. A camera found by the UDP handler, a sound-wave reply or the
 * timeout leads to stopSmartConfig, which cancels the shared scope and so ends every sender job.
 * Results reach resultCallback on the main thread, and a retry needs a new call to
 * startSmartConfig.
 */
package com.valsavo.client.modules.add_device.cam.yoosee.smart

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hdl.udpsenderlib.UDPResult
import com.landalia.soundwave.ResultCallback
import com.landalia.soundwave.SoundWaveManager
import com.landalia.soundwave.SoundWaveSender
import com.larksmart.emtmf.jni.EMTMFOptions
import com.mediatek.elian.ElianNative
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.add_device.cam.yoosee.smart.search.UDPHelper
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class YooseeSmartConfigInteractor(
    choosedSSID: String,
    password: String,
    var resultCallback: YooseeSmartConfigSearchResult,
    var mContext: Context
) {

    private val ssid: String = choosedSSID
    var password: String = password
    /**
     * Listens on port 9988 for camera replies; its handler must be set by setupCallBack before
     * StartListen is called.
     */
    private val udpHelper = UDPHelper(ValsavoApplication.context, 9988)

    /**
     * A var because a cancelled scope cannot launch again, so startSmartConfig replaces it on
     * every run.
     */
    private var scope =
        CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("SmartConfig"))

    private var elianNative: ElianNative? = null

    private var soundJob: Job? = null

    private var timeoutJob: Job? = null

    /**
     * Null when the sound-wave library failed to init; stopSmartConfig also nulls it, so
     * startSmartConfig rebuilds it. The first read of isSoundWaveEnabled here runs its lazy init
     * and throws out of the constructor if that init fails.
     */
    private var soundWaveSender = if (isSoundWaveEnabled) {
        SoundWaveSender.getInstance()
            .with(mContext)
            .setWifiSet(ssid, this.password)
            .setPort(6611)
    } else {
        null
    }

    /**
     * timeout is in seconds.
     */
    fun startSmartConfig(timeout: Long) {
        soundJob?.cancel()
        timeoutJob?.cancel()

        // Cancels the previous run's scope so its Elian ticker and sound reply work stop before
        // new ones start.
        scope.runCatching {
            cancel()
        }
        scope =
            CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("SmartConfig"))

        if (soundWaveSender == null && isSoundWaveEnabled) {
            soundWaveSender = SoundWaveSender.getInstance()
                .with(mContext)
                .setWifiSet(ssid, this.password)
                .setPort(6611)
        }

        sendWiFi()
        sendSound()

        setupCallBack()
        udpHelper.StartListen()

        // The flowOn(Dispatchers.Main) below moves onEach and catch to the main thread, while the
        // ticker itself runs on dispatcherIO.
        timeoutJob = tickerFlow(
            timeout.toDuration(DurationUnit.SECONDS),
            timeout.toDuration(DurationUnit.SECONDS)
        )
            .flowOn(dispatcherIO)
            .onEach {
                // Each step sits in its own runCatching, so a failing stop still lets
                // onCamNotFound run.
                runCatching { stopSmartConfig() }
                    .onFailure { throwable -> Timber.w(throwable) }
                runCatching { resultCallback.onCamNotFound(false) }
                    .onFailure { throwable -> Timber.w(throwable) }
                runCatching { timeoutJob?.cancel() }
            }
            .catch { throwable ->
                Timber.w(throwable)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    private fun setupCallBack() {
        // Built on the main looper, so handleMessage and onCamFound run on the main thread.
        udpHelper.setCallBack(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // bind error
                    1 -> {
                        Timber.w("HANDLER_MESSAGE_BIND_ERROR")
                    }

                    // camera answered
                    2 -> {
                        val bundle = msg.data
                        // A message with what == 2 must carry a contactId string and an
                        // InetAddress under "ip", or this throws.
                        val contactId = bundle.getString("contactId")!!
                        val ipAddress = bundle.getSerializable("ip") as InetAddress
                        // Stops everything before reporting, so the other channel cannot report
                        // the camera again.
                        stopSmartConfig()
                        resultCallback.onCamFound(contactId, ipAddress)
                    }
                }
            }
        })
    }

    private fun proceedSoundWaveResult(result: UDPResult) {
        scope.launch {
            // device id is packed into the answer as a little-endian int
            val naturalId = ByteBuffer.wrap(result.resultData, 16, Int.SIZE_BYTES)
                .order(ByteOrder.LITTLE_ENDIAN)
                .int
            // May need a name lookup, so it runs on the IO scope before the switch to the main
            // thread.
            val address = InetAddress.getByName(result.ip)
            withContext(Dispatchers.Main) {
                // Skips the report if the scope was cancelled in the meantime, for example by a
                // camera already found over UDP.
                if (!isActive) return@withContext
                stopSmartConfig()
                resultCallback.onCamFound(naturalId.toString(), address)
            }
        }
    }

    private fun sendSound() {
        soundJob?.cancel()
        soundJob = scope.launch {
            // The sound is sent 3 s after the start, on the main thread.
            delay(3000)
            withContext(Dispatchers.Main) {
                soundWaveSender?.send(object : ResultCallback() {
                    override fun onNext(result: UDPResult) {
                        proceedSoundWaveResult(result)
                    }
                })
            }
        }
    }

    private fun sendWiFi() {
        if (!isElianEnabled) return

        if (elianNative == null) {
            elianNative = ElianNative()
        }
        // Every 21 s the Elian broadcast is stopped, paused for 20 ms and then restarted.
        tickerFlow(SMARTCONFIG_PERIOD.toDuration(DurationUnit.SECONDS))
            .onEach {
                runCatching {
                    elianNative?.StopSmartConnection()
                    withContext(dispatcherIO) { delay(SMARTCONFIG_OFF_DELAY) }
                }.onFailure { throwable -> Timber.w(throwable) }
                // runCatching also catches the CancellationException thrown by delay, so this
                // rethrows it and stops a cancelled scope from restarting the broadcast.
                currentCoroutineContext().ensureActive()

                runCatching {
                    elianNative?.InitSmartConnection(null, 1, 1)
                    elianNative?.StartSmartConnection(ssid, password, "", 2.toByte())
                }.onFailure { throwable -> Timber.w(throwable) }
            }
            .catch { throwable -> Timber.w(throwable) }
            .flowOn(dispatcherIO)
            .launchIn(scope)
    }

    private fun stopElianConnection() {
        elianNative?.StopSmartConnection()
    }

    /**
     * Cancelling the scope ends the Elian ticker, the timeout and any pending sound-wave reply.
     */
    fun stopSmartConfig() {
        soundWaveSender?.stopSend()
        scope.runCatching {
            cancel()
        }
        soundJob?.cancel()
        timeoutJob?.cancel()
        udpHelper.StopListen()
        stopElianConnection()
        soundWaveSender = null
    }

    companion object {
        /**
         * In seconds.
         */
        private const val SMARTCONFIG_PERIOD = 21L

        /**
         * In milliseconds, as delay is given a Long.
         */
        private const val SMARTCONFIG_OFF_DELAY = 20L

        /**
         * Runs when the companion is initialised; if it returns false, sendWiFi does nothing.
         */
        private val isElianEnabled = ElianNative.LoadLib()

        /**
         * Writes the app cache dir into the private ROOT_PATH field before init; the result of
         * init decides whether a sender is built.
         */
        private val isSoundWaveEnabled: Boolean by lazy {
            // Set root path setting through reflection.
            val options = EMTMFOptions()
            val rootPathField = EMTMFOptions::class.java.getDeclaredField("ROOT_PATH")
            rootPathField.isAccessible = true
            rootPathField.set(options, ValsavoApplication.context.cacheDir.absolutePath)

            SoundWaveManager.init(ValsavoApplication.context)
        }
    }
}
