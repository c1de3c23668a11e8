/*
 * Listens for UDP broadcasts from Wi-Fi devices on the local network and opens a WebSocket on port
 * 80 to each device that belongs to the active house. Before state messages are accepted, each
 * connection goes through a handshake and key exchange. The search thread feeds onDiscoverDevice,
 * which either connects a known device or passes the device to exactly one discovery callback.
 * onText then routes each incoming frame: handshake and key messages set the seeds and key, and
 * signed state messages are verified, applied to the device and passed on through sendMessage.
 * deviceBySocket and socketByNaturalId together describe the live connections, so they are filled
 * together in handleCustomHandshake and emptied together in disconnectSocket. Whenever the active
 * house changes, devices outside it are disconnected unless editing mode is on.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.neovisionaries.ws.client.PayloadGenerator
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.UnknownWiFiDevice
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.factory.LocalDeviceFactory
import com.valsavo.client.modules.dev.settings.LogSettings
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.base.BaseWebSocketListener
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.di.interfaces.IWifiDeviceManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.net.ConnectException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * The manager is itself the listener added to every socket it creates, so one object receives all
 * socket events and tells connections apart by the WebSocket argument.
 */
class WifiDeviceManager(private val houseManager: HouseManager) : BaseWebSocketListener(), IWifiDeviceManager {

    interface CurrentWifiListener {
        /**
         * Looked up by natural id in currentWifiListeners and called from handleDeviceParamsUpdate
         * when a state update carries an SSID that is not marked as accepted.
         */
        fun receivedSsid(ssid: String)
    }

    /**
     * Список Wi-Fi сетей.
     */
    interface ScannedWifisListener {
        /**
         * Receives the list that the device's getScannedWifis builds, delivered when a state
         * update reports wifi:scan:start as false.
         */
        fun wifisScanned(wifis: List<Triple<String, Int, Int>>)
    }

    /**
     * Выполняется при обнаружении нового Wi-Fi устройства.
     */
    interface WifiDiscoverCallback {
        /**
         * Last choice in onDiscoverDevice: reached only for a device that is not in the active
         * house, not a known camera, and only while no unknown-camera callback is set. It is
         * invoked from a scope2 coroutine, not the main thread.
         */
        fun onDeviceDiscovered(device: WifiDevice)
    }

    /**
     * Выполняется при обнаружении устройства-камеры.
     */
    interface INewCamDiscoverCallback {
        /**
         * The same interface backs two fields: one for cameras found in the active house and one
         * that receives any other unmatched device.
         */
        fun onINewDiscovered(camera: WifiDevice)
    }

    /**
     * Вызывается на этапах рукопожатия и получения ключа Wi-Fi устройства.
     */
    interface WifiKeyCallback {
        /**
         * Called after a key message has been decoded and the handshake sent; ip is the device's
         * deviceIp, or the socket host when that is null.
         */
        fun onKeyResolved(ip: String, device: WifiDevice)

        /**
         * Called when the active house has no entry for the device, or the entry's key is -1; a
         * current-key request follows right after.
         */
        fun onHandshake(device: WifiDevice)
        /**
         * Called before the stored key is copied onto the device and the handshake is sent.
         */
        fun onHandshakeDeviceInHouse(device: WifiDevice)
    }

    companion object {
        const val LOG_EVENT = false

        /**
         * Used as the ping interval, so every socket sends a JSON ping frame every 3 s.
         */
        private const val PING_TIMEOUT_MS = 3000
        /**
         * Passed to createSocket as the connection timeout.
         */
        private const val PONG_TIMEOUT_MS = 4000
        /**
         * Read timeout applied by the WebSocketFactory to each socket it creates.
         */
        private const val SOCKET_TIMEOUT = 20000
        private const val SERVER_CONNECT_TIMEOUT_MS = 10000

        /**
         * Held in the companion, so the flag is shared by every instance; while it is true,
         * disconnects with the reason "House update" are skipped.
         */
        private var editingMode: Boolean = false
        var isEditingMode: Boolean
            get() = editingMode
            set(value) {editingMode = value}
    }

