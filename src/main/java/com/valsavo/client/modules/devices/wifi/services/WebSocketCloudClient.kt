/*
 * Keeps one WebSocket session to the cloud server for the active house and turns what arrives on
 * it into device state. reconnect drops any old socket and launches reconnectToHouse, which builds
 * an authenticated socket, loads the house's device states over HTTP into stateCache and then
 * waits for the connection. Only after that is the socket published; onText passes frames from it
 * alone to parseText, which dispatches JSON-RPC notifications and queues numbered responses for
 * awaitJsonRpcResponse. The maps devices, cachedDevices and stateCache are shared by the socket
 * callbacks and by the coroutines launched in applicationScope. Controller connections, combined
 * with the online flag, start a cloud sync for controllers not yet synced.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import com.valsavo.client.Di
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.api.interceptors.CustomUserAgentHeader
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.base.devices.helper.device
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.wifi.model.UnknownWiFiDevice
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.factory.LocalDeviceFactory
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.dev.settings.LogSettings
import com.valsavo.client.modules.devices.command_interactors.IJsonRpcResponseMessageListener
import com.valsavo.client.modules.devices.command_interactors.JsonRpcError
import com.valsavo.client.modules.devices.command_interactors.JsonRpcRequest
import com.valsavo.client.modules.devices.command_interactors.JsonRpcResponse
import com.valsavo.client.modules.devices.command_interactors.JsonRpcWSRequestHandler
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.base.BaseWebSocketListener
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.wrapers.ControllerInfo
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Used as a process-wide singleton through the companion's instance; constructing it runs the init
 * block, which starts the long-lived collectors.
 */
@Suppress("SpellCheckingInspection")
class WebSocketCloudClient : BaseWebSocketListener() {
    /**
     * Each dependency is resolved lazily from Di on first access. The JvmName renames the
     * generated getter, because otherwise it would share a JVM signature with the explicit
     * getHouseManager() style functions below and fail to compile.
     */
    @get:JvmName("getHouseManagerValue")
    internal val houseManager: HouseManager by Di.inject()
    @get:JvmName("getApiConstantsValue")
    private val apiConstants: ApiConstants by Di.inject()
    @get:JvmName("getAuthApiRepositoryValue")
    internal val authApiRepository: AuthApiRepository by Di.inject()
    @get:JvmName("getCustomUserAgentHeaderValue")
    private val customUserAgentHeader: CustomUserAgentHeader by Di.inject()
    @get:JvmName("getNetworkStatusTrackerValue")
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    /**
     * Set to true when reconnect launches its job. It goes back to false only after
     * reconnectToHouse returns normally.
     */
    internal var reconnecting = false

    /**
     * The socket whose frames are handled; onText drops frames from any other. It is assigned only
     * at the end of reconnectToHouse and set to null by disconnect.
     */
    private var socket: WebSocket? = null
    /**
     * Fallback store for lookups. When getDevice, setCloudOnline, updateOnlineState or
     * updateDeviceState find an id only here, they copy that device into devices.
     */
    internal val cachedDevices = ConcurrentHashMap<String, WifiDevice>()
    /**
     * Devices by natural id. getDevices returns a snapshot of these values.
     */
    internal val devices = ConcurrentHashMap<String, WifiDevice>()
    /**
     * Raw merged state per natural id. mergeStateCache adds to an entry, parseHouseDevice replaces
     * it whole, and setCloudOnline(false) removes it.
     */
    internal val stateCache = ConcurrentHashMap<String, HashMap<String, Any?>>()
    /**
     * The dispatch in init reaches listeners through a WeakReference. This set holds a strong
     * reference to each waiting listener until its response arrives or its wait is cancelled.
     */
    private val pendingJsonRpcListeners = ConcurrentHashMap.newKeySet<IJsonRpcResponseMessageListener>()
    /**
     * Values come from the companion: 5000 ms to establish the connection and 15000 ms for socket
     * reads.
     */
    private val webSocketFactory = WebSocketFactory().apply {
        setConnectionTimeout(CONNECTION_TIMEOUT)
        setSocketTimeout(SOCKET_TIMEOUT)
    }

    /**
     * Becomes true in onConnected and false in onDisconnected. It is combined with controller
     * connections in init.
     */
    private val onlineState = MutableStateFlow(false)

    /**
     * With CONFLATED, only the newest ControllerInfo waits when the collector is behind, and older
     * unread ones are replaced.
     */
    private val connectionsToControllerChannel = Channel<ControllerInfo>(Channel.CONFLATED)

