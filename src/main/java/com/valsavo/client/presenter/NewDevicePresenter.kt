/*
 * Builds the add-device catalogue. showDevices assembles up to seven titled categories of
 * SmartDevice tiles and hands the ordered map to the view; each list is filtered by whether the
 * active house has a reachable controller, whether it has a wifi module with an RF part, whether
 * the project is a tablet build, and the current search text. Picking a tile goes through
 * startAddingDevice. For a group tile, it switches showSubDevices to one of four modes and re-runs
 * showDevices to open a tile screen; otherwise it checks controller and wifi firmware state,
 * starts the add flow and records the device in NewDeviceRepository. searchQuery and
 * showSubDevices are shared state read on every rebuild, so they must be set before showDevices
 * runs.
 */
package com.valsavo.client.presenter

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.device.DeviceTypeFamily
import com.valsavo.client.device.DeviceTypeFamily.CAMERA
import com.valsavo.client.device.DeviceTypeFamily.CHINA_CAMERA
import com.valsavo.client.device.DeviceTypeFamily.CHINA_INTERCOM
import com.valsavo.client.device.DeviceTypeFamily.INEW_CAMERA
import com.valsavo.client.device.DeviceTypeFamily.NVT_CAMERA
import com.valsavo.client.device.DeviceTypeFamily.RF_SENSOR
import com.valsavo.client.device.DeviceTypeFamily.RF_SENSOR_CHOCOLATE
import com.valsavo.client.device.DeviceTypeFamily.TEPLOLUX
import com.valsavo.client.device.DeviceTypeFamily.TSU
import com.valsavo.client.device.DeviceTypeFamily.WIFI_DEVICE
import com.valsavo.client.device.DeviceTypeFamily.ZV_DEVICE
import com.valsavo.client.house.HouseManager
import com.valsavo.client.interactors.AddDeviceInteractor
import com.valsavo.client.interactors.LocalDevicesInteractor
import com.valsavo.client.interactors.firmware.FirmwareInteractor
import com.valsavo.client.model.entity.SmartDevice
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.repositories.ControllerRepository
import com.valsavo.client.repositories.NewDeviceRepository
import com.valsavo.client.repositories.firmware.DeviceFirmwareRepository
import com.valsavo.client.ui.newdevice.NewDeviceActivity
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Generic form of the helper at the end of the file. The map's insertion order decides the order
 * of categories on screen, and an empty list adds no key at all.
 */
private fun <K, V : List<SmartDevice>> LinkedHashMap<K, V>.putIfNotEmpty(key: K, value: V) {
    if (value.isNotEmpty())
        this.put(key, value)
}

/**
 * Экран добавления нового устройства: списки устройств по категориям
 * с учётом наличия контроллера в доме и поискового запроса.
 */
class NewDevicePresenter : BasePresenter<NewDeviceActivity>() {

    /**
     * 0 shows the main category list; 1 to 4 are the group modes from the companion object.
     * showDevices resets it to 0 as soon as it has acted on a group mode.
     */
    private var showSubDevices = 0
    /**
     * Last size emitted by the local-devices stream, kept so onBackPressed can show it again
     * without waiting for a new emission.
     */
    private var localDevicesCount = 0

    private val addDeviceInteractor = AddDeviceInteractor()
    private val localDeviceInteractor = LocalDevicesInteractor()
    private val firmwareInteractor = FirmwareInteractor()

    /**
     * Search text applied by accept. It persists across rebuilds, so returning from a group mode
     * still shows the filtered list.
     */
    private var searchQuery = ""
    /**
     * Passed to showFound together with the count; in this class it is only ever set to true.
     */
    private var showLocalDevices = true

    /**
     * True only when the active house id is among the controller houses and the connection has not
     * been lost for a long time. blockingFirst waits on the calling thread for the repository's
     * first emission, and the list filters call this once per tile.
     */
    private fun isHouseWithController(): Boolean {
        val houseWithControllerIds = ControllerRepository.getHouseWithControllerIds().blockingFirst()
        val activeHouseId = HouseManager.getInstance().activeHouseId
        return houseWithControllerIds.contains(activeHouseId) &&
                !ValsavoManager.getInstance().noConnectionLongTime()
    }