    /**
     * Blocking UDP receiver running on its own thread; startListeningWifiDevices keeps at most one
     * running through searchThread.
     */
    private inner class DeviceSearchThread : Thread() {
        /**
         * Cleared by stopSearch; the loop only checks it between packets, so a pending receive
         * ends when the socket is closed.
         */
        private var running = true
        private var socket: DatagramSocket? = null
        private var packet: DatagramPacket? = null
        /**
         * A fresh 1024-byte buffer is allocated for each packet; a longer datagram is truncated to
         * that size by DatagramSocket.
         */
        private lateinit var receiveData: ByteArray

        private val broadcastAddress = "255.255.255.255"
        /**
         * Port on which broadcasts are received, bound on all local addresses.
         */
        private val broadcastPort = 12345

        /**
         * The socket is closed first because a blocked DatagramSocket.receive does not react to
         * interrupt; the close makes it throw, which exits run. join waits at most 500 ms and then
         * returns even if the thread is still alive.
         */
        fun stopSearch() {
            socket?.close()
            socket = null
            packet = null
            running = false
            interrupt()
            try {
                join(500)
            } catch (e: InterruptedException) {
                Timber.tag("[WifiWebSocket]").e(e)
            }
        }

        override fun run() {
            try {
                // The socket is created unbound so reuseAddress can be set before bind, letting
                // the port be bound again quickly after a restart.
                socket = DatagramSocket(null).also { it.reuseAddress = true }
                socket?.bind(InetSocketAddress(broadcastPort))
                while (running) {
                    receiveData = ByteArray(1024)
                    packet = DatagramPacket(receiveData, receiveData.size)
                    // Blocks until a datagram arrives or the socket is closed.
                    socket?.receive(packet)
                    val receivedData = packet?.data ?: continue
                    // packet.length is the number of bytes actually received, so only that prefix
                    // of the buffer is decoded.
                    val message = packet?.let { String(receivedData, 0, it.length) }
                    if (message != null) {
                        try {
                            // A payload that is not a JSON object throws here; the inner catch
                            // logs it, and the loop keeps listening.
                            val map = ConcurrentHashMap(gson.fromJson(message, mapType) as Map<String, Any>)
                            // Packets that carry no online flag are treated as online.
                            if (!map.containsKey("online")) { map["online"] = true }
                            val id = map["dev:id"] as? String
                            // Reuses the device object DeviceManager already holds for this id,
                            // and otherwise builds a new one from dev:type and the whole packet
                            // map.
                            val device = DeviceManager.getRemoteWifiDevice(id) ?: LocalDeviceFactory.create(map["dev:type"].toString(), map)
                            // The sender's address goes into deviceIpState; onDiscoverDevice
                            // prefers deviceIp when that is set.
                            device.deviceIpState = packet?.address?.hostAddress
                            // Devices with an empty natural id are dropped silently.
                            if (device.naturalId.isNotEmpty()) {
                                onDiscoverDevice(device)
                            }
                        } catch (e: Exception) {
                            Timber.tag("[WifiWebSocket]").e(e)
                        }
                        // Pauses 300 ms after every text packet, including ones that failed to
                        // parse, and datagrams arriving meanwhile wait in the socket buffer. An
                        // interrupt during the sleep throws, which ends the loop through the outer
                        // catch.
                        sleep(300)
                    }
                }
            } catch (e: Exception) {
                Timber.tag("[WifiWebSocket]").e(e)
            } finally {
                socket?.close()
                socket = null
            }
        }
    }

    /**
     * Non-null while listening; start and stop use it so that only one search thread exists at a
     * time.
     */
    private var searchThread: DeviceSearchThread? = null

    /**
     * Set through setWifiKeyCallback; it is told about handshake progress and resolved keys.
     */
    internal var wifiKeyCallback: WifiKeyCallback? = null
    internal var wifiDiscoverCallback: WifiDiscoverCallback? = null
    private var iNewCamDiscoverCallback: INewCamDiscoverCallback? = null
    private var unknownINewCamDiscoverCallback: INewCamDiscoverCallback? = null