    // Job syncing a controller whose ccSynced field is false;
    // cancelled whenever another controller connection arrives
    internal var ccSyncJob: Job? = null

    // While set, 'device_create' messages from the cloud are not handled
    var skipDeviceCreate: Boolean = false

    /**
     * Runs once, when the singleton is first created. Each collector it launches lives in
     * applicationScope for the process.
     */
    init {
        applicationScope.launch {
            // This is called on every network-state emission. reconnect returns early while the
            // same house's socket is OPEN, so repeated events don't restart a working session.
            getNetworkStatusTracker().watchNetworkState().collect {
                reconnect()
            }
        }

        // Clear cache and reconnect on house change
        getHouseManager().activeHouseChanges().filterNotNull().onEach {
            // The maps are emptied before reconnecting so no devices of the old house survive.
            // Because the new house's id differs from currentHouse, reconnect does not take its
            // same-house early return.
            devices.clear()
            cachedDevices.clear()
            getDevices().clear()
            reconnect("House change")
        }.launchIn(applicationScope)

        // Dispatch JSON-RPC responses to their listeners
        jsonRpcResponsesQueue.receiveAsFlow().onEach { response ->
            val weakReference = jsonRpcResponseMessagesListeners[response.id]
            // Responses are matched by their id. If no listener is registered, or its reference
            // has been collected, the response is dropped.
            @Suppress("UNCHECKED_CAST")
            val listener = weakReference as? WeakReference<IJsonRpcResponseMessageListener>
            // Runs on dispatcherIO because of the flowOn below. For listeners from
            // awaitJsonRpcResponse, this resumes the waiting request.
            listener?.get()?.handleResponse(response)
        }.flowOn(dispatcherIO).launchIn(applicationScope)

        // Watch controllers connections
        connectionsToControllerChannel.receiveAsFlow()
            .combine(onlineState) { controllerInfo, isOnline ->
                ccSyncJob?.cancel()
                // combine runs again on each new controller and on each change of onlineState,
                // pairing it with the latest value of the other. The previous sync job is
                // cancelled first, so at most one started here is active.
                val activeHouse = getHouseManager().requireActiveHouse()
                val currentController = ControllerRepository.getController(controllerInfo.id, activeHouse.id)
                // A sync starts only when the controller is known for this house, its device
                // reports ccSynced explicitly false (null does not count), and the socket is
                // online. Example: a controller arriving while offline does nothing, but once
                // onConnected sets onlineState to true, combine re-runs with the same
                // ControllerInfo and launches the sync.
                if (currentController != null && currentController.device?.ccSynced == false && isOnline) {
                    ccSyncJob = applicationScope.launch { syncControllerWithCloud(currentController, activeHouse) }
                }
            }.flowOn(dispatcherIO).launchIn(applicationScope)
    }

    internal var stateJob: Job? = null

    /**
     * The house targeted by the last reconnect. reconnect compares its id with the active house,
     * and reconnectAfterDoze sets it to null to force a new session.
     */
    internal var currentHouse: House? = null
    internal var sessionJob: Job? = null

    /**
     * Writes dev:id and dev:type into the caller's map, so when this map is a stateCache entry the
     * cache changes too.
     */
    internal fun registerDevice(
        naturalId: String,
        type: String,
        state: MutableMap<String, Any?>,
        wifiDevices: MutableMap<String, WifiDevice>
    ) {
        state["dev:id"] = naturalId
        state["dev:type"] = type
        // An existing local device from DeviceManager is reused. Only when there is none is a new
        // object built from the type and state.
        val device = DeviceManager.getLocalWifiDevice(naturalId) ?: LocalDeviceFactory.create(type, state as Map<String, Any>)
        if (device is UnknownWiFiDevice) {
            device.updateOnState()
        }
        wifiDevices[naturalId] = device

        // A concurrent copy is sent, so later writes to state don't change the message.
        sendMessage(naturalId, ConcurrentHashMap(state))
    }

    /**
     * Called by reconnectToHouse after createWebSocket and loadDeviceStates.
     */
    private suspend fun connectWebSocket(house: House, socket: WebSocket) {
        // The continuation resumes only once the socket has connected (after the user and house
        // subscriptions are sent) or failed, so the caller stays suspended until then.
        suspendCoroutine<Unit> { continuation ->
            socket.addListener(this)
            socket.addListener(ConnectResultListener(house, continuation))
            // This returns at once; the suspension comes from the continuation not being resumed
            // yet. suspendCoroutine cannot be cancelled, so a cancelled caller still waits here
            // until the connect finishes.
            socket.connectAsynchronously()
        }
    }

