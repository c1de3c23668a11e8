/*
 * Finds controllers and Wi-Fi devices on the local network and publishes them as one merged list
 * of LocalDevice entries. Collecting subscribeLocalDevices starts three jobs in a shared scope.
 * One searches for controllers, and only when the active house has no controller. One runs Wi-Fi
 * discovery. One drops Wi-Fi devices not seen for TIMEOUT_MS. Each job rewrites its own cache and
 * calls updateLocalDevices, which rebuilds the whole list, controllers first, into devicesState.
 * When collection ends the scope is cancelled and replaced. select opens the Wi-Fi add screen or
 * connects to a controller, and sendPin and wrongPin track whether a PIN is pending.
 */
package com.valsavo.client.modules.devices

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay1k
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.add_device.wifi.AddWifiDeviceActivity
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.house.hasController
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.valsavo.libnetjv.wrapers.ControllerInfo
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject
import timber.log.Timber

class LocalDevicesInteractor {
    companion object {
        /**
         * Age after which an unseen Wi-Fi device is dropped by the cleaner; a device last found at
         * 10_000 ms is removed on the first tick after 18_000 ms.
         */
        private const val TIMEOUT_MS = 8_000L
    }

    /**
     * Колбек готовности ЦУ
     */
    var readyListener: (() -> Unit)? = null

    /**
     * Колбек ввода PIN кода
     */
    var pinListener: IConnector.PasswordRequestListener? = null

    /**
     * Set by sendPin and cleared by wrongPin; while true, the search listener stops
     * auto-connecting to known controllers that are not in the house.
     */
    private var pinSent = false

    private val controlCenterManager by Di.inject<ControlCenterManager>()
    private val houseManager by Di.inject<HouseManager>()
    private val wifiDeviceManager by Di.inject<WifiDeviceManager>()
    /**
     * A var because subscribeLocalDevices cancels and recreates it on completion; the
     * SupervisorJob keeps one failing job from cancelling the other searches.
     */
    private var scope = CoroutineScope(
        SupervisorJob() + dispatcherIO + CoroutineName("LocalDevicesInteractor")
    )

    /**
     * Поток обноружения новых ЦУ
     */
    private val tsuSearchFlow: Flow<List<NamedTsuInfo>> = callbackFlow {
        // Reads readyListener when onReady fires, not when the flow starts, so the callback can be
        // assigned later.
        val onReadyListener = object : ControllerConnectionManager.IOnReady { override fun onReady(first: Boolean) { readyListener?.invoke() } }
        // Snapshot of stored controller ids, cleaned by HouseManager.cleanControllerId and read
        // once per collection with a blocking call; controllers saved later are not in it.
        val knownTsuList =
            runBlocking { ControllerRepository.allControllers() }.map { tsuInfo -> HouseManager.cleanControllerId(tsuInfo.naturalId) }

        controlCenterManager.connector.apply {
            setSearchControllersListener { known, unknown ->
                // Известные ЦУ, которых нет в списке дома, обрабатываются, пока PIN не отправлен
                known.list.map { it.info.id }
                    .forEach { controllerId ->
                        if (!pinSent && controllerId !in knownTsuList) {
                            // The connect runs in the interactor's scope so the search callback
                            // returns without waiting.
                            scope.launch { controlCenterManager.connector.connectImmediately(controllerId) }
                        }
                    }
                // Only unknown controllers are emitted, and each emission is the full current set,
                // which replaces the cached list downstream.
                trySend(unknown.list.map { controllerInfo -> NamedTsuInfo(controllerInfo) })
            }
            controlCenterManager.controllerConnectionManager.registerOnReadyListener(onReadyListener)
            // pinListener is read once here, so it must be set before subscribeLocalDevices is
            // collected; a later assignment does not reach the connector.
            setPasswordRequestListener(pinListener)
            startSearch()
        }
        // Runs when the collector is cancelled and undoes the search listener, the search itself
        // and the ready registration.
        awaitClose {
            controlCenterManager.connector.setSearchControllersListener(null)
            controlCenterManager.connector.stopSearch()
            controlCenterManager.controllerConnectionManager.unregisterOnReadyListener(onReadyListener)
        }
    }

    /**
     * Поток обноружения новых устройств по Wi-Fi
     */
    private val wifiSearchFlow: Flow<WifiDevice> = callbackFlow {
        // Each discovered device is sent as a separate element; repeats are merged by naturalId in
        // subscribeWiFiSearch.
        wifiDeviceManager.setWifiDiscoverCallback(object : WifiDeviceManager.WifiDiscoverCallback { override fun onDeviceDiscovered(device: WifiDevice) { trySend(device) } })
        awaitClose { wifiDeviceManager.setWifiDiscoverCallback(null) }
    }