    /**
     * The socket-to-device map is the source of truth for live devices; an entry appears only
     * after a handshake message has been handled.
     */
    private val deviceBySocket = ConcurrentHashMap<WebSocket, WifiDevice>()
    /**
     * Reverse index used by sendCommand, removeDevice and getDeviceById; it must be updated in
     * step with deviceBySocket.
     */
    private val socketByNaturalId = ConcurrentHashMap<String, WebSocket>()
    /**
     * One listener per natural id; registering again for the same id replaces the earlier
     * listener.
     */
    private val scannedWifisListeners = HashMap<String, ScannedWifisListener>()
    private val currentWifiListeners = HashMap<String, CurrentWifiListener>()
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the others in the scope.
     */
    private val scope2 = CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("WifiDeviceManagerScope"))
    private val jsonParser = JsonParser()
    /**
     * Holds one pending connect job per IP; every access is inside
     * synchronized(unauthorizedJobsByIp).
     */
    private val unauthorizedJobsByIp = LinkedHashMap<String, Job>()

    init {
        // For each distinct non-null active house, the house's device list is loaded once, and
        // every connected socket whose device is not in it is disconnected. Iteration runs over a
        // copy because disconnectSocket removes entries from the live map.
        houseManager.activeHouseChanges()
            .flowOn(dispatcherIO + CoroutineName("WifiDeviceManagerActiveHouseChanges"))
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { house ->
                    WiFiEntityRepository.allHouseDevices(house.id).first().run {
                    val deviceBySocket = deviceBySocket.toMap()
                    deviceBySocket.forEach { (ws, _) ->
                        if (!this.map { x -> x.naturalId }.contains(deviceBySocket[ws]?.naturalId)) {
                            disconnectSocket(ws, "House update")
                        }
                    }
                }
            }.launchIn(scope2)
    }

    /**
     * Compares the id reported in the handshake with the natural id of the device stored for the
     * socket. On a mismatch it asks the repository to rename the entry and returns true; otherwise
     * it returns false.
     */
    private suspend fun changeIdIfNeeded(ws: WebSocket, handshakeMap: Map<String, Any>): Boolean {
        val device = deviceBySocket[ws] ?: return false
        if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d("handshakeMap[\"dev:id\"] ${handshakeMap["dev:id"]} device.deviceId ${device.naturalId}")
        // A handshake without dev:id never triggers a rename.
        if (handshakeMap["dev:id"] == null) return false
        if (device.naturalId != handshakeMap["dev:id"]) {
            if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d("При хендшейке различаются id у записанного устройства и локального")
            WiFiEntityRepository.deviceIdChanged(device.naturalId, handshakeMap["dev:id"] as String)
            return true
        }
        return false
    }

    /**
     * If a socket to this host already exists, no new connection is made, and keyIfFound only asks
     * that device for its current key. Otherwise a connection attempt is scheduled.
     */
    private fun connectUnauthorizedDevice(ip: String, keyIfFound: Boolean) {
        for (socket in deviceBySocket.keys) {
            if (socket.uri.host == ip) {
                if (keyIfFound) socket.sendText("{\"type\":\"currentKeyRequest\"}")
                return
            }
        }
        synchronized(unauthorizedJobsByIp) {
            // Cancelling the earlier job lets only the newest request for an IP proceed; together
            // with the 500 ms delay, two discoveries of the same IP within half a second lead to
            // one connection attempt.
            unauthorizedJobsByIp[ip]?.cancel()
            unauthorizedJobsByIp[ip] = scope2.launch {
                try {
                    delay(500)
                    Timber.tag("[WifiWebSocket]").d("create socket ws://$ip:80/")
                    val factory = WebSocketFactory().apply { socketTimeout = SOCKET_TIMEOUT }
                    val newSocket = factory.createSocket("ws://$ip:80/", PONG_TIMEOUT_MS)
                    // Registering the manager as listener routes the socket's connect, text and
                    // disconnect events to the overrides below.
                    newSocket.addListener(this@WifiDeviceManager)
                    newSocket.pingInterval = PING_TIMEOUT_MS.toLong()
                    newSocket.pingPayloadGenerator = PayloadGenerator { "{\"type\":\"ping\"}".toByteArray() }
                    // Every connection carries the current user id as a request header.
                    newSocket.addHeader("user_id", UserSettingsRepository.getUserId())
                    try {
                        // Nothing is sent after connecting; the exchange continues when the
                        // device's messages arrive in onText.
                        newSocket.connect()
                    } catch (e: Exception) {
                        when (e) {
                            is ConnectException, is WebSocketException -> {
                                // On a refused connection or a WebSocket error, the method waits 1
                                // s and calls itself again, which schedules a fresh job; retries
                                // go on, about every 1.5 s, for as long as these errors recur. Any
                                // other exception is only logged.
                                delay(1000)
                                connectUnauthorizedDevice(ip, keyIfFound)
                            }
                            else -> {}
                        }
                        if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d(e)
                    }
                } catch (e: Exception) {
                    if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d(e)
                }
            }
        }
    }

    /**
     * Builds type and seed in insertion order, signs the JSON text of those two fields, then
     * appends sign and sends. The sign covers the text without the sign field, so the order of
     * these steps matters. The !! throws if a helper returns null.
     */
    private fun sendHandshake(ws: WebSocket, unauthorizedDevice: WifiDevice) {
        val hex = SignatureHelper.getHecFromDec(unauthorizedDevice.rxSeed)
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["type"] = "handshake"
        params["seed"] = hex!!
        val sign = SignatureHelper.getQuerySign(unauthorizedDevice, gson.toJson(params))
        params["sign"] = sign!!
        ws.sendText(gson.toJson(params))
    }

    /**
     * Returns a new map with type first (defaulting to data when absent), followed by the
     * remaining entries in their original order. Example: {a:1, type:x} becomes {type:x, a:1}. The
     * caller's map loses its type entry as a side effect.
     */
    private fun putTypeFirst(request: LinkedHashMap<String, Any>): LinkedHashMap<String, Any> {
        val type = request["type"] ?: "data"
        val sorted: MutableMap<String, Any> = LinkedHashMap()
        sorted["type"] = type
        request.remove("type")
        sorted.putAll(request)
        return sorted as LinkedHashMap<String, Any>
    }

    /**
     * Runs on scope2. A handshake without dev:type is ignored and leaves the socket unregistered.
     * txSeed comes from the device's seed and rxSeed is a new salt, so each connection starts its
     * own sequence.
     */
    private fun handleCustomHandshake(ws: WebSocket, handshakeMap: Map<String, Any>) = scope2.launch {
        try {
            val paramsMap = ConcurrentHashMap(handshakeMap)

            val type = paramsMap["dev:type"] as String? ?: return@launch
            val id = paramsMap["dev:id"] as? String

            if (!paramsMap.containsKey("online")) paramsMap["online"] = true

            val device = DeviceManager.getRemoteWifiDevice(id) ?: LocalDeviceFactory.create(type, paramsMap)

            device.txSeed = SignatureHelper.getDecFromHex(paramsMap["seed"] as String?)
            device.rxSeed = SignatureHelper.getNewSalt()
            device.deviceIpState = ws.uri.host

            // Registration happens before the house lookup so that a later key message or signed
            // update can find the device.
            deviceBySocket[ws] = device
            socketByNaturalId[device.naturalId] = ws

            // With no active house, the device stays registered but gets neither a handshake nor a
            // key request.
            val activeHouse = houseManager.getActiveHouse() ?: return@launch
            val d: WifiDeviceEntity? = try {
                WiFiEntityRepository.getFirstActualDevice(device.naturalId, activeHouse.id)
            } catch (e: Exception) {
                Timber.tag("[WifiWebSocket]").e(e); null
            }

            // A stored key of -1 counts as no key, so the device is asked for its current key
            // instead.
            if (d != null && d.key != -1L) {
                wifiKeyCallback?.onHandshakeDeviceInHouse(device)
                device.key = d.key
                if (device is UnknownWiFiDevice) device.onCmd = d.brandName ?: ""
                sendHandshake(ws, device)
            } else {
                Timber.tag("[WifiWebSocket]").d("в доме нет устройства с таким id ${ws.uri.host} ")
                wifiKeyCallback?.onHandshake(device)
                ws.sendText("{\"type\":\"currentKeyRequest\"}")
            }
            changeIdIfNeeded(ws, paramsMap)
        } catch (e: NullPointerException) {
            Timber.tag("[WifiWebSocket]").e(e)
        }
    }

    /**
     * Picks exactly one outcome, in priority order: a device already in the house is connected;
     * otherwise a known camera goes to the camera callback; otherwise the unknown-camera callback
     * gets it if set; otherwise the generic discovery callback. A repository error is logged and
     * falls through to the next check.
     */
    private fun onDiscoverDevice(device: WifiDevice) = scope2.launch {
        val activeHouse = houseManager.getActiveHouse() ?: return@launch
        try {
            // A null result from hasDevice is treated as not in the house.
            if (WiFiEntityRepository.hasDevice(activeHouse.id, device.naturalId) == true) {
                val ip = device.deviceIp ?: device.deviceIpState
                // Connects without asking for the key, because a stored key is expected to be
                // found during the handshake.
                ip?.let { connectUnauthorizedDevice(it, false)  }
                return@launch
            }
        } catch (e: Exception) { Timber.tag("[WifiWebSocket]").e(e) }

        try {
            val iNewCam = INewCamRepository.getCameraByNaturalId(device.naturalId, activeHouse.id)
            if (iNewCam != null) {
                Timber.tag("[WifiWebSocket]").d("onDiscoverDevice iNewCamDiscoverCallback?.onINewDiscovered ip ${device.deviceIp} id ${device.naturalId} ")
                iNewCamDiscoverCallback?.onINewDiscovered(device)
                return@launch
            }
        } catch (e: Exception) {
            Timber.tag("[WifiWebSocket]").e(e)
        }

        if (unknownINewCamDiscoverCallback != null) {
            Timber.tag("[WifiWebSocket]").d("onDiscoverDevice unknownINewCamDiscoverCallback?.onINewDiscovered ip ${device.deviceIp} id ${device.naturalId} ")
            unknownINewCamDiscoverCallback?.onINewDiscovered(device)
            return@launch
        }

        if (wifiDiscoverCallback != null) {
            Timber.tag("[WifiWebSocket]").d("onDiscoverDevice wifiDiscoverCallback?.onDeviceDiscovered ip ${device.deviceIp} id ${device.naturalId} ")
            wifiDiscoverCallback?.onDeviceDiscovered(device)
            return@launch
        }
    }

    private fun handleKeyMessage(ws: WebSocket, keyMap: Map<String, Any>) {
        // With no key in the message the device is asked again. With a key present, the hex value
        // is converted and stored, the handshake is signed with it, and then the callback fires.
        // Nothing happens for an unregistered socket.
        val encodedKey = keyMap["key"] as String?
        if (encodedKey == null) {
            ws.sendText("{\"type\":\"currentKeyRequest\"}")
            return
        }
        deviceBySocket[ws]?.let { device ->
            val ip = deviceBySocket[ws]?.deviceIp ?: ws.uri.host
            val decKey = SignatureHelper.getDecFromHex(encodedKey)
            device.key = decKey
            sendHandshake(ws, device)
            wifiKeyCallback?.onKeyResolved(ip!!, device)
        }
    }

    private fun handleUnauthorized(ws: WebSocket) {
        // The socket is closed with this reason and the device is reported offline.
        disconnectSocket(ws, "Unauthorized device")
    }

    /**
     * Reached only after verifySignature succeeds. Messages lacking a data.currentState object are
     * ignored.
     */
    private fun handleDeviceParamsUpdate(ws: WebSocket, jsonObject: JsonObject) = scope2.launch {
        val device = deviceBySocket[ws] ?: return@launch
        val json = runCatching {
            jsonObject["data"].asJsonObject["currentState"].asJsonObject
        }.getOrNull() ?: return@launch

        val syncEnd = json["syncEnd"]?.asBoolean
        val currentState = gson.fromJson(json, mapType) as Map<String, Any>
        val currentConcurrentState = ConcurrentHashMap(currentState)
        val accept = currentConcurrentState["wifi:accept"] as? Boolean
        val ssid = (currentConcurrentState["wifi:ssid"] as? String) ?: device.wifiSsid

        // Example: wifi:accept false with wifi:ssid Home notifies Home. When the message has no
        // SSID, the device's stored wifiSsid is reported instead.
        if (accept != true && ssid != null) {
            notifyReceivedSsid(device.naturalId, ssid)
        }

        val startScan = currentConcurrentState["wifi:scan:start"] as? Boolean
        // The scan list is read from the device's current state as it stands before this message
        // is applied below.
        if (startScan != null && !startScan) {
            val scannedWifis = device.getScannedWifis(device.currentState)
            notifyWifisScanned(device.naturalId, scannedWifis)
        }

        if (!currentConcurrentState.containsKey("online")) currentConcurrentState["online"] = true

        // State is applied before forwarding, so sendMessage sees the device already updated, or
        // renamed when the id changed.
        updateDeviceState(device, currentConcurrentState, syncEnd)

        sendMessage(device.naturalId, ConcurrentHashMap(currentConcurrentState))
    }

    private fun notifyReceivedSsid(naturalId: String, ssid: String) {
        currentWifiListeners[naturalId]?.receivedSsid(ssid)
    }

    /**
     * A "House update" disconnect is skipped in editing mode. Otherwise the device is removed,
     * marked offline locally and through sendMessage, its natural-id mapping is dropped, and the
     * socket is closed. A repeat call, such as from onDisconnected, finds no device and only
     * disconnects.
     */
    private fun disconnectSocket(ws: WebSocket?, reason: String? = null) {
        if (ws == null) return

        if((reason == "House update") && editingMode) {
            return
        }

        val device = deviceBySocket.remove(ws)
        if (device != null) {
            val onlineMap = ConcurrentHashMap<String, Any>()
            onlineMap["online"] = false
            device.updateCurrentState(onlineMap)
            sendMessage(device.naturalId, onlineMap)
            socketByNaturalId.remove(device.naturalId)
        }
        ws.disconnect(reason)
    }

    private fun notifyWifisScanned(naturalId: String, scannedWifis: List<Triple<String, Int, Int>>) {
        scannedWifisListeners[naturalId]?.wifisScanned(scannedWifis)
    }

    /**
     * An unregistered socket is disconnected. The expected sign uses the key, the current rxSeed
     * and the raw query, and a match advances rxSeed by one. Example: with rxSeed 41, a message
     * signed with 41 passes, and the next must use 42. Any mismatch disconnects.
     */
    private fun verifySignature(ws: WebSocket, text: String, sign: String?): Boolean {
        val device = deviceBySocket[ws]
        if (device == null) {
            if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d("Signature fail: device not found")
            disconnectSocket(ws, "Signature fail: device not found")
            return false
        }
        val rawQuery = SignatureHelper.rawQuery(text)
        val expected = SignatureHelper.calculateSign(device.key, device.rxSeed, rawQuery)
        if (expected == sign) { device.rxSeed += 1; return true }
        if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d("Signature response fail")
        disconnectSocket(ws, "Signature response fail")
        return false
    }

    /**
     * Передать устройству текущее время для часов RTC, если оно не подключено к серверу.
     */
    private suspend fun sendRtcTimeIfOffline(device: WifiDevice) {
        // Time is sent in whole seconds; for example, 12,345 ms becomes 12. sendCommand returns
        // false if the device has disconnected by then.
        if (!device.serverOnline) {
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["type"] = "data"
            params["rtc_time:update"] = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            sendCommand(device.naturalId, params as LinkedHashMap<String, Any>)
        }
    }

    private suspend fun updateDeviceState(device: WifiDevice, map: ConcurrentHashMap<String, Any>, syncEnd: Boolean?) {
        // When the reported id differs, the repository entry is renamed and this message's state
        // is not applied.
        if (map["dev:id"] != null && device.naturalId != map["dev:id"]) {
            WiFiEntityRepository.deviceIdChanged(device.naturalId, map["dev:id"] as String)
            return
        }
        device.updateCurrentState(map)

        if (syncEnd != null) {
            device.isSyncEnd = syncEnd
            // Only syncEnd true schedules the RTC time, 10 s later, in a separate coroutine, so
            // this method does not wait for it.
            if (syncEnd) {
                scope2.launch {
                    delay(10000)
                    sendRtcTimeIfOffline(device)
                }
            }
        }
    }

    fun connectByIp(ip: String, orKey: Boolean) {
        connectUnauthorizedDevice(ip, orKey)
    }

    fun disconnectAllDevices() {
        // Iterates a copy because disconnectSocket removes entries from both maps.
        val servers = ArrayList(socketByNaturalId.values)
        for (ws in servers) {
            disconnectSocket(ws, "Disconnect all devices maybe for call")
        }
    }

    fun getDeviceById(naturalId: String): WifiDevice? {
        // An unknown id fails the !! lookup, and runCatching turns that into null.
        return runCatching { deviceBySocket[socketByNaturalId[naturalId]!!] }.getOrNull()
    }

    /**
     * Returns a snapshot; later connects and disconnects do not change the returned list.
     */
    fun getDevices(): ArrayList<WifiDevice> {
        return ArrayList<WifiDevice>(deviceBySocket.values)
    }

    fun isLocal(naturalId: String?): Boolean {
        if (naturalId == null)return false
        val socket = socketByNaturalId[naturalId]
        // True only when both maps agree that the device is connected.
        return socket != null && deviceBySocket[socket] != null
    }

    override fun onConnectError(
        websocket: WebSocket,
        cause: WebSocketException?
    ) {
        // Failed connects usually have no registered device, so this mostly just disconnects the
        // socket.
        disconnectSocket(websocket,"Connection error")
    }

    override fun onConnected(
        websocket: WebSocket,
        headers: Map<String, List<String>>?
    ) {
        if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d("Connected: ${websocket.uri}")
    }

    override fun onDisconnected(
        websocket: WebSocket,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean
    ) {
        if (clientCloseFrame != null) {
            Timber.tag("[WifiWebSocket]")
                .e("onDisconnected!!!!! ${websocket.uri.host}  ${clientCloseFrame.closeCode} - ")
        }
        if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d(
            "Disconnected: ${websocket.uri.host} " +
                    "Server Close code: ${serverCloseFrame?.closeCode} " +
                    "Client Close code: ${clientCloseFrame?.closeCode}"
        )
        if (clientCloseFrame != null && LogSettings.isLogLocalWifiEvents()) {
            Timber.tag("[WifiWebSocket]")
                .d("Code: ${clientCloseFrame.closeCode} Reason: ${clientCloseFrame.closeReason}")
        }
        // No reason is passed, so the editing-mode check never blocks this cleanup.
        disconnectSocket(websocket)
    }

    override fun onText(ws: WebSocket, text: String) {
        val ip = deviceBySocket[ws]?.deviceIp ?: ws.uri.host
        if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d("<== [$ip] $text")
        // Text that is not a JSON object throws here, and nothing in this method catches it.
        val jsonObject = jsonParser.parse(text).asJsonObject

        // Every JSON-RPC message must carry a valid sign; update_status and sync_status params go
        // to onUpdateRf868DeviceMessage.
        if (jsonObject["jsonrpc"]?.asString == "2.0") {
            val sign = jsonObject["sign"]?.asString
            val signIsAccepted = verifySignature(ws, text, sign)

            if (signIsAccepted) {
                when(jsonObject["method"]?.asString){
                    "update_status", "sync_status" -> {
                        jsonObject["params"]?.asJsonObject?.let {
                            onUpdateRf868DeviceMessage(it)
                        }
                    }
                    else -> Timber.tag("[WifiWebSocket]").w("JSONRPC not parseText ${jsonObject["method"]?.asString}")
                }
            } else {
                Timber.tag("[WifiWebSocket]").w("not signIsAccepted $sign - $text")
            }
        }
        else {
            // Key, handshake and unauthorized messages are accepted unsigned; deviceParamsUpdate
            // must pass verifySignature, and a failure has already disconnected the socket. Other
            // types are only logged.
            val type = jsonObject["type"]?.asString
            val sign = jsonObject["sign"]?.asString
            when (type) {
                "key" -> {
                    val keyMap = gson.fromJson(jsonObject, mapType) as Map<String, Any>
                    handleKeyMessage(ws, keyMap)
                    return
                }
                "handshake" -> {
                    val handshakeMap = gson.fromJson(jsonObject, mapType) as Map<String, Any>
                    handleCustomHandshake(ws, handshakeMap)
                    return
                }
                "unauthorized" -> {
                    handleUnauthorized(ws)
                    return
                }
                "deviceParamsUpdate" -> {
                    if (verifySignature(ws, text, sign)) { handleDeviceParamsUpdate(ws, jsonObject) }
                    return
                }
            }
            Timber.tag("[WifiWebSocket]").w("not parseText - $jsonObject")
        }
    }

    fun removeDevice(naturalId: String?) {
        socketByNaturalId[naturalId ?: return]?.let { disconnectSocket(it, "Remove device") }
    }

    /**
     * Returns false when the device has no live socket. Otherwise it signs the JSON with type
     * first, appends sign and sends; true means sent, not acknowledged. The caller's map loses its
     * type entry.
     */
    suspend fun sendCommand(naturalId: String, request: LinkedHashMap<String, Any>): Boolean =
        withContext(dispatcherIO) {
            val ws = socketByNaturalId[naturalId] ?: return@withContext false
            val device = deviceBySocket[ws] ?: return@withContext false
            val params = putTypeFirst(request)
            val sign = SignatureHelper.getQuerySign(device, gson.toJson(params))
            params["sign"] = sign!!
            if (LogSettings.isLogLocalWifiEvents()) Timber.tag("[WifiWebSocket]").d("==> [${device.deviceIp}] $params")
            ws.sendText(gson.toJson(params))
            return@withContext true
        }

    /**
     * Начать прослушку Wi-Fi устройств.
     * Обнаружение устройств идёт по принимаемым UDP-пакетам.
     */
    fun startListeningWifiDevices() {
        // A second call while listening does nothing.
        if (searchThread == null) {
            searchThread = DeviceSearchThread().also { it.start() }
        }
    }

    /**
     * Начать прослушку списка Wi-Fi сетей.
     */
    fun startScanningWifiNetworks(naturalId: String, scannedWifisListener: ScannedWifisListener) {
        // Registering only stores the listener; wifi lists arrive later through
        // handleDeviceParamsUpdate.
        scannedWifisListeners[naturalId] = scannedWifisListener
    }

    /**
     * Завершить прослушку Wi-Fi сетей, к которым подключается устройство.
     */
    fun stopListeningToCurrentWifiNetwork(naturalId: String) {
        currentWifiListeners.remove(naturalId)
    }

    /**
     * Завершить прослушку Wi-Fi устройств.
     */
    fun stopListeningWifiDevices() {
        // Clearing the field allows startListeningWifiDevices to create a fresh thread.
        searchThread?.stopSearch()
        searchThread = null
    }

    /**
     * Завершить прослушку списка Wi-Fi сетей.
     */
    fun stopScanningWifiNetworks(naturalId: String) {
        scannedWifisListeners.remove(naturalId)
    }

    /**
     * Отключить устройства, которых нет в активном доме.
     */
    override suspend fun updateHouse() {
        // Iterates the live map; the ConcurrentHashMap iterator tolerates the removals that
        // disconnectSocket makes. A null from hasDevice also disconnects. In editing mode, every
        // disconnect here is skipped.
        return withContext(dispatcherIO) {
            val house = houseManager.getActiveHouse() ?: return@withContext

            val it = deviceBySocket.entries.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                val device = entry.value

                val exists = WiFiEntityRepository.hasDevice(house.id, device.naturalId)
                if (exists != true) {
                    disconnectSocket(entry.key, "House update")
                }
            }
        }
    }

    /**
     * While this is non-null, every unmatched discovered device goes here, so the generic
     * discovery callback is not reached.
     */
    fun setUnknownINewCamDiscoverCallback(unknownINewCamDiscoverCallback: INewCamDiscoverCallback?) {
        this.unknownINewCamDiscoverCallback = unknownINewCamDiscoverCallback
    }

    fun setWifiDiscoverCallback(localControlCallback: WifiDiscoverCallback?) {
        wifiDiscoverCallback = localControlCallback
    }

    fun setWifiKeyCallback(localControlCallback: WifiKeyCallback?) {
        wifiKeyCallback = localControlCallback
    }

    /**
     * Receives discovered devices that INewCamRepository finds as cameras in the active house.
     */
    fun setiNewCamDiscoverCallback(callback: INewCamDiscoverCallback?) {
        iNewCamDiscoverCallback = callback
    }
}