    /**
     * Headers are read once here, so a changed auth header or user id only takes effect on the
     * next socket.
     */
    private suspend fun createWebSocket(): WebSocket = withContext(dispatcherIO) {
        val webSocket = webSocketFactory
            .createSocket(
                if (apiConstants.API_SCHEME == "https") {
                    String.format(Locale.US, "wss://%s/v6/ws", apiConstants.API_HOST)
                } else {
                    String.format(Locale.US, "ws://%s:%d/v6/ws", apiConstants.API_HOST, apiConstants.API_PORT)
                }
            ).setPingInterval(PING_TIMEOUT)
            .setPingPayloadGenerator {
                // Each ping, every 5000 ms, carries {"type":"ping"}. Frames with type "pong" are
                // ignored in parseText.
                JSONObject()
                    .put("type", "ping")
                    .toString().toByteArray()
            }
            .addHeader("Authorization", authApiRepository.getAuthHeader())
            .addHeader("User-Agent", customUserAgentHeader.buildCustomUserAgentHeader())
            .addHeader("Accept-Language", Locale.getDefault().language)
            .addHeader("Device-Client-UID", UserSettingsRepository.getUserId())
            .addHeader("Device-Client-OS", "android")
            .addHeader("Device-Client-App", "com.valsavo.client")
            .addHeader("Device-Client-Version", "2023.12.1_H6")
        webSocket
    }

    /**
     * These are plain accessors for the injected fields; each first call triggers the lazy Di
     * lookup.
     */
    internal fun getHouseManager() = houseManager

    private fun getApiConstants() = apiConstants

    internal fun getAuthApiRepository() = authApiRepository

    private fun getCustomUserAgentHeader() = customUserAgentHeader

    private fun getNetworkStatusTracker() = networkStatusTracker

    /**
     * The map is round-tripped through gson into a JsonObject. Devices with a local connection are
     * skipped, so local state wins over cloud state. Any failure is logged and swallowed,
     * including a missing dev:id, where asString on null throws.
     */
    internal fun handleDeviceState(stateMap: Map<String, Any>) {
        try {
            val state = JsonParser.parseString(gson.toJson(stateMap)).asJsonObject
            val naturalId = state["dev:id"].asString
            if (DeviceManager.hasLocalConnection(naturalId)) {
                return
            }
            updateDeviceState(naturalId, state)
            // Sends the incoming state, not the merged cache returned by updateDeviceState.
            sendMessage(naturalId, ConcurrentHashMap(gson.fromJson<Map<String, Any>>(state, mapType)))
        } catch (e: Exception) {
            Timber.tag("[WebSocket]").e(e)
        }
    }

    /**
     * Only fills stateCache through parseHouseDevice and creates no device objects. Controllers of
     * class cc with ccSynced false also get a sync request. Entries with a null type are skipped,
     * and a null state becomes an empty map.
     */
    internal suspend fun parseServerStates(devicesArray: List<ServerDevice>?, house: House) {
        devicesArray?.filterNotNull()?.forEach {
            val naturalId = it.naturalId
            val type = it.type
            if (it.deviceClass == DeviceClass.cc.type && it.ccSynced == false) {
                requestCcSyncWithCloud(it.naturalId, house.houseIdV5)
            }
            if (type != null) {
                parseHouseDevice(
                    naturalId, type, (it.state ?: LinkedHashMap()).toMutableMap<String, Any?>()
                )
            }
        }
    }

    /**
     * An empty state means the device went offline. A state without cloud:online counts as online,
     * and an explicit value is kept. Example: {} becomes {cloud:online=false}; setCloudOnline
     * removes the stateCache entry, and mergeStateCache then recreates it holding dev:id and
     * cloud:online=false.
     */
    internal fun updateDeviceState(naturalId: String, state: JsonObject): HashMap<String, Any?> {
        val stateMap = ConcurrentHashMap<String, Any>(gson.fromJson<Map<String, Any>>(state, mapType))
        when {
            stateMap.isEmpty() -> {
                stateMap["cloud:online"] = false
            }
            !stateMap.containsKey("cloud:online") -> {
                stateMap["cloud:online"] = true
            }
        }
        updateOnlineState(naturalId, stateMap["cloud:online"] as Boolean)
        val cache = mergeStateCache(naturalId, stateMap)
        when {
            // A known device is updated in place. One found only in cachedDevices is first
            // promoted into devices.
            devices.containsKey(naturalId) -> {
                updateDevice(devices[naturalId]!!, stateMap)
            }
            cachedDevices.containsKey(naturalId) -> {
                devices[naturalId] = cachedDevices[naturalId]!!
                updateDevice(devices[naturalId]!!, stateMap)
            }
            // An unknown id is registered only when the merged cache has dev:type, either from
            // this message or from an earlier parseHouseDevice during loadDeviceStates. Otherwise
            // the state just waits in stateCache.
            cache.containsKey("dev:type") -> {
                registerDevice(naturalId, cache["dev:type"].toString(), cache, devices)
            }
        }

        return cache
    }

