package com.valsavo.client.base.devices.types

import androidx.annotation.StringRes
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.*
import com.valsavo.client.base.devices.rf.RfType
import kotlin.jvm.JvmStatic

/**
 * The key is the type string stored on a device. Keys carry a firmware version ("wifi_relay_1_v3",
 * "leak_868_v0.1"); baseType is the key cut right after its last "_v" when a digit follows, so every
 * version of one device shares a baseType, and the type checks below compare base types.
 * viewList holds the DeviceView choices for the type, the first one being the default.
 */
enum class DeviceType(
    var key: String,
    @StringRes val defName: Int,
    vararg views: DeviceView,
) {
    AbstractGroup("abstract_group_device", 0),
    BinarySwitch("binary_switch", R.string.binary_switch_default_name, SOCKET, LIGHT_SWITCH, FAN, WARM, LIGHT_SENSOR),
    Dimmer("dimmer", R.string.dimmer_default_name, LIGHT_SWITCH, DIMMER, SOCKET, WARM, DRAPE),
    BinarySensor("binary_sensor", R.string.binary_sensor, DOOR_SENSOR, WINDOW_SENSOR, PIR_SENSOR, DRAPE, GATE, BLIND),
    PirSensor("pir_sensor", R.string.pir_sensor, PIR_SENSOR, DOOR_SENSOR, WINDOW_SENSOR, DRAPE),
    SmokeSensor("smoke_sensor", R.string.smoke_sensor, SMOKE_SENSOR, GAS_SENSOR, PIR_SENSOR),
    FloodSensor("flood_sensor", R.string.flood_sensor, WATER_SENSOR, PIR_SENSOR),
    FloodSensorPlus("flood_sensor_plus", R.string.flood_sensor, WATER_SENSOR, PIR_SENSOR),
    Thermometer("thermometer", R.string.thermometer_default_name, TEMP, WARM, FAN),
    LightSensor("light_sensor", R.string.light_sensor_default_name, LIGHT_SENSOR, DRAPE, WINDOW_SENSOR),
    Roller("roller", R.string.roller_default_name, DRAPE, BLIND, GATE, DIMMER),
    GasSensor("gas_sensor", R.string.gas_sensor, GAS_SENSOR, SMOKE_SENSOR, PIR_SENSOR),
    Intercom("ip_intercom", R.string.unkown_default_name),
    IpCamera("valsavo-ip-camera", R.string.unkown_default_name),
    VirtualToken("virtual_token", R.string.unkown_default_name),
    VirtualSecurity("virtual_security", R.string.unkown_default_name),
    VirtualPower("virtual_power", R.string.unkown_default_name),
    VirtualRelay("virtual_relay", R.string.control_block, RELAY, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    VirtualTurnOff("virtual_turnoff", R.string.unkown_default_name),
    Scenario("scenario", R.string.unkown_default_name, AT_HOME, AWAY, GUARD, NIGHT, SUN, POPCORN, COFFEE, CLOUD_AND_SUN, CLOUD, WATER_SENSOR),
    Macros("macros", R.string.unkown_default_name),
    UnknownDevice("unknown_device", R.string.unkown_default_name, UNKNOWN_DEVICE),
    ZwaveController("zwave_controller", R.string.zwave_controller, ZWAVE_CONTROLLER),
    ControlCenter("valsavo-cc", R.string.control_center_default_name, ZWAVE_CONTROLLER),

    // Wi-Fi
    WifiRelay1k("wifi_relay_1_v3", R.string.control_block_3311, RELAY, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    WifiStick("wifi_dongle_1_v1", R.string.control_module_default_name_3712, CONDITIONER, CONVECTOR, FAN, WARM, LIGHT_SENSOR),
    WifiStick32("wifi_dongle_1_esp32_v2", R.string.control_module_default_name_3715, CONDITIONER, CONVECTOR, FAN, WARM, LIGHT_SENSOR),
    WifiHub("wifi_hub_v1", R.string.wifi_hub_default_name, WIFI_HUB, AT_HOME, HEART),
    WifiLamp("wifi_lamprgb_1_v1", R.string.wifi_lamp, RGB_LAMP, LIGHT_SWITCH),
    WifiLightBand("wifi_striprgb_1_v1", R.string.wifi_striprgb_defautl_name, LIGHT_SWITCH, RGB_LAMP, LED_STRIP),
    WifiOutlet("wifi_rps_1_v2", R.string.add_device_category_wifi_socket_3301, WIFI_SOCKET, SOCKET, LIGHT_SWITCH, FAN, WARM),
    WifiRelay2k("wifi_relay_2_v2", R.string.channel_1, RELAY, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    WifiTableLamp("wifi_tablelamp_1_v1", R.string.wifi_lamp, LIGHT_SWITCH, SOCKET, FAN, WARM),
    WifiWhiteTableLamp("wifi_tablelamp_2_v1", R.string.wifi_lamp, LIGHT_SWITCH, SOCKET, FAN, WARM),
    WallSwitch1("wifi_wallswitch_1_v2", R.string.one_button_wifi_switch_default_name, WALL_SWITCH_1, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    WallSwitch2("wifi_wallswitch_2_v2", R.string.two_button_wifi_switch_default_name, WALL_SWITCH_2, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    Strip3("wifi_powerstrip_3_v1", R.string.power_strip, POWER_STRIP_3, WIFI_SOCKET, SOCKET),
    WifiRelay1k32("wifi_relay_1_esp32_v4", R.string.control_block_3313, RELAY, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    WifiRelay1kDry32("wifi_relay_1_ck_esp32_v4", R.string.control_block_3314, RELAY, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    WifiOutlet32("wifi_rps_1_esp32_v2", R.string.add_device_category_wifi_socket_3305, WIFI_SOCKET, SOCKET, LIGHT_SWITCH, FAN, WARM),
    WifiRelay2k32("wifi_relay_2_esp32_v4", R.string.channel_1, RELAY, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    RGBLamp("rgb_lamp", R.string.wifi_lamp, RGB_LAMP, LIGHT_SWITCH),
    MultiRelay("multiple_relay", R.string.device_relay, RELAY, WIFI_SOCKET, SOCKET),
    UnknownWifi("unknown_wifi_device", R.string.wifi_device_setting_managed_device, UNKNOWN_DEVICE),
    UnknownWifi2("wifi_device_unknown", R.string.wifi_device_setting_managed_device, UNKNOWN_DEVICE),

    // 433 sensors behind a Wi-Fi master. Their keys repeat the plain sensor keys above, so
    // deviceTypeFromString gives the plain type; only wifiRFFromString gives these.
    WifiRFFloodSensor("flood_sensor", R.string.flood_sensor, WATER_SENSOR, PIR_SENSOR, DOOR_SENSOR),
    WifiRFFloodSensorPlus("flood_sensor_plus", R.string.flood_sensor, WATER_SENSOR, WARM, TEMP_HUM),
    WifiRFBinarySensor("binary_sensor", R.string.binary_sensor, DOOR_SENSOR, WINDOW_SENSOR, PIR_SENSOR, DRAPE, GATE, BLIND),
    WifiRFPirSensor("pir_sensor", R.string.pir_sensor, PIR_SENSOR, DOOR_SENSOR, WINDOW_SENSOR, DRAPE),
    WifiRFSmokeSensor("smoke_sensor", R.string.smoke_sensor, SMOKE_SENSOR, GAS_SENSOR, PIR_SENSOR),
    WifiRFGasSensor("gas_sensor", R.string.gas_sensor, GAS_SENSOR, SMOKE_SENSOR, PIR_SENSOR),
    WifiRFUnknown("unknown", R.string.unkown_default_name, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    BreakingGlassSensor("glass_breakage_sensor", R.string.breaking_glass_sensor, BREAKING_GLASS, WINDOW_SENSOR),
    RFTempHumiditySensor("temperature_humidity_sensor", R.string.statistics_tile_humtemp_title, TEMP_HUM, TEMP, HUMIDITY_SENSOR),
    WifiRFTempHumiditySensor("temperature_humidity_sensor", R.string.statistics_tile_humtemp_title, TEMP_HUM, TEMP, HUMIDITY_SENSOR),
    SingleButtonSwitch("one_button_remote_switch", R.string.one_button_remote_switch, SingleBtnSwitch, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    DoubleButtonSwitch("two_button_remote_switch", R.string.two_button_remote_switch, DoubleBtnSwitch, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    HumiditySensor("humidity_sensor", R.string.humidity, HUMIDITY_SENSOR, WATER_SENSOR),

    // 868: one entry per device; every firmware version of it shares the baseType
    Rf868BallValve("ball_valve_868_v2", R.string.rf_crane_default_name, CRANE),
    Rf868SmokeSensorIpd("smoke_868_ipd2_v1", R.string.add_device_category_smoke_sensor, SMOKE_SENSOR, GAS_SENSOR, PIR_SENSOR),
    Rf868FloodSensor("leak_868_v2", R.string.add_device_device_water_protection_sensor, WATER_SENSOR, PIR_SENSOR, DOOR_SENSOR),
    Rf868SmokeSensor("smoke_868_v2", R.string.add_device_category_smoke_sensor, SMOKE_SENSOR, GAS_SENSOR, PIR_SENSOR),
    Rf868OpenSensor("open_868_v2", R.string.binary_sensor, DOOR_SENSOR, WINDOW_SENSOR, PIR_SENSOR, DRAPE, GATE, BLIND),
    Rf868TempHumiditySensor("temperat_humid_868_v2", R.string.statistics_tile_humtemp_title, TEMP_HUM, TEMP, HUMIDITY_SENSOR),
    Rf868WallSwitch3k("switch_3_868_v2", R.string.wireless_switch_flush_3k, WALL_SWITCH_3, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    Rf868Relay1k("relay_868_v2", R.string.add_device_device_rf_relay_1, RELAY, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    Rf868SingleButtonSwitch("touch_panel_rc_1_868_v2", R.string.one_button_remote_switch, SingleBtnSwitch, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    Rf868DoubleButtonSwitch("touch_panel_rc_2_868_v2", R.string.two_button_remote_switch, DoubleBtnSwitch, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    Rf868RollerPanel("roller_panel_868_v2", R.string.roller_panel, WALL_SWITCH_3, LIGHT_SWITCH, SOCKET, FAN, WARM, LIGHT_SENSOR),
    Rf868Motion("motion_868_v2", R.string.pir_sensor, PIR_SENSOR, DOOR_SENSOR, WINDOW_SENSOR),
    Rf868Light("light_868_v2", R.string.light_sensor_default_name, LIGHT_SENSOR, DRAPE, WINDOW_SENSOR),
    Rf868MotionLightTH("motion_light_t_h_868_v2", R.string.sensor_4_in_1_rms_3209, PIR_SENSOR, LIGHT_SENSOR, TEMP_HUM),

    TeploluxWarmFloor("teplolux_warm_floor", R.string.thermostat_equation, WARM),
    TeploluxWarmFloor2("sst_cloud", R.string.wifi_termostat_warm_floor, WARM),

    MeterWaterLocal("rm_cmt_868_v1", R.string.water_meter_default_name, WATER_METER, ELECTRO_METER, HEAT_METER),

    // IoT
    MeterWater("iot_water_meter", R.string.water_meter_default_name, WATER_METER, ELECTRO_METER, HEAT_METER),
    MeterHeat("iot_heat_meter", R.string.heat_meter_default_name, HEAT_METER, WATER_METER, ELECTRO_METER),
    MeterElectro("iot_electro_meter", R.string.electro_meter_default_name, ELECTRO_METER, HEAT_METER, WATER_METER),
    OrSenser("iot_or_sensor", R.string.or_default_name, OR_SENSER, HEAT_METER, WATER_METER),
    IOTSmokeSensor("iot_ipd_sensor", R.string.smoke_sensor, SMOKE_SENSOR, GAS_SENSOR, PIR_SENSOR),
    IntercomDoor("iot_relay", R.string.door, DOOR_SENSOR, SIMPLE_SENSOR, AWAY),

    // Cameras
    ChinaCloudCamera("valsavo-chinacloud-camera", R.string.add_camera_smarthome, SCENARIO_SNAPSHOT, GUARD, AWAY),
    IOTCloudCamera("iot_camera", R.string.add_camera_smarthome, SCENARIO_SNAPSHOT, GUARD, AWAY),
    InewCamera("valsavo-inewcam", R.string.add_camera_smarthome, SCENARIO_SNAPSHOT, GUARD, AWAY),
    FenrofenCamera("valsavo-fenrofen", R.string.add_camera_smarthome, SCENARIO_SNAPSHOT, GUARD, AWAY),
    ;

    /**
     * Each type owns its list; callers may reorder it in place. Types without views give an empty
     * list.
     */
    val viewList: MutableList<DeviceView> = views.toMutableList()

    val baseType: String = baseTypeOf(key)

    /**
     * Relays and sockets measure their power, so they have statistics.
     */
    val hasStatistics: Boolean
        get() = key.startsWith("wifi_rps_1") || key.startsWith("wifi_relay")

    fun is2Channeled(): Boolean = is2Channeled(key)

    fun isChannelsInverted(): Boolean = isChannelsInverted(key)

    /**
     * Two-channel relays, which can drive a roller with their pair of channels.
     */
    fun is2ChanneledRoller(): Boolean = isTypeOf(this, listOf(WifiRelay2k, WifiRelay2k32))

    /**
     * One 4-in-1 sensor is stored as several entities (light, motion, temphum) sharing naturalId.
     */
    fun isMultipleEntities(): Boolean = isTypeOf(this, Rf868MotionLightTH)

    fun isCompositeDevice(): Boolean = isMultipleEntities()

    fun isWifi(): Boolean = key.startsWith("wifi_")

    /**
     * The types of the Cameras section above.
     */
    fun isCamera(): Boolean = isTypeOf(this, listOf(ChinaCloudCamera, IOTCloudCamera, InewCamera, FenrofenCamera))

    fun isPowerStrip(): Boolean = isTypeOf(this, Strip3)

    /**
     * Wi-Fi masters with an 868 radio (the ESP32 line).
     */
    fun is868Wifi(): Boolean = with(RfType) { rfDeviceType() }.let { it == RfType.RF_868 || it == RfType.RF_433_868 }

    /**
     * Wi-Fi masters with only a 433 radio.
     */
    fun is433Wifi(): Boolean = with(RfType) { rfDeviceType() } == RfType.RF_11

    /**
     * 433 sensors: the types that have an Rf433 code.
     */
    fun is433Rf(): Boolean = getWiFiRFtype() != 0

    fun is868Rf(): Boolean = this in listOf(
        Rf868BallValve,
        Rf868SmokeSensorIpd,
        Rf868FloodSensor,
        Rf868SmokeSensor,
        Rf868OpenSensor,
        Rf868TempHumiditySensor,
        Rf868WallSwitch3k,
        Rf868Relay1k,
        Rf868SingleButtonSwitch,
        Rf868DoubleButtonSwitch,
        Rf868RollerPanel,
        Rf868Motion,
        Rf868Light,
        Rf868MotionLightTH,
        MeterWaterLocal,
    )

    fun is868Device(): Boolean = is868Wifi() || is868Rf()

    /**
     * RF sensors of either radio: the 433 and the 868 types.
     */
    fun isRF(): Boolean = is433Rf() || is868Rf()

    /**
     * toString returns the key, so the type string round-trips through deviceTypeFromString.
     */
    override fun toString(): String = key

    companion object {
        /**
         * An exact key match wins (the first in declaration order), then a type with the same base
         * type, that is another firmware version of a known device. Anything else, null included,
         * gives UnknownDevice.
         */
        @JvmStatic
        fun deviceTypeFromString(key: String?): DeviceType {
            key ?: return UnknownDevice
            entries.forEach { if (it.key == key) return it }
            val base = baseTypeOf(key)
            entries.forEach { if (it.baseType == base) return it }
            return UnknownDevice
        }

        @JvmStatic
        fun fromString(key: String?): DeviceType = deviceTypeFromString(key)

        @JvmStatic
        fun isTypeOf(type: DeviceType?, type2: DeviceType): Boolean =
            type != null && type.baseType == type2.baseType

        @JvmStatic
        fun isTypeOf(type: DeviceType?, type2: Types): Boolean =
            type != null && type.baseType == type2.baseType

        @JvmStatic
        fun isTypeOf(type: DeviceType?, types: List<DeviceType>): Boolean =
            types.any { isTypeOf(type, it) }

        @JvmStatic
        fun isTypeOfList(type: DeviceType?, types: List<Types>): Boolean =
            types.any { isTypeOf(type, it) }

        @JvmName("isTypeOfInfix")
        infix fun DeviceType?.isTypeOf(type2: DeviceType): Boolean = isTypeOf(this, type2)

        @JvmName("isTypeOfInfix")
        infix fun DeviceType?.isTypeOf(type2: Types): Boolean = isTypeOf(this, type2)

        /**
         * baseTypes holds base types, as the DeviceTypeHelper and DeviceFamilyHelper lists do.
         */
        @JvmStatic
        fun isBasesTypeOf(type: DeviceType?, baseTypes: Collection<String>): Boolean =
            type != null && baseTypes.contains(type.baseType)

        @JvmStatic
        fun is2Channeled(key: String?): Boolean {
            // The prefix tests also cover versions with no exact key, e.g. "wifi_relay_2_esp32_v5".
            return (key == WifiRelay2k.key ||
                    key == WifiRelay2k32.key ||
                    key == WallSwitch2.key ||
                    key?.startsWith("wifi_relay_2") == true ||
                    key?.startsWith("wifi_wallswitch_2") == true)
        }

        /**
         * Every two-channel key reports inverted channels.
         */
        @JvmStatic
        fun isChannelsInverted(key: String): Boolean = is2Channeled(key)

        /**
         * Cameras and intercoms in a control center's device list.
         */
        @JvmStatic
        fun isCameraCCType(type: DeviceType?): Boolean = type == IpCamera || type == Intercom

        @JvmStatic
        fun isRealDeviceType(type: DeviceType?): Boolean {
            return when (type) {
                BinarySwitch,
                MultiRelay,
                RGBLamp,
                Dimmer,
                BinarySensor,
                PirSensor,
                SmokeSensor,
                FloodSensor,
                FloodSensorPlus,
                HumiditySensor,
                RFTempHumiditySensor,
                Thermometer,
                LightSensor,
                Roller,
                VirtualSecurity,
                GasSensor,
                VirtualRelay,
                SingleButtonSwitch,
                DoubleButtonSwitch,
                BreakingGlassSensor,
                UnknownDevice,
                ZwaveController -> true
                else -> false
            }
        }

        /**
         * RF sensors of a Wi-Fi master: the WifiRF types, the 868 types and the 433 buttons and
         * glass sensor. fromString("flood_sensor") gives FloodSensor, which is not listed; resolve
         * RF keys with wifiRFFromString first.
         */
        @JvmStatic
        fun isWiFiRF(type: DeviceType?): Boolean = when (type) {
            SingleButtonSwitch,
            DoubleButtonSwitch,
            BreakingGlassSensor,
            WifiRFFloodSensor,
            WifiRFFloodSensorPlus,
            WifiRFTempHumiditySensor,
            WifiRFGasSensor,
            WifiRFPirSensor,
            WifiRFBinarySensor,
            WifiRFSmokeSensor,
            WifiRFUnknown -> true
            else -> type?.is868Rf() == true
        }

        /**
         * Like deviceTypeFromString, but the shared 433 sensor keys give the WifiRF types. A null
         * or unknown key gives WifiRFUnknown.
         */
        @JvmStatic
        fun wifiRFFromString(key: String?): DeviceType {
            return when (key) {
                WifiRFTempHumiditySensor.key -> WifiRFTempHumiditySensor
                WifiRFFloodSensor.key -> WifiRFFloodSensor
                WifiRFFloodSensorPlus.key -> WifiRFFloodSensorPlus
                WifiRFGasSensor.key -> WifiRFGasSensor
                WifiRFPirSensor.key -> WifiRFPirSensor
                WifiRFBinarySensor.key -> WifiRFBinarySensor
                WifiRFSmokeSensor.key -> WifiRFSmokeSensor
                SingleButtonSwitch.key -> SingleButtonSwitch
                DoubleButtonSwitch.key -> DoubleButtonSwitch
                BreakingGlassSensor.key -> BreakingGlassSensor
                else -> deviceTypeFromString(key).takeIf { it.is868Rf() } ?: WifiRFUnknown
            }
        }

        /**
         * Wi-Fi devices that can be grouped and switched together.
         */
        @JvmStatic
        fun isGroupable(type: DeviceType?): Boolean = isTypeOf(
            type, listOf(
                WifiLamp,
                WifiLightBand,
                WifiOutlet,
                WifiOutlet32,
                WifiRelay1k,
                WifiRelay1k32,
                WifiRelay2k,
                WifiRelay2k32,
                WallSwitch1,
                WallSwitch2,
            )
        )

        /**
         * Lamps group with lamps, sockets with sockets, relays with relays and each wall switch
         * with its own kind; nothing else groups.
         */
        @JvmStatic
        fun compatibleTypesForGrouping(type: DeviceType?, type2: DeviceType?): Boolean {
            val families = listOf(
                listOf(WifiLamp, WifiLightBand),
                listOf(WifiOutlet, WifiOutlet32),
                listOf(WifiRelay1k, WifiRelay1k32, WifiRelay2k, WifiRelay2k32),
                listOf(WallSwitch1),
                listOf(WallSwitch2),
            )
            return families.any { isTypeOf(type, it) && isTypeOf(type2, it) }
        }

        /**
         * Sockets and relays, whose current, voltage and power the device reports.
         */
        @JvmStatic
        fun isWifiConnector(key: String?): Boolean = isTypeOf(
            deviceTypeFromString(key),
            listOf(WifiOutlet, WifiOutlet32, WifiRelay1k, WifiRelay1k32, WifiRelay1kDry32, WifiRelay2k, WifiRelay2k32, MultiRelay)
        )

        /**
         * Wi-Fi devices with no radio for sensors, which cannot be an RF master. The hub is one.
         */
        @JvmStatic
        fun isNoRfDeviceTypes(key: String): Boolean {
            val type = deviceTypeFromString(key)
            return !isTypeOf(type, WifiHub) && with(RfType) { type.rfDeviceType() } == RfType.RF_UNKNOWN
        }
    }
}

private const val VERSION_PREFIX = "_v"

/**
 * Cuts the key right after its last "_v" when a digit follows: "wifi_relay_1_v3" gives
 * "wifi_relay_1_v", "leak_868_v0.1" gives "leak_868_v". Other keys are their own base. Top level,
 * because the entries use it while the enum's companion is not yet initialised.
 */
private fun baseTypeOf(key: String): String {
    val idx = key.lastIndexOf(VERSION_PREFIX)
    if (idx != -1 && key.length > idx + 2 && key[idx + 2].isDigit()) {
        return key.substring(0, idx + 2)
    }
    return key
}