    /**
     * Draws the list first, then subscribes to local devices. The subscription is added to
     * viewCompositeDisposable so it is disposed with the view. Each emission is reduced to its
     * size and delivered on the main thread; an error is only logged and ends the stream.
     */
    override fun bind(view: NewDeviceActivity) {
        super.bind(view)
        showDevices()

        localDeviceInteractor.subscribeLocalDevices()
            .map { it.size }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ size ->
                localDevicesCount = size
                this.view?.showFound(size, showLocalDevices)
            }, { AndroidUtils.log(it) })
            .addTo(viewCompositeDisposable)
    }

    /**
     * In a group mode it opens the tile screen, or shows an update notice, and returns an empty
     * map. Otherwise it fills the categories in a fixed order and sends them to the view, whose
     * second argument says whether a search is active.
     */
    private fun showDevices(): LinkedHashMap<Int, List<SmartDevice>> {
        val listOfDevices = LinkedHashMap<Int, List<SmartDevice>>()

        when (showSubDevices) {
            INDOOR_CAMERAS -> {
                view?.startActivityAddDeviceTileMode(INDOOR_CAMERAS)
                showSubDevices = 0
            }
            OUTDOOR_CAMERAS -> {
                view?.startActivityAddDeviceTileMode(OUTDOOR_CAMERAS)
                showSubDevices = 0
            }
            // Both sensor groups run the same checks in order. An ongoing wifi firmware update
            // wins, then a needed controller update, then a needed wifi module update; the tile
            // screen opens only when none applies. The checks use RF_SENSOR_CHOCOLATE whichever
            // group tile was chosen.
            FLOOD_SENSERS -> {
                when {
                    // проверка обновления wifi модулей
                    isWifiUpdateInProgress() -> view?.showWifiDevicesUpdating()
                    // обновление ЦУ должно быть выполнено
                    isCCUpdateRequired(RF_SENSOR_CHOCOLATE) -> view?.showNeedCCUpdate()
                    // выбор wifi модулей с обновлением
                    isWifiUpdateRequired(RF_SENSOR_CHOCOLATE) -> view?.showNeedWifiUpdate()
                    else -> view?.startActivityAddDeviceTileMode(FLOOD_SENSERS)
                }
                // Reset even when a notice was shown instead of the tile screen, so the next
                // rebuild returns to the main list.
                showSubDevices = 0
            }
            TEMP_HUMIDITY_SENSERS -> {
                when {
                    // проверка обновления wifi модулей
                    isWifiUpdateInProgress() -> view?.showWifiDevicesUpdating()
                    // обновление ЦУ должно быть выполнено
                    isCCUpdateRequired(RF_SENSOR_CHOCOLATE) -> view?.showNeedCCUpdate()
                    // выбор wifi модулей с обновлением
                    isWifiUpdateRequired(RF_SENSOR_CHOCOLATE) -> view?.showNeedWifiUpdate()
                    else -> view?.startActivityAddDeviceTileMode(TEMP_HUMIDITY_SENSERS)
                }
                showSubDevices = 0
            }
            else -> {
                // Each helper returns an already filtered list. During a search, categories with
                // no matching title are skipped by putIfNotEmpty, so the view gets fewer sections.
                listOfDevices.putIfNotEmpty(R.string.connected_earlier, lastAddedDevices())
                listOfDevices.putIfNotEmpty(R.string.management, controlDevices())
                listOfDevices.putIfNotEmpty(R.string.video_monitoring, cameras())
                listOfDevices.putIfNotEmpty(R.string.power_supply, powers())
                listOfDevices.putIfNotEmpty(R.string.light, lights())
                listOfDevices.putIfNotEmpty(R.string.sensors, sensors())
                listOfDevices.putIfNotEmpty(R.string.climate, climate())

                view?.setDevices(listOfDevices, searchQuery.isNotEmpty())
            }
        }

        return listOfDevices
    }

    /**
     * An empty query accepts every device. Otherwise it is a case-insensitive substring match on
     * the title, so "SOCK" matches a title containing "socket".
     */
    private fun accept(device: SmartDevice) =
        searchQuery.isEmpty() || device.title.contains(searchQuery, true)

    /**
     * Reads the stored recently added devices, applies the house rules, then the search, and only
     * then keeps the first MAX_LAST_ADDED. Up to five matching entries therefore show even if
     * earlier stored ones were dropped.
     */
    private fun lastAddedDevices(): List<SmartDevice> =
        NewDeviceRepository
            .getLastAddedDevices()
            .filter {
                // Branch order matters. With a controller, only TSU is hidden. Without one, ZV is
                // always hidden, and RF sensors show only if a wifi module with RF exists. The
                // search query is applied to this list in the next filter.
                when {
                    // Example: a ZV_DEVICE entry is kept when there is a controller, because only
                    // TSU fails this branch. Without a controller it stops at the next branch
                    // before the RF check could keep it.
                    isHouseWithController() -> !it.family.isInFamily(TSU)
                    it.family.isInFamily(ZV_DEVICE) -> false
                    hasWifiDevicesWithRFModule() -> true
                    else -> !it.family.isInFamily(RF_SENSOR)
                }
            }
            .filter { accept(it) }
            .take(MAX_LAST_ADDED)

    /**
     * The controller tile is hidden when the house already has a reachable controller; the control
     * module tile is subject only to the search.
     */
    private fun controlDevices(): List<SmartDevice> {
        return listOf(
            SmartDevice(
                R.drawable.type_cc,
                R.string.control_center_default_name,
                "tsu",
                DeviceType.UnknownDevice,
                TSU
            ),
            SmartDevice(
                R.drawable.cm,
                R.string.control_module_default_name,
                "stick",
                DeviceType.WifiStick,
                WIFI_DEVICE
            )
        )
            .filter { !(isHouseWithController() && it.family.isInFamily(TSU)) && accept(it) }
    }

    /**
     * Camera tiles use only the search. Two of them are AbstractGroup entries that open a tile
     * screen when picked.
     */
    private fun cameras(): List<SmartDevice> {
        return listOf(
            SmartDevice(
                R.drawable.type_n_v_t,
                R.string.camera_nvt,
                "main",
                DeviceType.AbstractGroup,
                CAMERA
            ),
            SmartDevice(
                R.drawable.pt_zcamera,
                R.string.camera_smart,
                "main",
                DeviceType.AbstractGroup,
                CAMERA
            ),
            SmartDevice(
                R.drawable.type_intercom,
                R.string.smart_doorbell,
                "main",
                DeviceType.IpCamera,
                CHINA_INTERCOM
            )
        )
            .filter { accept(it) }
    }

    private fun powers(): List<SmartDevice> {
        return listOf(
            // wifi розетка
            SmartDevice(
                R.drawable.wifisocket,
                R.string.wifi_rps_1_v1,
                "socket_wifi",
                DeviceType.WifiOutlet,
                WIFI_DEVICE
            ),
            // умная розетка
            SmartDevice(
                R.drawable.smart_socket,
                R.string.smart_socket,
                "socket",
                DeviceType.BinarySwitch,
                ZV_DEVICE
            ),
            // умная розетка со статистикой
            SmartDevice(
                R.drawable.smart_socket_e,
                R.string.smart_socket_statistics,
                "socket_metr",
                DeviceType.BinarySwitch,
                ZV_DEVICE
            ),
            // умная розетка диммер
            SmartDevice(
                R.drawable.smart_socket_d,
                R.string.smart_socket_dimmer,
                "socket_dimmer",
                DeviceType.BinarySwitch,
                ZV_DEVICE
            ),
            // розетка с реле
            SmartDevice(
                R.drawable.wifi_relay,
                R.string.relay_sockets,
                "pan03",
                DeviceType.BinarySwitch,
                ZV_DEVICE
            ),
            // реле
            SmartDevice(
                R.drawable.type_one_button_relay,
                R.string.relay_one_switch,
                "tz78",
                DeviceType.BinarySwitch,
                ZV_DEVICE
            ),
            // реле
            SmartDevice(
                R.drawable.type_two_button_relay,
                R.string.relay_double_switch,
                "pan06",
                DeviceType.BinarySwitch,
                ZV_DEVICE
            ),
            // реле ворота
            SmartDevice(
                R.drawable.type_relay_gate,
                R.string.relay_roller,
                "pan08",
                DeviceType.BinarySwitch,
                ZV_DEVICE
            ),
            // wifi 1-канальное реле
            SmartDevice(
                R.drawable.wifi_relay,
                R.string.control_block_1_default_name,
                "wifi_relay_1ch",
                DeviceType.WifiRele1k,
                WIFI_DEVICE
            ),
            // wifi 2-канальное реле
            SmartDevice(
                R.drawable.wifi_relay,
                R.string.control_block_2_default_name,
                "wifi_relay_2ch",
                DeviceType.WifiRele2k,
                WIFI_DEVICE
            ),
            // удлинитель на 3 розетки
            SmartDevice(
                R.drawable.strip_icon,
                R.string.power_strip,
                "wifi_powerstrip",
                DeviceType.Strip3,
                WIFI_DEVICE
            )
        )
            .filter {
                // Two ZV_DEVICE rules are combined here: ZV devices need a controller, and tablet
                // builds never show them. Trace for a ZV socket with a controller on a phone
                // build: !(false) && true && accept. On a tablet the middle term is false and the
                // socket is hidden. Wifi entries pass both terms and depend only on the search.
                !(!isHouseWithController() &&
                        it.family.isInFamily(ZV_DEVICE)) &&
                        (!ValsavoManager.getInstance().project.isTablet ||
                                !it.family.isInFamily(ZV_DEVICE)) && accept(it)
            }
    }

    /**
     * RF_SENSOR panels need a controller or a wifi module with an RF part, while WIFI_DEVICE
     * entries always qualify. Because && binds tighter than ||, the grouping is (RF and support)
     * or wifi, and the search then applies to both.
     */
    private fun lights(): List<SmartDevice> {
        return listOf(
            // wifi лампа
            SmartDevice(
                R.drawable.wifi_lamp,
                R.string.wifi_lamp, "rgb_lamp",
                DeviceType.WifiLamp,
                WIFI_DEVICE
            ),
            // wifi лента
            SmartDevice(
                R.drawable.ic_bubble,
                R.string.wifi_striprgb,
                "rgb_strip",
                DeviceType.WifiLightBand,
                WIFI_DEVICE
            ),
            // одноклавишный выключатель
            SmartDevice(
                R.drawable.key_1_icon,
                R.string.one_button_wifi_switch,
                "wifi_switch_1ch",
                DeviceType.WallSwitch1,
                WIFI_DEVICE
            ),
            // двухклавишный выключатель
            SmartDevice(
                R.drawable.key_2_icon,
                R.string.two_button_wifi_switch,
                "wifi_switch_2ch",
                DeviceType.WallSwitch2,
                WIFI_DEVICE
            ),
            // одноклавишная панель
            SmartDevice(
                R.drawable.key_1_icon,
                R.string.one_button_remote_switch,
                "single_panel",
                DeviceType.SingleButtonSwitch,
                RF_SENSOR
            ),
            // двухклавишная панель
            SmartDevice(
                R.drawable.key_2_icon,
                R.string.two_button_remote_switch,
                "double_panel",
                DeviceType.DoubleButtonSwitch,
                RF_SENSOR
            )
        )
            .filter {
                ((it.family.isInFamily(RF_SENSOR)) &&
                        (isHouseWithController() || hasWifiDevicesWithRFModule())
                        || it.family.isInFamily(WIFI_DEVICE)) && accept(it)
            }
    }

    /**
     * The two humidity_sensor entries exclude each other. With a controller, the AbstractGroup
     * entry remains and opens the temperature and humidity tile screen; without one, the
     * RF_SENSOR_CHOCOLATE entry remains.
     */
    private fun sensors() = listOf(
        SmartDevice(
            R.drawable.type_smoke_sensor,
            R.string.smoke_sensor,
            "smoke",
            DeviceType.SmokeSensor,
            RF_SENSOR
        ),
        SmartDevice(
            R.drawable.type_open,
            R.string.binary_sensor,
            "do26",
            DeviceType.BinarySensor,
            RF_SENSOR
        ),
        SmartDevice(
            R.drawable.type_water,
            R.string.flood_sensor,
            "detector_water",
            DeviceType.AbstractGroup,
            RF_SENSOR
        ),
        SmartDevice(
            R.drawable.type_motion_sensor,
            R.string.pir_sensor,
            "motion",
            DeviceType.PirSensor,
            RF_SENSOR
        ),
        SmartDevice(
            R.drawable.type_gas,
            R.string.gas_sensor,
            "gas_sensor",
            DeviceType.GasSensor,
            RF_SENSOR
        ),
        SmartDevice(
            R.drawable.temp_hum_icon,
            R.string.humidity_sensor,
            "humidity",
            DeviceType.AbstractGroup,
            RF_SENSOR,
            model = getString(R.string.rc_3602)
        ),
        SmartDevice(
            R.drawable.temp_hum_icon,
            R.string.humidity_sensor,
            "humidity_3602",
            DeviceType.RFTempHumiditySensor,
            RF_SENSOR_CHOCOLATE,
            model = getString(R.string.rc_3602)
        ),
        SmartDevice(
            R.drawable.breaking_logo,
            R.string.breaking_glass_sensor,
            "glass_breakage_sensor",
            DeviceType.BreakingGlassSensor,
            RF_SENSOR
        ),
        SmartDevice(
            R.drawable.type_multisensor,
            R.string.multisensor,
            "temperature",
            DeviceType.Thermometer,
            ZV_DEVICE
        )
    )
        .filter {
            // Branch order matters: the two humidity rules run before the general no-controller
            // rule. Without a controller every ZV_DEVICE entry is dropped, and if there is also no
            // wifi module with an RF part, every entry is dropped. Example with no controller but
            // an RF-capable module: smoke is kept, the multisensor is dropped, the group humidity
            // entry is dropped, and the RF_SENSOR_CHOCOLATE humidity entry is kept.
            when {
                !isHouseWithController() &&
                        it.titleRes == R.string.humidity_sensor &&
                        it.deviceType == DeviceType.AbstractGroup -> false
                isHouseWithController() &&
                        it.titleRes == R.string.humidity_sensor &&
                        it.deviceType == DeviceType.RFTempHumiditySensor -> false
                !isHouseWithController() &&
                        (it.family.isInFamily(ZV_DEVICE) || !hasWifiDevicesWithRFModule()) -> false
                else -> {
                    // Reached only when the house rules allow the entry. Tablet builds still drop
                    // ZV_DEVICE here, which can only happen with a controller, since the previous
                    // branch already removed ZV entries without one.
                    val project = ValsavoManager.getInstance().project
                    (!project.isTablet || !it.family.isInFamily(ZV_DEVICE)) && accept(it)
                }
            }
        }

    /**
     * Only the search filters these tiles. The WifiStick entries share one type and are told apart
     * later by titleRes in startAddingDevice.
     */
    private fun climate() = listOf(
        // Теплолюкс
        SmartDevice(
            R.drawable.ic_teplolux_new,
            R.string.thermostat_equation,
            "main",
            DeviceType.TeploluxWarmFloor,
            TEPLOLUX
        ),
        // вентиляция
        SmartDevice(
            R.drawable.ventilator_logo,
            R.string.breezer3s,
            "stick",
            DeviceType.WifiStick,
            WIFI_DEVICE
        ),
        // конвекторы
        SmartDevice(
            R.drawable.device_convector,
            R.string.convector_electrolux,
            "stick",
            DeviceType.WifiStick,
            WIFI_DEVICE
        ),
        SmartDevice(
            R.drawable.device_convector,
            R.string.convector_ballu,
            "stick",
            DeviceType.WifiStick,
            WIFI_DEVICE
        ),
        // кондиционеры
        SmartDevice(
            R.drawable.condey,
            R.string.conditioner_midea,
            "stick",
            DeviceType.WifiStick,
            WIFI_DEVICE
        ),
        SmartDevice(
            R.drawable.condey,
            R.string.conditioner_haier,
            "stick",
            DeviceType.WifiStick,
            WIFI_DEVICE
        ),
        SmartDevice(
            R.drawable.condey,
            R.string.conditioner_electrolux,
            "stick",
            DeviceType.WifiStick,
            WIFI_DEVICE
        ),
    ).filter { accept(it) }

    /**
     * Public, and unlike the category lists it is not filtered by the search or by house state.
     */
    fun indoorCameras() = listOf(
        SmartDevice(
            R.drawable.rv_3402,
            R.string.mini_wifi_camera,
            typeRes = R.string.mini_wifi_camera,
            model = "RV-3402",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3403,
            R.string.ptz_wifi_camera,
            typeRes = R.string.ptz_wifi_camera,
            model = "RV-3403",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3404,
            R.string.ptz_wifi_camera,
            typeRes = R.string.ptz_wifi_camera,
            model = "RV-3404",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3406,
            R.string.ptz_wifi_camera,
            typeRes = R.string.ptz_wifi_camera,
            model = "RV-3406",
            deviceType = DeviceType.IpCamera,
            family = INEW_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3407,
            R.string.ptz_wifi_camera,
            typeRes = R.string.ptz_wifi_camera,
            model = "RV-3407",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3408,
            R.string.ptz_wifi_camera,
            typeRes = R.string.ptz_wifi_camera,
            model = "RV-3408",
            deviceType = DeviceType.IpCamera,
            family = INEW_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3409,
            R.string.ptz_wifi_camera,
            typeRes = R.string.ptz_wifi_camera,
            model = "RV-3409",
            deviceType = DeviceType.IpCamera,
            family = INEW_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3410,
            R.string.magnetic_wifi_camera,
            typeRes = R.string.magnetic_wifi_camera,
            model = "RV-3410",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3411,
            R.string.wifi_camera,
            typeRes = R.string.wifi_camera,
            model = "RV-3411",
            deviceType = DeviceType.IpCamera,
            family = INEW_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3412,
            R.string.magnetic_wifi_camera,
            typeRes = R.string.magnetic_wifi_camera,
            model = "RV-3412",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3413,
            R.string.wifi_camera,
            typeRes = R.string.wifi_camera,
            model = "RV-3413",
            deviceType = DeviceType.IpCamera,
            family = INEW_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3415,
            R.string.ptz_wifi_camera,
            typeRes = R.string.ptz_wifi_camera,
            model = "RV-3415",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        )
    )

    /**
     * takeLast keeps all three entries with a controller and drops the first one, the NVT_CAMERA
     * entry, without a controller. startAddingDevice also checks this list to choose a stored
     * icon, so the same house state affects that choice.
     */
    fun outdoorCameras() = listOf(
        SmartDevice(
            R.drawable.rv_3401,
            R.string.outdoor_camera,
            typeRes = R.string.outdoor_camera,
            model = "RV-3401",
            deviceType = DeviceType.IpCamera,
            family = NVT_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3405,
            R.string.outdoor_wifi_camera,
            typeRes = R.string.outdoor_wifi_camera,
            model = "RV-3405",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        ),
        SmartDevice(
            R.drawable.rv_3414,
            R.string.outdoor_wifi_camera,
            typeRes = R.string.outdoor_wifi_camera,
            model = "RV-3414",
            deviceType = DeviceType.IpCamera,
            family = CHINA_CAMERA
        )
    )
        .takeLast(if (isHouseWithController()) 3 else 2)

    /**
     * Fixed two-entry list with one RF_SENSOR and one RF_SENSOR_CHOCOLATE model; the model names
     * come from string resources through getString.
     */
    fun floodSensers() = listOf(
        SmartDevice(
            R.drawable.device_rs_3220,
            R.string.flood_sensor_tile_name,
            "detector_water",
            DeviceType.FloodSensor,
            RF_SENSOR,
            model = getString(R.string.rs_3220)
        ),
        SmartDevice(
            R.drawable.device_rs_3222,
            R.string.flood_sensor_tile_name,
            "detector_water_3222",
            DeviceType.FloodSensorPlus,
            RF_SENSOR_CHOCOLATE,
            model = getString(R.string.rs_3222)
        )
    )

    /**
     * Fixed two-entry list. Unlike in sensors(), the first entry here is a ZV_DEVICE with the
     * concrete HumiditySensor type rather than a group.
     */
    fun tempHumiditySensers() = listOf(
        SmartDevice(
            R.drawable.device_rc_3601,
            R.string.humidity_sensor,
            "humidity",
            DeviceType.HumiditySensor,
            ZV_DEVICE,
            model = getString(R.string.rc_3601)
        ),
        SmartDevice(
            R.drawable.device_rc_3602,
            R.string.humidity_sensor,
            "humidity_3602",
            DeviceType.RFTempHumiditySensor,
            RF_SENSOR_CHOCOLATE,
            model = getString(R.string.rc_3602)
        )
    )

    /**
     * Resolves through the application context, so it works without a view being bound.
     */
    private fun getString(resId: Int): String {
        return ValsavoApplication.getContext().resources.getString(resId)
    }

    /**
     * At the main list this closes the screen. In a group mode it returns to the main list,
     * restores the local-devices banner with the cached count and rebuilds the list with the
     * current search.
     */
    fun onBackPressed() {
        if (showSubDevices == 0) {
            view?.finish()
        } else {
            showSubDevices = 0
            showLocalDevices = true
            view?.showFound(localDevicesCount, showLocalDevices)
            showDevices()
        }
    }

    /**
     * Группы устройств, которые требуют вызова доп. окна с выбором устройств
     */
    private fun needShowSubdevices(device: SmartDevice): Boolean {
        return device.deviceType == DeviceType.AbstractGroup
    }

    /**
     * A group tile picks its mode from titleRes: camera_smart goes to indoor cameras, flood_sensor
     * to flood sensors and humidity_sensor to temperature and humidity. Any other group, such as
     * camera_nvt, goes to outdoor cameras.
     */
    fun startAddingDevice(device: SmartDevice) {
        if (needShowSubdevices(device)) {
            showSubDevices = when (device.titleRes) {
                R.string.camera_smart -> INDOOR_CAMERAS
                R.string.flood_sensor -> FLOOD_SENSERS
                R.string.humidity_sensor -> TEMP_HUMIDITY_SENSERS
                else -> OUTDOOR_CAMERAS
            }
            showDevices()
        } else {
            when {
                // Non-WifiStick devices go through the update checks first. Here an ongoing wifi
                // update blocks only RF_SENSOR_CHOCOLATE devices, unlike the group screens in
                // showDevices. view!! requires a bound view when the add flow starts.
                DeviceType.WifiStick != device.deviceType -> {
                    // проверка обновления wifi модулей
                    when {
                        isWifiUpdateInProgress() && device.family.isInFamily(RF_SENSOR_CHOCOLATE) ->
                            view?.showWifiDevicesUpdating()

                        // обновление ЦУ должно быть выполнено
                        isCCUpdateRequired(device.family) -> view?.showNeedCCUpdate()

                        // выбор wifi модулей с обновлением
                        isWifiUpdateRequired(device.family) -> view?.showNeedWifiUpdate()

                        else -> addDeviceInteractor.addDevice(
                            view!!, device, device.helpPage
                        ) {
                            view?.showError(it)
                        }
                    }
                }
                else -> {

                    // Every WifiStick tile shares one DeviceType, so titleRes selects the
                    // type-family string. The control module tile, like any other title, falls
                    // back to "cm".
                    val deviceTypeFamily = when (device.titleRes) {
                        R.string.breezer3s -> "breezer_tion"
                        R.string.conditioner_electrolux -> "conditioner_electrolux"
                        R.string.conditioner_haier -> "conditioner_haier"
                        R.string.conditioner_midea -> "conditioner_midea"
                        R.string.convector_ballu -> "convector_ballu"
                        R.string.convector_electrolux -> "convector_electrolux"
                        else -> "cm"
                    }
                    addDeviceInteractor.addDevice(view!!, device, device.helpPage,
                        deviceTypeFamily) {
                        view?.showError(it)
                    }
                }
            }

            // Runs for every non-group device, whichever branch above was taken. A CAMERA-family
            // device without a positive icon is stored with one: type_n_v_t if it equals an entry
            // of outdoorCameras() as evaluated now, otherwise pt_zcamera. Without a controller the
            // NVT_CAMERA model is missing from that list, so it gets pt_zcamera.
            if (device.icon <= 0 && device.family.isInFamily(CAMERA)) {
                val icon = if (outdoorCameras().contains(device)) {
                    R.drawable.type_n_v_t
                } else R.drawable.pt_zcamera
                NewDeviceRepository.putDevice(device.copy(icon = icon))
            } else {
                NewDeviceRepository.putDevice(device)
            }
        }
    }

    /**
     * Есть ли в активном доме wifi модули, кроме RGB-ленты, RGB-лампы и удлинителя
     */
    private fun hasWifiDevicesWithRFModule(): Boolean {
        // Returns false when there is no active house or the house has no wifi devices. Any wifi
        // device whose type is not one of the three excluded strings makes it true.
        val activeHouse = HouseManager.getInstance().activeHouse ?: return false
        return activeHouse.wifiDevices.any {
            it.type != "wifi_striprgb_1_v1" &&
                    it.type != "wifi_lamprgb_1_v1" &&
                    it.type != "wifi_powerstrip_3_v1"
        }
    }

    /**
     * Stores the query before rebuilding, so both the view and the returned list use it. The
     * result flattens the categories in display order; in a group mode showDevices returns an
     * empty map, so the result is empty.
     */
    fun searchDevice(query: String): List<SmartDevice> {
        searchQuery = query
        val map = showDevices()
        return map.values.flatten()
    }

    fun grantLocation() {
        localDeviceInteractor.grantLocation()
    }

    /**
     * Если для сенсора необходимо обновление ЦУ
     */
    private fun isCCUpdateRequired(deviceTypeFamily: DeviceTypeFamily): Boolean {
        // Requires an active house; the !! throws otherwise. This check and isWifiUpdateRequired
        // below cannot both be true: this one needs an attached controller with a recent
        // connection, the other needs the opposite, and both need an RF_SENSOR_CHOCOLATE family.
        // Here the deciding flag is the project update state; there it is a non-empty list of
        // updatable wifi devices.
        val house = HouseManager.getInstance().activeHouse!!
        return when {

            house.isControllerAttached && !ValsavoManager.getInstance()
                .noConnectionLongTime() ->
                ValsavoManager.getInstance().updateManager.isProjectNeedUpdate &&
                        deviceTypeFamily
                            .isInFamily(RF_SENSOR_CHOCOLATE)

            else -> false
        }
    }

    /**
     * Если для сенсора необходимо обновление wifi модулей
     */
    private fun isWifiUpdateRequired(deviceTypeFamily: DeviceTypeFamily): Boolean =
        HouseManager.getInstance().activeHouse!!.run {
            (!isControllerAttached || ValsavoManager.getInstance()
                .noConnectionLongTime()) &&
                    deviceTypeFamily.isInFamily(RF_SENSOR_CHOCOLATE) &&
                    !firmwareInteractor.getAllUpdatableDevices().isEmpty()
        }

    /**
     * Global flag in DeviceFirmwareRepository, read fresh on each call.
     */
    private fun isWifiUpdateInProgress(): Boolean = DeviceFirmwareRepository.isFirmwaresUpdating


    /**
     * The four non-zero values are the group modes stored in showSubDevices; 0 is kept for the
     * main list.
     */
    companion object {
        const val MAX_LAST_ADDED = 5
        const val INDOOR_CAMERAS = 1
        const val OUTDOOR_CAMERAS = 2
        const val FLOOD_SENSERS = 3
        const val TEMP_HUMIDITY_SENSERS = 4
    }

}

/**
 * Добавляет категорию в карту, только если список устройств не пуст
 */
fun LinkedHashMap<Int, List<SmartDevice>>.putIfNotEmpty(key: Int, devices: List<SmartDevice>) {
    if (devices.isNotEmpty()) put(key, devices)
}