    /**
     * Latest controller search result, replaced as a whole on each emission.
     */
    private val tsuDevices = ArrayList<NamedTsuInfo>()

    /**
     * Keyed by naturalId, so a rediscovered device overwrites its entry and refreshes foundTime
     * while keeping its original insertion position.
     */
    private val foundWifiDevicesById = LinkedHashMap<String, WifiFoundDevice>()
    /**
     * Copy of the map values, rebuilt after every change; updateLocalDevices reads this list, not
     * the map.
     */
    private val foundWifiDevices = ArrayList<WifiFoundDevice>()

    /**
     * The hash depends only on the device's natural id, not on foundTime.
     */
    data class WifiFoundDevice(val device: WifiDevice, val foundTime: Long) {
        override fun hashCode(): Int = device.naturalId.hashCode()
    }

    /**
     * toString supplies the display title, falling back to the generic controller string when the
     * name is null or empty.
     */
    class NamedTsuInfo(val info: ControllerInfo) {
        override fun toString(): String = if (info.name.isNullOrEmpty()) {
            ValsavoApplication.context.getString(R.string.device_type_tsu)
        } else {
            info.name
        }
    }

    private lateinit var context: Context
    /**
     * Holds the last merged list; a new collector receives the current value at once.
     */
    private val devicesState = MutableStateFlow<List<LocalDevice>>(emptyList())

    private fun updateLocalDevices() {
        val updatedLocalDevices = mutableListOf<LocalDevice>()
        updatedLocalDevices.addAll(
            tsuDevices.map {
                LocalDevice(
                    title = it.toString(),
                    id = it.info.id,
                    type = "tsu",
                    ip = it.info.localIpAddress,
                    family = DeviceTypeFamily.TSU
                )
            }
        )
        updatedLocalDevices.addAll(
            foundWifiDevices.map {
                // The !! assertions throw NullPointerException if a discovered device has no
                // deviceType.
                val name = getDeviceDisplayName(it.device.deviceType!!)
                LocalDevice(
                    title = name,
                    id = it.device.naturalId,
                    type = it.device.deviceType!!,
                    ip = it.device.deviceIp.toString(),
                    family = if (it.device.deviceType?.startsWith(
                            "valsavo_inewcam"
                        ) == true
                    ) {
                        // Types starting with "valsavo_inewcam" get the camera family, and all
                        // other Wi-Fi types get WIFI_DEVICE.
                        DeviceTypeFamily.INEW_CAMERA
                    } else {
                        DeviceTypeFamily.WIFI_DEVICE
                    }
                )
            }
        )


        // tryEmit on a MutableStateFlow does not fail; collectors see only the latest list, and a
        // list equal to the current one is not delivered again.
        devicesState.tryEmit(updatedLocalDevices)
    }

    /**
     * The checks run in order: helper predicates first, then exact type matches, then the camera
     * prefix on the raw string; the first match decides the name.
     */
    private fun getDeviceDisplayName(deviceType: String): String {
        val type = DeviceType.deviceTypeFromString(deviceType)
        return when {
            type.isOutletDevicesTypes() -> {
                ValsavoApplication.context.getString(R.string.wifi_socket)
            }

            type.isStick() -> {
                ValsavoApplication.context.getString(R.string.control_module_default_name)
            }

            type.isWifiRelay1k() -> {
                ValsavoApplication.context.getString(R.string.control_block_1_default_name)
            }

            type.isWifiRelay2k() -> {
                ValsavoApplication.context.getString(R.string.control_block_2_default_name)
            }

            DeviceType.isTypeOf(type, Types.TYPE_WALL_SWITCH_1) ||
                    DeviceType.isTypeOf(type, Types.TYPE_WALL_SWITCH_1_V1) -> {
                ValsavoApplication.context.getString(R.string.stupid_switch)
            }

            DeviceType.isTypeOf(type, Types.TYPE_WALL_SWITCH_2) ||
                    DeviceType.isTypeOf(type, Types.TYPE_WALL_SWITCH_2_V1) -> {
                ValsavoApplication.context.getString(R.string.double_switch)
            }

            DeviceType.isTypeOf(type, Types.TYPE_WALL_SWITCH_3) ||
                    DeviceType.isTypeOf(type, Types.TYPE_WALL_SWITCH_3_V1) -> {
                ValsavoApplication.context.getString(R.string.triple_switch)
            }

            DeviceType.isTypeOf(type, Types.TYPE_POWER_STRIP) -> {
                ValsavoApplication.context.getString(R.string.power_strip)
            }

            DeviceType.isTypeOf(type, Types.TYPE_RGB_LAMP) -> {
                ValsavoApplication.context.getString(R.string.light_bulb)
            }

            DeviceType.isTypeOf(type, Types.TYPE_RGB_BAND) -> {
                ValsavoApplication.context.getString(R.string.light_strip)
            }

            DeviceType.isTypeOf(type, Types.TYPE_WIFI_HUB) -> {
                ValsavoApplication.context.getString(R.string.add_device_rcc)
            }

            else -> {
                // Unrecognised types still get a label: the camera prefix gives the
                // connect-to-camera text, and anything else gives the unknown-type text.
                if (deviceType.startsWith("valsavo_inewcam")) {
                    ValsavoApplication.context.getString(R.string.action_connect_to_camera)
                } else {
                    ValsavoApplication.context.getString(R.string.unknown_device_type)
                }
            }
        }
    }