    /**
     * Errors are logged, and reconnectToHouse goes on to connect even when the HTTP load failed.
     */
    private suspend fun loadDeviceStates(house: House) = withContext(dispatcherIO) {
        try {
            val devicesResponse =
                HouseApiHelper.instance().getDevices(house.houseIdV5).devices
            parseServerStates(devicesResponse, house)
        } catch (ex: Exception) {
            Timber.tag("[WebSocket]").e(ex)
        }
    }

    /**
     * setCloudOnline runs first and may merge into or remove the cache entry. The assignment below
     * then replaces the entry with a copy of the full server state, so the entry always exists
     * afterwards.
     */
    private suspend fun parseHouseDevice(naturalId: String, type: String, stateMap: MutableMap<String, Any?>) =
        withContext(dispatcherIO) {
            stateMap["cloud:online"]?.let {
                setCloudOnline(naturalId, it as Boolean)
            }
            stateMap["dev:id"] = naturalId
            stateMap["dev:type"] = type
            stateCache[naturalId] = HashMap(stateMap)
        }

    /**
     * A jsonrpc "2.0" frame with a numeric id is a response to one of our requests. Other JSON-RPC
     * frames are dispatched by method, and frames without jsonrpc are handled by their type field.
     */
    private fun parseText(text: String) {
        val command = JsonParser.parseString(text).asJsonObject
        if (command["jsonrpc"]?.asString == "2.0") {
            // asJsonPrimitive throws for an object, array or JSON null id, and runCatching turns
            // that into null. Such frames, like string ids such as "abc", fall through to the
            // method branch.
            val idElementPrimitive = runCatching {
                command["id"]?.asJsonPrimitive
            }.getOrNull()

            if (idElementPrimitive?.isNumber == true) {
                // Json Rpc response
                val response = runCatching { jsonRpcResponseAdapter.fromJson(text) }.getOrNull()
                response?.let {
                    // trySend does not suspend, so the socket thread is not blocked. The dispatch
                    // collector in init delivers the response.
                    jsonRpcResponsesQueue.trySend(it)
                }
            } else {
                // Json Rpc message
                val method = command["method"]?.asString
                when (method) {
                    "server_time" -> Timber.tag("[WebSocket]").d("JSONRPC SERVER_TIME - $command")
                    "online_state" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC ONLINE_STATE - $command")
                        // online_state requires params with natural_id and online; a missing
                        // params object throws here.
                        val params = command["params"]?.asJsonObject!!
                        updateOnlineState(params["natural_id"].asString ?: "", params["online"].asBoolean)
                    }

                    "ok" -> Timber.tag("[WebSocket]").d("JSONRPC OK - $command")
                    "device_update" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_DEVICE_UPDATE - $command")
                        // Most handlers run in separately launched coroutines so the socket thread
                        // returns quickly. Two quick messages for the same item are therefore not
                        // guaranteed to finish in arrival order.
                        applicationScope.launch {
                            updateDevice(command)
                        }
                    }
                    "device_create" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_DEVICE_CREATE - $command")
                        // While skipDeviceCreate is true, device_create messages are logged but
                        // not applied.
                        if (!skipDeviceCreate) {
                            applicationScope.launch {
                                addDevice(command)
                            }
                        }
                    }
                    "device_delete" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_DEVICE_DELETE - $command")
                        applicationScope.launch {
                            deleteDevice(command)
                        }
                    }
                    "device_group_create" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_DEVICE_GROUP_CREATE - $command")
                        applicationScope.launch {
                            upsertWsGroupmentFirst(command, this@WebSocketCloudClient)
                        }
                    }
                    "device_group_update" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_DEVICE_GROUP_UPDATE - $command")
                        applicationScope.launch {
                            upsertWsGroupmentSecond(command, this@WebSocketCloudClient)
                        }
                    }
                    "device_group_delete" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_DEVICE_GROUP_DELETE - $command")
                        applicationScope.launch {
                            deleteWsGroupment(command, this@WebSocketCloudClient)
                        }
                    }
                    "script_create" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_SCRIPT_CREATE - $command")
                        applicationScope.launch {
                            parseScriptCreate(command)
                        }
                    }
                    "script_update" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_SCRIPT_UPDATE - $command")
                        applicationScope.launch {
                            handleScriptUpdate(command)
                        }
                    }
                    "script_delete" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_SCRIPT_DELETE - $command")
                        applicationScope.launch {
                            deleteScript(command)
                        }
                    }
                    "device_state" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC DEVICE_STATE - $command")
                        applicationScope.launch {
                            parseDeviceState(command)
                        }
                    }
                    "sync_project_response" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_SYNC_PROJECT_RESPONSE - $command")
                        command["params"]?.asJsonObject?.let { params ->
                            val syncTypeCCResponse = jsonRpcSyncCCResponseAdapter.fromJson(params.toString())
                            syncTypeCCResponse?.let {
                                applicationScope.launch {
                                    handleCcSyncResponse(it, this@WebSocketCloudClient)
                                }
                            }
                        }
                    }
                    "update_status",
                    "sync_status" -> {
                        command["params"]?.asJsonObject?.let {
                            // Unlike most methods, these two statuses are handled directly on the
                            // socket callback thread, not in a launched coroutine.
                            onUpdateRf868DeviceMessage(it)
                        }
                    }
                    "house_create" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_HOUSE_CREATE - $command")
                        applicationScope.launch {
                            parseHouseCreate(command)
                        }
                    }
                    "house_update" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_HOUSE_UPDATE - $command")
                        applicationScope.launch {
                            parseHouseUpdate(command)
                        }
                    }
                    "house_delete" -> {
                        Timber.tag("[WebSocket]").d("JSONRPC JSONRPC_METHOD_HOUSE_DELETE - $command")
                        applicationScope.launch {
                            parseHouseDelete(command)
                        }
                    }
                    else -> {
                        Timber.tag("[WebSocket]").w("JSONRPC not parseText $method - $command")
                    }
                }
            }
        } else {
            // Plain frames are only logged, apart from pong, which is ignored.
            when (command["type"]?.asString) {
                "ok" -> Timber.tag("[WebSocket]").d("OK - $command")
                "pong" -> {}
                "unknown" -> Timber.tag("[WebSocket]").d("UNKNOWN - $command")
                "error" -> Timber.tag("[WebSocket]").e("ERROR - $command")
                "server_time" -> Timber.tag("[WebSocket]").d("SERVERTIME - $command")
                else -> {
                    Timber.tag("[WebSocket]").w("not parseText - $command")
                }
            }
        }
    }

    /**
     * Later keys overwrite earlier ones. The returned map is the live stored entry, so callers
     * that write into it, like registerDevice, also change stateCache.
     */
    private fun mergeStateCache(naturalId: String, map: Map<String, Any>): HashMap<String, Any?> {
        // A map created here for an unknown id is stored in stateCache, so its entries build up
        // across calls.
        val cache: HashMap<String, Any?> = stateCache[naturalId] ?: HashMap<String, Any?>().apply {
            this["dev:id"] = naturalId
        }.also { stateCache[naturalId] = it }
        cache.putAll(map)

        return cache
    }

    /**
     * States are loaded over HTTP before connecting, so stateCache already holds the server's
     * device types when the first state frames arrive.
     */
    internal suspend fun reconnectToHouse(house: House) {
        val socket = createWebSocket()
        loadDeviceStates(house)
        connectWebSocket(house, socket)
        // The connect wait can't be cancelled, so cancellation is checked only afterwards. A
        // cancelled attempt's socket is detached and closed instead of becoming the current one.
        if (!currentCoroutineContext().isActive) {
            socket.clearListeners()
            socket.disconnect()
            return
        }

        // Only from here does onText accept frames from this socket; frames that arrive earlier
        // are ignored.
        this.socket = socket
    }

    /**
     * The type comes from the state's dev:type, or from the device when the state has none.
     * Example: a device of type A receiving dev:type B has the state merged into currentState and
     * is re-registered as B. A state without dev:type, or with the same type, goes to
     * updateCurrentState.
     */
    private fun updateDevice(device: WifiDevice, state: Map<String, Any?>) {
        val type = if (state.containsKey("dev:type")) state["dev:type"].toString() else device.deviceType

        if (device.deviceType != type && !type.isNullOrBlank()) {
            device.currentState.putAll(state as Map<String, Any>)
            registerDevice(device.naturalId, type, device.currentState as MutableMap<String, Any?>, devices)
        } else {
            device.updateCurrentState(state)
        }
    }

    /**
     * Returns at once; the sync request runs in its own coroutine in applicationScope.
     */
    internal fun requestCcSyncWithCloud(ccNaturalId: String, houseCloudId: String) {
        applicationScope.launch {
            requestCcSyncWithCloudJob(houseCloudId, ccNaturalId)
        }
    }

    /**
     * @return JsonRpcResponse on success, else JsonRpcResponse with JsonRpcError
     */
    private suspend fun awaitJsonRpcResponse(
        request: JsonRpcRequest,
        timeoutMillis: Long
    ): JsonRpcResponse = runCatching {
        // When the timeout expires, the suspension is cancelled and invokeOnCancellation cleans
        // up. The resulting TimeoutCancellationException is mapped by getOrElse into the timeout
        // error response.
        withTimeout(timeoutMillis) {
            suspendCancellableCoroutine<JsonRpcResponse> { continuation ->
                val listener = object : IJsonRpcResponseMessageListener {
                    override fun handleResponse(response: JsonRpcResponse) {
                        // Both registrations are dropped before resuming, so each request's
                        // listener handles at most one response.
                        jsonRpcResponseMessagesListeners.remove(request.id)
                        pendingJsonRpcListeners.remove(this)
                        continuation.resume(response)
                    }
                }
                // The listener is registered before the request is sent, so a fast reply can't
                // arrive before it exists.
                pendingJsonRpcListeners.add(listener)
                addJsonRpcResponseListener(
                    request.id,
                    listener
                )

                // If serialization gives null, or socket is null, nothing is sent and the wait
                // ends as a timeout. With the default of 10000 ms, the caller gets the "timeout"
                // error after 10 s.
                jsonRpcRequestAdapter.toJson(request)?.let {
                    sendRawMessage(it)
                }

                //unregister jsonRpcResponseMessageListeners listener when continuation is cancelled
                continuation.invokeOnCancellation {
                    jsonRpcResponseMessagesListeners.remove(request.id)
                    pendingJsonRpcListeners.remove(listener)
                }
            }
        }
    }.getOrElse { exception ->
        JsonRpcResponse(
            id = request.id,
            result = null,
            error = JsonRpcError(
                code = if (exception is TimeoutCancellationException) {
                    JSON_RPC_TIMEOUT_ERROR_CODE
                } else {
                    JSON_RPC_INTERNAL_ERROR_CODE
                },
                message = if (exception is TimeoutCancellationException) {
                    "timeout"
                } else {
                    exception.message ?: "internal error"
                },
            )
        )
    }

    /**
     * Does nothing when no socket is current.
     */
    private fun sendRawMessage(msg: String) {
        socket?.sendText(msg)
    }

    /**
     * Going online merges the flag into stateCache, while going offline drops the id's cached
     * state entirely. A device found only in cachedDevices is promoted into devices.
     */
    internal fun setCloudOnline(naturalId: String, online: Boolean) {
        when (online) {
            true -> mergeStateCache(naturalId, Collections.singletonMap("cloud:online", online))
            false -> stateCache.remove(naturalId)
        }

        val device = when {
            devices.containsKey(naturalId) -> devices[naturalId]
            cachedDevices.containsKey(naturalId) -> {
                cachedDevices[naturalId]!!.also { devices[naturalId] = it }
            }
            else -> null
        }

        device?.let {
            it.serverOnline = online
            it.currentState["cloud:online"] = online
        }
        if (!online) {
            // An offline state message holding only {cloud:online=false} is sent for every offline
            // id, whether or not a device object exists.
            ConcurrentHashMap<String, Any>().apply {
                this["cloud:online"] = false
            }.also {
                sendMessage(naturalId, it)

                if (device != null) {
                    // The old object is replaced by the DeviceManager local device, or else by a
                    // new one built from the offline map alone. checkNotNull throws if the old
                    // device has no type.
                    devices[naturalId] = DeviceManager.getLocalWifiDevice(naturalId) ?: LocalDeviceFactory.create(
                        checkNotNull(device.deviceType), it
                    )
                }
            }
        }
    }

    /**
     * For an id with a local connection, the online flag is set on the device first, promoting a
     * cached one. setCloudOnline then runs in every case.
     */
    private fun updateOnlineState(naturalId: String, online: Boolean) {
        if (DeviceManager.hasLocalConnection(naturalId)) {
            when {
                devices.containsKey(naturalId) -> {
                    devices[naturalId]?.let {
                        it.serverOnline = online
                        it.currentState["cloud:online"] = online
                    }
                }
                cachedDevices.containsKey(naturalId) -> {
                    cachedDevices[naturalId]?.let {
                        it.serverOnline = online
                        it.currentState["cloud:online"] = online
                        devices[naturalId] = it
                    }
                }
            }
        }

        setCloudOnline(naturalId, online)
    }

    /**
     * The constant 1000 is passed both as the close code and as the close delay in milliseconds.
     * Setting socket to null makes onText ignore any late frames from it. Pending workHandler
     * messages are removed and scope is cancelled.
     */
    fun disconnect(reason: String? = null) {
        socket?.disconnect(SOCKET_DISCONNECT_DELAY, reason, SOCKET_DISCONNECT_DELAY.toLong())
        socket = null
        workHandler?.removeCallbacksAndMessages(null)
        scope.cancel()
    }

    /**
     * A device found only in cachedDevices is copied into devices before it is returned.
     */
    fun getDevice(naturalId: String): WifiDevice? {
        return when {
            devices.containsKey(naturalId) -> devices[naturalId]
            cachedDevices.containsKey(naturalId) -> {
                cachedDevices[naturalId]?.also { devices[naturalId] = it }
            }
            else -> null
        }
    }

    /**
     * Returns a new list; adding to or clearing it leaves devices unchanged.
     */
    fun getDevices(): ArrayList<WifiDevice> {
        return ArrayList(devices.values)
    }

    override fun onConnectError(websocket: WebSocket, cause: WebSocketException?) {
        super.onConnectError(websocket, cause)
        if (LogSettings.isLogCloud()) {
            Timber.tag("[WebSocket]").d("onConnectError ${websocket.uri.host} $cause")
        }
        if (LogSettings.isLogCloud()) {
            Timber.tag("[WebSocket]").d("Connection error: ${websocket.uri} ${cause?.message}")
        }
    }

    /**
     * Setting onlineState to true re-runs the controller combine in init, which can start a
     * pending controller sync.
     */
    override fun onConnected(websocket: WebSocket, headers: Map<String, List<String>>?) {
        super.onConnected(websocket, headers)
        onlineState.value = true
        if (LogSettings.isLogCloud()) {
            Timber.tag("[WebSocket]").d("onConnected ${websocket.uri.host} with headers: $headers")
        }
        if (LogSettings.isLogCloud()) {
            Timber.tag("[WebSocket]").d("Connected: ${websocket.uri}")
        }
    }

    /**
     * Every current device is marked offline through setCloudOnline, which replaces each one in
     * devices. The loop goes over a copy, so those replacements don't disturb it.
     */
    override fun onDisconnected(
        websocket: WebSocket,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean,
    ) {
        super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer)
        onlineState.value = false
        if (LogSettings.isLogCloud()) {
            Timber.tag("[WebSocket]").d(
                "onDisconnected ${websocket.uri.host} serverCloseFrame: $serverCloseFrame, clientCloseFrame: $clientCloseFrame, closedByServer: $closedByServer"
            )
        }
        if (LogSettings.isLogCloud()) {
            Timber.tag("[WebSocket]").d("Disconnected: ${websocket.uri}")
        }
        clientCloseFrame?.let {
            if (LogSettings.isLogCloud()) {
                Timber.tag("[WebSocket]").d("Code: ${it.closeCode} Reason: ${it.closeReason}")
            }
        }

        getDevices().forEach { device ->
            setCloudOnline(device.naturalId, false)
        }

        // Once its listeners are cleared, this socket sends no further callbacks to this client.
        websocket.clearListeners()
    }

    /**
     * Every socket error asks for a reconnect. reconnect returns early if the same house's socket
     * is still OPEN.
     */
    override fun onError(websocket: WebSocket?, cause: WebSocketException?) {
        super.onError(websocket, cause)
        applicationScope.launch {
            reconnect("Error")
        }
    }

    override fun onText(ws: WebSocket, text: String) {
        if (ws != socket) {
            // Message from some other old socket
            // Ignore it
            return
        }

        if (LogSettings.isLogCloud()) {
            Timber.tag("[WebSocket]").d("onText ${ws.uri.host}: $text")
        }
        if (LogSettings.isLogCloud()) {
            Timber.tag("[WebSocket]").d("<== [${ws.uri.host}] $text")
        }
        parseText(text)
    }

    private var reconnectJob: Job? = null

    /**
     * Returns without action in demo mode, with no active house, or when the same house's socket
     * is OPEN. Example: the same house id with a CLOSED socket goes on to reconnect. A pending
     * earlier attempt is cancelled, but its connect wait still runs to the end, and
     * reconnectToHouse then discards that socket.
     */
    suspend fun reconnect(reason: String = "Reconnect") {
        if (HouseManager.DEMO) {
            // do not connect in demo mode
            return
        }

        val activeHouse: House = houseManager.getActiveHouse() ?: return

        if (currentHouse != null && activeHouse.id == currentHouse!!.id && socket?.state == WebSocketState.OPEN) {
            // House not changed, no reason to reconnect
            return
        }

        if (reconnectJob?.isCompleted == false) {
            reconnectJob?.cancel()
        }

        disconnect(reason = reason)

        // currentHouse is set before the job starts, so a second call made meanwhile is compared
        // against the new house.
        currentHouse = activeHouse

        reconnectJob = applicationScope.launch {
            reconnecting = true
            try {
                reconnectToHouse(activeHouse)
                // The flag is cleared only on success. After a failure it stays true, so the next
                // network-available event reconnects again.
                reconnecting = false
            } catch (error: Exception) {
                Timber.tag("[WebSocket]").e(error, "fail reconnect")
            }
        }
    }

    /**
     * Clearing currentHouse forces reconnect past its same-house check even when the socket still
     * reports OPEN.
     */
    suspend fun reconnectAfterDoze() = withContext(dispatcherIO) {
        devices.clear()
        cachedDevices.clear()
        getDevices().clear()

        currentHouse = null
        reconnect("Doze mode off")
    }

    /**
     * Removes the id from both devices and cachedDevices; a null id does nothing.
     */
    fun removeDevice(naturalId: String?) {
        if (naturalId == null) {
            return
        }

        devices[naturalId]?.let {
            devices.remove(it.naturalId)
        }

        cachedDevices[naturalId]?.let {
            cachedDevices.remove(it.naturalId)
        }
    }

    /**
     * Never throws for timeouts or socket failures, because awaitJsonRpcResponse turns them into
     * an error response. When error is set, handleError runs; otherwise handleSuccess gets the
     * result, which may be null.
     */
    suspend fun sendJsonRpcRequest(
        requestHandler: JsonRpcWSRequestHandler, timeout: Long = JSON_RPC_REQUEST_TIMEOUT
    ) {
        val request = requestHandler.getRequest()
        val response = awaitJsonRpcResponse(request, timeout)
        response.error?.let { err ->
            requestHandler.handleError(err)
        } ?: requestHandler.handleSuccess(response.result)
    }

    /**
     * Producers send ControllerInfo here; the channel is CONFLATED, so only the latest unread
     * value is kept.
     */
    fun getConnectionsToControllerChannel(): Channel<ControllerInfo> {
        return connectionsToControllerChannel
    }

    companion object {
        /**
         * All durations below are in milliseconds.
         */
        private const val CC_SYNC_WITH_CLOUD_RETRY_JOB_TIMEOUT = 30000L
        private const val CC_SYNC_WITH_CLOUD_TRY_COUNT = 10
        private const val CC_SYNC_WITH_CLOUD_WAIT_TIMEOUT = 60000L
        private const val SOCKET_TIMEOUT = 15000
        private const val CONNECTION_TIMEOUT = 5000
        private const val PING_TIMEOUT = 5000L
        private const val SOCKET_DISCONNECT_DELAY = 1000
        private const val JSON_RPC_REQUEST_TIMEOUT = 10000L
        /**
         * awaitJsonRpcResponse puts these codes into JsonRpcError: the first for a timeout, the
         * second for any other failure.
         */
        private const val JSON_RPC_TIMEOUT_ERROR_CODE: Short = -32768
        private const val JSON_RPC_INTERNAL_ERROR_CODE: Short = -32767

        /**
         * The SYNCHRONIZED lazy creates exactly one instance, on first access, even when several
         * threads ask for it at once.
         */
        @JvmStatic
        val instance: WebSocketCloudClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebSocketCloudClient()
        }
    }
}
