/*
 * Queues device commands and delivers them one at a time, first over the local Wi-Fi link and
 * otherwise through HouseUploader. The public send and sendRequest overloads wrap single commands
 * into one-entry maps. They split any payload whose Gson JSON reaches MAX_COMMAND_SYMBOLS into
 * smaller maps, then push the results into an unlimited channel. One collector, started in the
 * init block, drains that channel in order, pauses between back-to-back requests for the same
 * device, and logs failures without stopping. In demo mode, commands go to the demo service and
 * skip the queue.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.Gson
import com.valsavo.client.Di
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.di.interfaces.IRequestManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.user.DemoRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

object RequestManager : IRequestManager {
    /**
     * SupervisorJob keeps one failed coroutine launched by sendRequest from cancelling the others
     * in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("RequestManagerScope"))
    private val requestCounter = AtomicLong(0)
    private val gson by Di.inject<Gson>()
    private val houseManager by Di.inject<HouseManager>()
    private val wifiDeviceManager by Di.inject<WifiDeviceManager>()

    /**
     * A command whose JSON length is at least this is split, and each chunk's JSON stays within
     * roughly this size.
     */
    private const val MAX_COMMAND_SYMBOLS = 350
    private const val REQUEST_SEND_DEBOUNCE = 100L
    /**
     * With UNLIMITED capacity, send never suspends, so requests reach the collector in the order
     * their send calls ran.
     */
    private val requestChannel = Channel<Request>(Channel.UNLIMITED)

    init {
        // Only the single collector below reads and writes this, one request at a time, so it
        // needs no locking; it holds the previous request so repeats for the same device can be
        // detected.
        var lastRequest: Request? = null
        val requestsChannelScope = CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("requestsChannelScope"))
        requestChannel.receiveAsFlow()
            .onEach { request ->
                // Debounce consecutive requests to the same device
                if (lastRequest != null && lastRequest?.naturalId == request.naturalId) {
                    delay(REQUEST_SEND_DEBOUNCE)
                }
                lastRequest = request

                // Ordinary failures are only logged so the collector keeps draining the channel,
                // while cancellation is rethrown so the collection can end.
                try {
                    sendRequestToDevice(request.naturalId, request.request)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.tag("[RequestManager]").w(e)
                }
            }
            .catch { Timber.tag("[RequestManager]").w(it) }
            .launchIn(requestsChannelScope)
    }

    /**
     * Tries the local link first and falls back to remote only when the device isn't local or
     * sendCommand returns false. A device stored in the active house with class cc_sub gets no
     * remote command.
     */
    private suspend fun sendRequestToDevice(naturalId: String, request: LinkedHashMap<String, Any>) {
        if (wifiDeviceManager.isLocal(naturalId) && wifiDeviceManager.sendCommand(naturalId, request)) return

        val dao = Di.inject<DeviceDao>()
        val device = dao.value.getDevicesByNaturalId(naturalId, houseManager.requireActiveHouse().id).firstOrNull()
        if (device?.deviceClass == DeviceClass.cc_sub.type) {
            Timber.tag("[RequestManager]").e("Устройство записано на цу - поэтому команду на него не отправляем: id ${device?.id} }")
            return
        }

        Timber.tag("[RequestManager]").e("send remote: id ${device?.id} ${request.map { "${it.key}: ${it.value}," }}")
        // This mutates the queued map, which for an unsplit command is the caller's own map.
        request.remove("type")
        HouseUploader.controlDevice(device, request)
    }

    override suspend fun send(naturalId: String, request: LinkedHashMap<String, Any>) {
        Timber.tag("[RequestManager]").e("send: id $naturalId ${request.map { "${it.key}: ${it.value}," }}")
        if (HouseManager.DEMO) {
            DemoRepository.demoDeviceService?.sendCommand(naturalId, LinkedHashMap<String, Any?>(request))
            return
        }
        val requestJson = gson.toJson(request)
        // For example, two short flags serialise to far fewer than 350 characters and are queued
        // whole, while a 400-character payload goes through the loop below.
        if (requestJson.length < MAX_COMMAND_SYMBOLS) {
            requestChannel.send(Request(naturalId, request))
        } else {
            // Split the request into chunks that fit into MAX_COMMAND_SYMBOLS
            val keys: Set<String> = request.keys
            var tmpRequest = linkedMapOf<String, Any>()
            val readyRequests: MutableList<LinkedHashMap<String, Any>> = LinkedList()
            // Keys are visited in insertion order, so chunks keep the original order. For example,
            // if the current chunk's JSON is 345 characters, an entry costing 10 fails the test
            // because 355 > 350, so the chunk is closed and the entry starts a new one. An entry
            // larger than the limit by itself still goes into a fresh chunk unchecked.
            for (key in keys) {
                // JSON size of one entry as Gson writes it, plus 1 for the separating comma.
                // For example, "on" = true gives 9 + 1 = 10.
                val symbolsCountInKeyValue = gson.toJson(mapOf(key to request[key])).length - 1
                val tmpRequestJson = gson.toJson(tmpRequest)
                if (symbolsCountInKeyValue + tmpRequestJson.length <= MAX_COMMAND_SYMBOLS) {
                    request[key]?.let { tmpRequest[key] = it }
                } else {
                    // The check avoids queuing an empty map when the very first key is already too
                    // large, since then the chunk is still {} here.
                    if (tmpRequest.isNotEmpty()) readyRequests.add(tmpRequest)
                    tmpRequest = linkedMapOf()
                    request[key]?.let { tmpRequest[key] = it }
                }
            }

            // Flushes the last, partly filled chunk.
            if (tmpRequest.isNotEmpty()) {
                readyRequests.add(tmpRequest)
            }

            // All chunks share one naturalId, so the collector spaces them by
            // REQUEST_SEND_DEBOUNCE.
            readyRequests.forEach { readyRequest -> requestChannel.send(Request(naturalId, readyRequest)) }
        }
    }

    /**
     * Returns false without trying when the device isn't local; skips the queue, the chunking and
     * the debounce.
     */
    suspend fun sendLocalRequestToDevice(naturalId: String, request: LinkedHashMap<String, Any>): Boolean {
        val isSend: Boolean

        if (wifiDeviceManager.isLocal(naturalId)) {
            Timber.tag("[RequestManager]").e("sendRequestToDevice local ${Throwable().printStackTrace()}")
            Timber.tag("[RequestManager]").d("send command local - $request")
            isSend = wifiDeviceManager.sendCommand(naturalId, request)
        } else isSend = false

        return isSend
    }

    /**
     * Goes straight to controlDeviceSuspend without the queue, the local attempt or the cc_sub
     * check, and removes type from the caller's map.
     */
    suspend fun sendRemoteRequestToDevice(naturalId: String, request: LinkedHashMap<String, Any>): Boolean {
        Timber.tag("[RequestManager]").e("sendRequestToDevice remote ${Throwable().printStackTrace()}")
        Timber.tag("[RequestManager]").d("send command remote - $request")
        request.remove("type")
        return HouseUploader.controlDeviceSuspend(naturalId, request)
    }

    /**
     * The returned Job finishes once the request is queued or handed to the demo service, not when
     * the device acts on it.
     */
    override fun sendRequest(naturalId: String, request: LinkedHashMap<String, Any>): Job {
        return scope.launch { send(naturalId, request) }
    }

    /**
     * Each typed overload builds a one-entry map and reuses the general send, so chunking, demo
     * mode and queuing apply the same way.
     */
    override suspend fun send(naturalId: String, command: String, value: Boolean) {
        val request = LinkedHashMap<String, Any>()
        request[command] = value
        send(naturalId, request)
    }

    override suspend fun send(naturalId: String, command: String, value: Int) {
        val request = LinkedHashMap<String, Any>()
        request[command] = value
        send(naturalId, request)
    }

    override suspend fun send(naturalId: String, command: String, value: Float) {
        val request = LinkedHashMap<String, Any>()
        request[command] = value
        send(naturalId, request)
    }

    override suspend fun send(naturalId: String, command: String, value: String) {
        val request = LinkedHashMap<String, Any>()
        request[command] = value
        send(naturalId, request)
    }

    /**
     * Same as the suspend overloads, but runs in scope and returns the Job at once.
     */
    override fun sendRequest(naturalId: String, command: String, value: Boolean): Job = scope.launch {
        val request = LinkedHashMap<String, Any>()
        request[command] = value
        send(naturalId, request)
    }

    override fun sendRequest(naturalId: String, command: String, value: Int): Job = scope.launch {
        val request = LinkedHashMap<String, Any>()
        request[command] = value
        send(naturalId, request)
    }

    override fun sendRequest(naturalId: String, command: String, value: Float): Job = scope.launch {
        val request = LinkedHashMap<String, Any>()
        request[command] = value
        send(naturalId, request)
    }

    override fun sendRequest(naturalId: String, command: String, value: String): Job = scope.launch {
        val request = LinkedHashMap<String, Any>()
        request[command] = value
        send(naturalId, request)
    }

    /**
     * Hands out the shared counter itself; nothing in this object increments it.
     */
    fun getRequestId() = requestCounter
    val requestManagerScope: CoroutineScope get() = scope

    /**
     * Pairs a target device with one payload, which is either the whole original map or one chunk
     * of it.
     */
    private data class Request(
        val naturalId: String,
        val request: LinkedHashMap<String, Any>
    )
}