    /**
     * Searches only when there is an active house whose hasController() returns false; a null
     * house also skips the search because null != false.
     */
    private fun subscribeTsuSearch(): Job = scope.launch {
        // Поиск ЦУ нужен только для активного дома без контроллера
        if (houseManager.getActiveHouse()?.hasController() != false)
            return@launch
        // Подписка на поиск
        tsuSearchFlow
            .onEach { tsuList ->
                tsuDevices.clear()
                tsuDevices.addAll(tsuList)
                updateLocalDevices()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /**
     * On each tick, removes entries older than TIMEOUT_MS, and rebuilds and publishes the list
     * only if the map shrank.
     */
    private fun subscribeWiFiCleaner(): Job =
        tickerFlow(5.seconds, 2.seconds)
            .flowOn(dispatcherIO)
            .onEach {
                val beforeCleanSize = foundWifiDevicesById.size
                val currentTime = System.currentTimeMillis()
                for (device in foundWifiDevices) {
                    if (device.foundTime + TIMEOUT_MS < currentTime) {
                        // Removal happens on the map while the loop walks the list copy, so the
                        // loop does not modify the collection it iterates.
                        foundWifiDevicesById.remove(device.device.naturalId)
                    }
                }
                // With three devices where one was last seen more than 8 s ago, the size goes from
                // 3 to 2 and the list is republished; if nothing expired, nothing is emitted.
                if (beforeCleanSize != foundWifiDevicesById.size) {
                    foundWifiDevices.clear()
                    foundWifiDevices.addAll(foundWifiDevicesById.values)
                    updateLocalDevices()
                }
            }
            .catch { Timber.e(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)

    /**
     * Each discovery re-stamps the device with the current time and republishes the full list.
     */
    private fun subscribeWiFiSearch(): Job = wifiSearchFlow
        .onEach { device ->
            foundWifiDevicesById[device.naturalId] =
                WifiFoundDevice(device, System.currentTimeMillis())
            foundWifiDevices.clear()
            foundWifiDevices.addAll(foundWifiDevicesById.values)
            updateLocalDevices()
        }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)

    /**
     * Wi-Fi family devices open AddWifiDeviceActivity with the local-add flag, IP and type extras.
     * Controllers are connected directly, and the PIN request and ready events then arrive through
     * the listeners registered by the search flow. Other families do nothing.
     */
    fun select(context: Activity, device: LocalDevice) {
        this.context = context
        if (device.family.isInFamily(DeviceTypeFamily.WIFI_DEVICE)) {
            Timber.d("Добавление локального устройства (ip = ${device.ip})")
            context.startActivity(
                Intent(
                    context,
                    AddWifiDeviceActivity::class.java
                ).putExtra(
                    "addingLocalKey",
                    true
                ).putExtra(
                    "addingLocalIpKey",
                    device.ip
                ).putExtra(
                    "deviceTypeKey",
                    device.type
                )
            )
        } else if (device.family.isInFamily(DeviceTypeFamily.TSU)) {
            controlCenterManager.connector.connectImmediately(device.id)
        }
    }

    fun sendPin(pin: String) {
        // The flag is set before sending, so auto-connect to known controllers stops while the PIN
        // is being checked.
        pinSent = true
        controlCenterManager.connector.sendPassword(pin)
    }

    /**
     * Each new collection launches another set of the three jobs in the shared scope, not in the
     * collector's scope; the controller job may return without searching, depending on the active
     * house.
     */
    fun subscribeLocalDevices(): Flow<List<LocalDevice>> = devicesState.onStart {
        subscribeTsuSearch()
        subscribeWiFiSearch()
        subscribeWiFiCleaner()
    }.onCompletion {
        // runCatching swallows any failure from cancel, so the scope is still replaced for the
        // next subscription.
        runCatching { scope.cancel() }
        scope = CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("LocalDevicesInteractor"))
    }

    fun wrongPin() {
        // Clearing the flag lets auto-connect resume and allows another sendPin attempt.
        pinSent = false
    }
}
