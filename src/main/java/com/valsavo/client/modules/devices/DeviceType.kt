/*
 * Maps device type keys to enum constants, each carrying a default-name string resource and an
 * optional ordered list of view choices, and offers grouping predicates over those constants.
 * Stored keys turn back into constants through two lookups. fromString tries an exact key match in
 * declaration order, then prefix rules, and ends at UnknownDevice. wifiRFFromString checks a fixed
 * key table and ends at WifiRFUnknown. Several constants share one key, so the lookup used decides
 * which of them comes back. The companion predicates are separate fixed membership sets, so a new
 * constant must be added to each set that should accept it.
 */
package com.valsavo.client.modules.devices

import androidx.annotation.StringRes
import androidx.room.TypeConverter

import com.valsavo.client.R

import kotlin.jvm.JvmStatic

/**
 * Each constant takes its key, a string resource for its default name, and an array of views or
 * null; the array itself is not stored, only the viewList copy made from it.
 */
enum class DeviceType(
    val key: String,
    @StringRes val defName: Int,
    views: Array<DeviceView>?,
) {
    /**
     * The name resource here is 0, which names no resource, and the empty array gives an empty
     * viewList rather than null.
     */
    AbstractGroup(
        "abstract_group_device",
        0,
        arrayOf()
    ),
    BinarySwitch(
        "binary_switch",
        R.string.binary_switch_default_name,
        arrayOf(DeviceView.SOCKET, DeviceView.LIGHT_SWITCH, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)
    ),
    Dimmer(
        "dimmer",
        R.string.dimmer_default_name,
        arrayOf(DeviceView.LIGHT_SWITCH, DeviceView.DIMMER, DeviceView.SOCKET, DeviceView.WARM, DeviceView.DRAPE)
    ),
    /**
     * Shares the key "binary_sensor" with WifiRFBinarySensor; fromString returns this constant for
     * that key because it is declared first, while wifiRFFromString returns the other one.
     */
    BinarySensor(
        "binary_sensor",
        R.string.binary_sensor,
        arrayOf(
            DeviceView.DOOR_SENSOR,
            DeviceView.WINDOW_SENSOR,
            DeviceView.PIR_SENSOR,
            DeviceView.DRAPE,
            DeviceView.GATE,
            DeviceView.BLIND
        )
    ),
    PirSensor(
        "pir_sensor",
        R.string.pir_sensor,
        arrayOf(DeviceView.PIR_SENSOR, DeviceView.DOOR_SENSOR, DeviceView.WINDOW_SENSOR, DeviceView.DRAPE)
    ),
    SmokeSensor(
        "smoke_sensor",
        R.string.smoke_sensor,
        arrayOf(DeviceView.SMOKE_SENSOR, DeviceView.GAS_SENSOR, DeviceView.PIR_SENSOR)
    ),
    /**
     * "flood_sensor" also keys WifiRFFloodSensor, and "flood_sensor_plus" below also keys
     * WifiRFFloodSensorPlus; the twins differ only in their views, so the lookup used decides
     * which view list a stored device gets.
     */
    FloodSensor(
        "flood_sensor",
        R.string.flood_sensor,
        arrayOf(
            DeviceView.WATER_SENSOR,
            DeviceView.PIR_SENSOR
        )
    ),
    FloodSensorPlus(
        "flood_sensor_plus",
        R.string.flood_sensor,
        arrayOf(
            DeviceView.WATER_SENSOR,
            DeviceView.PIR_SENSOR
        )
    ),
    Thermometer("thermometer", R.string.thermometer_default_name, arrayOf(DeviceView.TEMP, DeviceView.WARM, DeviceView.FAN)),
    LightSensor(
        "light_sensor",
        R.string.light_sensor_default_name,
        arrayOf(DeviceView.LIGHT_SENSOR, DeviceView.DRAPE, DeviceView.WINDOW_SENSOR)
    ),
    Roller(
        "roller",
        R.string.roller_default_name,
        arrayOf(DeviceView.DRAPE, DeviceView.BLIND, DeviceView.GATE, DeviceView.DIMMER)
    ),
    GasSensor(
        "gas_sensor",
        R.string.gas_sensor,
        arrayOf(DeviceView.GAS_SENSOR, DeviceView.SMOKE_SENSOR, DeviceView.PIR_SENSOR)
    ),
    /**
     * A null views array leaves viewList null, here and for every other constant built with null,
     * so code reading viewList must handle null for these types.
     */
    Intercom("ip_intercom", R.string.unkown_default_name, null),
    IpCamera("ip_auto_camera", R.string.unkown_default_name, null),
    VirtualToken("virtual_token", R.string.unkown_default_name, null),
    VirtualSecurity("virtual_security", R.string.unkown_default_name, null),
    VirtualPower("virtual_power", R.string.unkown_default_name, null),
    VirtualRelay(
        "virtual_relay",
        R.string.control_block,
        arrayOf(DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)
    ),
    VirtualTurnOff(
        "virtual_turnoff",
        R.string.unkown_default_name,
        null
    ),
    Scenario(
        "scenario",
        R.string.unkown_default_name,
        arrayOf(
            DeviceView.AT_HOME,
            DeviceView.AWAY,
            DeviceView.GUARD,
            DeviceView.NIGHT,
            DeviceView.SUN,
            DeviceView.POPCORN,
            DeviceView.COFFEE,
            DeviceView.CLOUD_AND_SUN,
            DeviceView.CLOUD,
            DeviceView.SNOW,
            DeviceView.WATER_SENSOR
        )
    ),
    Macros(
        "macros",
        R.string.unkown_default_name,
        null
    ),
    /**
     * This is what fromString returns when no exact key and no prefix rule matches, including for
     * a null key.
     */
    UnknownDevice(
        "unknown_device",
        R.string.unkown_default_name,
        arrayOf(DeviceView.UNKNOWN_DEVICE)
    ),
    ZwaveController(
        "zwave_controller",
        R.string.zwave_controller,
        arrayOf(DeviceView.ZWAVE_CONTROLLER)
    ),
    /**
     * The Wi-Fi relay, outlet and wall switch keys follow patterns that the prefix rules in
     * fromString and the two-channel checks depend on, so changing a key here changes which stored
     * strings resolve to it.
     */
    WifiRelay1k(
        "wifi_relay_1_v3",
        R.string.control_block_3311,
        arrayOf(DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)
    ),
    WifiStick(
        "wifi_dongle_1_v1",
        R.string.control_module_default_name_3712,
        arrayOf(DeviceView.CONDITIONER, DeviceView.CONVECTOR, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)
    ),
    WifiStick32(
        "wifi_dongle_1_esp32_v2",
        R.string.control_module_default_name_3715,
        arrayOf(DeviceView.CONDITIONER, DeviceView.CONVECTOR, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)
    ),
    WifiHub(
        "wifi_hub_v1",
        R.string.wifi_hub_default_name,
        arrayOf(DeviceView.WIFI_HUB, DeviceView.AT_HOME, DeviceView.HEART)
    ),
    WifiLamp("wifi_lamprgb_1_v1", R.string.wifi_lamp, arrayOf(DeviceView.RGB_LAMP, DeviceView.LIGHT_SWITCH, DeviceView.LAMP1)),
    WifiLightBand(
        "wifi_striprgb_1_v1",
        R.string.wifi_striprgb_defautl_name,
        arrayOf(DeviceView.LIGHT_SWITCH, DeviceView.RGB_LAMP, DeviceView.LAMP1)
    ),
    WifiOutlet("wifi_rps_1_v1", R.string.add_device_category_wifi_socket_3301, arrayOf(DeviceView.WIFI_SOCKET, DeviceView.SOCKET, DeviceView.LIGHT_SWITCH, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SWITCH)),
    WifiOutletV2("wifi_rps_1_v2", R.string.add_device_category_wifi_socket_3301, arrayOf(DeviceView.WIFI_SOCKET, DeviceView.SOCKET, DeviceView.LIGHT_SWITCH, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SWITCH)),
    WifiRelay2k("wifi_relay_2_v2", R.string.channel_1, arrayOf(DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    /**
     * Same key and name resource as FloodSensor but different views; fromString never returns it,
     * because its exact-match loop stops at the earlier FloodSensor, so only wifiRFFromString or a
     * direct reference yields it.
     */
    WifiRFFloodSensor(
        "flood_sensor",
        R.string.flood_sensor,
        arrayOf(
            DeviceView.WATER_SENSOR,
            DeviceView.PIR_SENSOR,
            DeviceView.DOOR_SENSOR
        )
    ),
    WifiRFFloodSensorPlus(
        "flood_sensor_plus",
        R.string.flood_sensor,
        arrayOf(
            DeviceView.WATER_SENSOR,
            DeviceView.WARM,
            DeviceView.TEMP_HUM
        )
    ),
    /**
     * The same applies to this constant and to the pir, smoke and gas RF constants below: each
     * shares its key with an earlier constant and is reached only through wifiRFFromString or
     * direct use.
     */
    WifiRFBinarySensor(
        "binary_sensor",
        R.string.binary_sensor,
        arrayOf(
            DeviceView.DOOR_SENSOR,
            DeviceView.WINDOW_SENSOR,
            DeviceView.PIR_SENSOR,
            DeviceView.DRAPE,
            DeviceView.GATE,
            DeviceView.BLIND
        )
    ),
    WifiRFPirSensor(
        "pir_sensor",
        R.string.pir_sensor,
        arrayOf(DeviceView.PIR_SENSOR, DeviceView.DOOR_SENSOR, DeviceView.WINDOW_SENSOR, DeviceView.DRAPE)
    ),
    WifiRFSmokeSensor(
        "smoke_sensor",
        R.string.smoke_sensor,
        arrayOf(DeviceView.SMOKE_SENSOR, DeviceView.GAS_SENSOR, DeviceView.PIR_SENSOR)
    ),
    WifiRFGasSensor(
        "gas_sensor",
        R.string.gas_sensor,
        arrayOf(DeviceView.GAS_SENSOR, DeviceView.SMOKE_SENSOR, DeviceView.PIR_SENSOR)
    ),
    BreakingGlassSensor(
        "glass_breakage_sensor",
        R.string.breaking_glass_sensor,
        arrayOf(DeviceView.BREAKING_GLASS, DeviceView.WINDOW_SENSOR)
    ),
    WifiRFUnknown(
        "unknown",
        R.string.unkown_default_name,
        arrayOf(DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)
    ),
    RFTempHumiditySensor("temperature_humidity_sensor", R.string.statistics_tile_humtemp_title, arrayOf(DeviceView.TEMP_HUM, DeviceView.TEMP, DeviceView.HUMIDITY_SENSOR)),

    /**
     * Shares "temperature_humidity_sensor" with RFTempHumiditySensor above, which is the constant
     * fromString returns for that key.
     */
    WifiRFTempHumiditySensor(
        "temperature_humidity_sensor",
        R.string.statistics_tile_humtemp_title,
        arrayOf(
            DeviceView.TEMP_HUM,
            DeviceView.TEMP,
            DeviceView.HUMIDITY_SENSOR
        )
    ),

    SingleButtonSwitch("one_button_remote_switch", R.string.one_button_remote_switch, arrayOf(DeviceView.SingleBtnSwitch, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    DoubleButtonSwitch("two_button_remote_switch", R.string.two_button_remote_switch, arrayOf(DeviceView.DoubleBtnSwitch, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    HumiditySensor( "humidity_sensor", R.string.humidity, arrayOf(DeviceView.HUMIDITY_SENSOR, DeviceView.WATER_SENSOR)),

    WifiTableLamp("wifi_tablelamp_1_v1", R.string.wifi_lamp, arrayOf(DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SWITCH)),
    WifiWhiteTableLamp("wifi_tablelamp_2_v1", R.string.wifi_lamp, arrayOf(DeviceView.LIGHT_SWITCH,DeviceView.SOCKET,DeviceView.FAN, DeviceView.WARM,DeviceView.LIGHT_SWITCH)),
    RGBLamp("rgb_lamp", R.string.wifi_lamp, arrayOf(DeviceView.RGB_LAMP, DeviceView.LIGHT_SWITCH)),
    WallSwitch1("wifi_wallswitch_1_v1", R.string.one_button_wifi_switch_default_name, arrayOf(DeviceView.WALL_SWITCH_1, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    WallSwitch2("wifi_wallswitch_2_v1", R.string.two_button_wifi_switch_default_name, arrayOf(DeviceView.WALL_SWITCH_2, DeviceView.LIGHT_SWITCH,DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Strip3("wifi_powerstrip_3_v1", R.string.power_strip, arrayOf(DeviceView.POWER_STRIP_3, DeviceView.WIFI_SOCKET, DeviceView.SOCKET)),
    MultiRelay("multiple_relay", R.string.device_relay, arrayOf(DeviceView.RELAY, DeviceView.WIFI_SOCKET, DeviceView.SOCKET)),
    /**
     * This constant has its own key but is used as a fallback nowhere in this enum; unmatched keys
     * go to UnknownDevice or WifiRFUnknown instead.
     */
    UnknownWifi("unknown_wifi_device", R.string.wifi_device_setting_managed_device, arrayOf(DeviceView.UNKNOWN_DEVICE)),

    /**
     * These four ESP32 keys resolve through the exact-match loop in fromString, and is868Device
     * accepts all four together with WifiStick32.
     */
    WifiRelay1k32("wifi_relay_1_esp32_v4", R.string.control_block_3313, arrayOf(DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    WifiRelay1kDry32("wifi_relay_1_ck_esp32_v4", R.string.control_block_3314, arrayOf(DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    WifiOutlet32("wifi_rps_1_esp32_v2", R.string.add_device_category_wifi_socket_3305, arrayOf(DeviceView.WIFI_SOCKET, DeviceView.SOCKET, DeviceView.LIGHT_SWITCH, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SWITCH)),
    WifiRelay2k32("wifi_relay_2_esp32_v4", R.string.channel_1, arrayOf(DeviceView.RELAY, DeviceView.LIGHT_SWITCH,DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),

    // 868

    Rf868BallValve_v13("ball_valve_868_v1.3", R.string.rf_crane_default_name, arrayOf(DeviceView.CRANE)),
    /**
     * Together with MeterWaterLocal, the 21 Rf868 constants make up exactly the 22 that is868Rf
     * lists and that wifiRFFromString maps in its second block.
     */
    Rf868BallValve_v2("ball_valve_868_v2", R.string.rf_crane_default_name, arrayOf(DeviceView.CRANE)),
    Rf868SmokeSensorIpd1("smoke_868_ipd2_v1", R.string.add_device_category_smoke_sensor, arrayOf(DeviceView.SMOKE_SENSOR, DeviceView.GAS_SENSOR, DeviceView.PIR_SENSOR)),

    Rf868FloodSensor_v01("leak_868_v0.1", R.string.add_device_device_water_protection_sensor, arrayOf(DeviceView.WATER_SENSOR, DeviceView.PIR_SENSOR, DeviceView.DOOR_SENSOR)),
    Rf868SmokeSensor_v01("smoke_868_v0.1", R.string.add_device_category_smoke_sensor, arrayOf(DeviceView.SMOKE_SENSOR, DeviceView.GAS_SENSOR, DeviceView.PIR_SENSOR)),
    Rf868OpenSensor_v01("open_868_v0.1", R.string.binary_sensor, arrayOf(DeviceView.DOOR_SENSOR, DeviceView.WINDOW_SENSOR, DeviceView.PIR_SENSOR, DeviceView.DRAPE, DeviceView.GATE, DeviceView.BLIND)),
    Rf868TempHumiditySensor_v01("temperat_humid_868_v0.1", R.string.statistics_tile_humtemp_title, arrayOf(DeviceView.TEMP_HUM, DeviceView.TEMP, DeviceView.HUMIDITY_SENSOR)),
    Rf868WallSwitch3k_v01("switch_3_868_v0.1", R.string.wireless_switch_flush_3k, arrayOf(DeviceView.WALL_SWITCH_3, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Rf868Relay1k_v01("relay_868_v0.1", R.string.add_device_device_rf_relay_1, arrayOf(DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Rf868SingleButtonSwitch_v01("touch_panel_rc_1_868_v1", R.string.one_button_remote_switch, arrayOf(DeviceView.SingleBtnSwitch, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Rf868DoubleButtonSwitch_v01("touch_panel_rc_2_868_v1", R.string.two_button_remote_switch, arrayOf(DeviceView.DoubleBtnSwitch, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Rf868RollerPanel_v01("roller_panel_868_v1", R.string.roller_panel, arrayOf(DeviceView.WALL_SWITCH_3, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),

    Rf868FloodSensor_v2("leak_868_v2", R.string.add_device_device_water_protection_sensor, arrayOf(DeviceView.WATER_SENSOR, DeviceView.PIR_SENSOR, DeviceView.DOOR_SENSOR)),
    Rf868RollerPanel_v2("roller_panel_868_v2", R.string.roller_panel, arrayOf(DeviceView.WALL_SWITCH_3, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Rf868SmokeSensor_v2("smoke_868_v2", R.string.add_device_category_smoke_sensor, arrayOf(DeviceView.SMOKE_SENSOR, DeviceView.GAS_SENSOR, DeviceView.PIR_SENSOR)),
    Rf868OpenSensor_v2("open_868_v2", R.string.binary_sensor, arrayOf(DeviceView.DOOR_SENSOR, DeviceView.WINDOW_SENSOR, DeviceView.PIR_SENSOR, DeviceView.DRAPE, DeviceView.GATE, DeviceView.BLIND)),
    Rf868TempHumiditySensor_v2("temperat_humid_868_v2", R.string.statistics_tile_humtemp_title, arrayOf(DeviceView.TEMP_HUM, DeviceView.TEMP, DeviceView.HUMIDITY_SENSOR)),
    Rf868WallSwitch3k_v2("switch_3_868_v2", R.string.wireless_switch_flush_3k, arrayOf(DeviceView.WALL_SWITCH_3, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Rf868Relay1k_v2("relay_868_v2", R.string.add_device_device_rf_relay_1, arrayOf(DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Rf868SingleButtonSwitch_v2("touch_panel_rc_1_868_v2", R.string.one_button_remote_switch, arrayOf(DeviceView.SingleBtnSwitch, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),
    Rf868DoubleButtonSwitch_v2("touch_panel_rc_2_868_v2", R.string.two_button_remote_switch, arrayOf(DeviceView.DoubleBtnSwitch, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR)),

    /**
     * Belongs to none of the companion sets, so every predicate returns false for it,
     * getEventString gives the default name and getEventIndex gives 0.
     */
    TeploluxWarmFloor("teplolux_warm_floor", R.string.thermostat_equation, arrayOf(DeviceView.WARM)),

    /**
     * Listed in is868Rf and isWiFiRF, and mapped to the empty_string resource by getEventString;
     * the three meter constants below appear in none of the companion sets.
     */
    MeterWaterLocal("rm_cmt_868_v1", R.string.water_meter_default_name, arrayOf(DeviceView.WATER_METER, DeviceView.ELECTRO_METER, DeviceView.HEAT_METER)),

    /*----------------------Счётчики----------------------- */
    MeterWater("iot_water_meter", R.string.water_meter_default_name, arrayOf(DeviceView.WATER_METER, DeviceView.ELECTRO_METER, DeviceView.HEAT_METER)),
    /**
     * Each meter constant lists the same three meter views in a different order, starting with its
     * own, and viewList keeps that order.
     */
    MeterHeat("iot_heat_meter", R.string.heat_meter_default_name, arrayOf(DeviceView.HEAT_METER, DeviceView.WATER_METER, DeviceView.ELECTRO_METER)),
    MeterElectro("iot_electro_meter", R.string.electro_meter_default_name, arrayOf(DeviceView.ELECTRO_METER, DeviceView.HEAT_METER, DeviceView.WATER_METER)),
    /*----------------------Или датчик---------------------*/
    OrSenser("iot_or_sensor", R.string.or_default_name, arrayOf(DeviceView.OR_SENSER, DeviceView.HEAT_METER, DeviceView.WATER_METER)),
    /*----------------DIY замок подъезда-------------------*/
    IntercomDoor("iot_relay", R.string.door, arrayOf(DeviceView.DOOR_SENSOR, DeviceView.SIMPLE_SENSOR, DeviceView.AWAY)),
    /*---------------------Камеры облако-------------------*/
    ChinaCloudCamera("valsavo-chinacloud-camera", R.string.add_camera_smarthome, arrayOf(DeviceView.SCENARIO_SNAPSHOT, DeviceView.GUARD, DeviceView.AWAY)),
    /*------------------Камеры облако----------------------*/
    IOTCloudCamera("valsavo-iot-camera", R.string.add_camera_smarthome, arrayOf(DeviceView.SCENARIO_SNAPSHOT, DeviceView.GUARD, DeviceView.AWAY)),
    /*------------------Камера Клауд----------------------*/
    InewCamera("valsavo-inewcam", R.string.add_camera_smarthome, arrayOf(DeviceView.SCENARIO_SNAPSHOT, DeviceView.GUARD, DeviceView.AWAY))
    /**
     * Declaration order matters: values() iterates in this order, and fromString returns the first
     * constant whose key matches.
     */
    ;

    /**
     * Copies the constructor array into a new ArrayList once per constant when the enum
     * initialises, keeping order and any repeated entries; null stays null and an empty array
     * gives an empty list.
     */
    val viewList: List<DeviceView>? = views?.toList()?.let { ArrayList(it) }

    /**
     * Builds a new list of 22 constants on each call and tests membership by equality; every
     * constant it accepts is also accepted by isWiFiRF and by is868Device.
     */
    fun is868Rf(): Boolean {
        return this in listOf(
            Rf868SmokeSensorIpd1,
            Rf868FloodSensor_v2,
            Rf868SmokeSensor_v2,
            Rf868OpenSensor_v2,
            Rf868TempHumiditySensor_v2,
            Rf868WallSwitch3k_v2,
            Rf868Relay1k_v2,
            Rf868SingleButtonSwitch_v2,
            Rf868DoubleButtonSwitch_v2,
            Rf868RollerPanel_v2,
            Rf868BallValve_v2,

            Rf868FloodSensor_v01,
            Rf868SmokeSensor_v01,
            Rf868OpenSensor_v01,
            Rf868TempHumiditySensor_v01,
            Rf868WallSwitch3k_v01,
            Rf868Relay1k_v01,
            Rf868SingleButtonSwitch_v01,
            Rf868DoubleButtonSwitch_v01,
            Rf868RollerPanel_v01,
            Rf868BallValve_v13,
            MeterWaterLocal,
        )
    }
    /**
     * True for the five ESP32 constants or for anything is868Rf accepts; for example WifiStick32
     * gives true, WifiStick gives false, and Rf868Relay1k_v2 gives true through the second
     * operand.
     */
    fun is868Device(): Boolean {
        return this in listOf(
            WifiOutlet32,
            WifiRelay1k32,
            WifiRelay2k32,
            WifiStick32,
            WifiRelay1kDry32
        ) || is868Rf()
    }

    /**
     * True only for WifiStick and WifiStick32, which carry the same five views; is868Device
     * accepts only the second.
     */
    fun isStick(): Boolean {
        return this in listOf(
            WifiStick,
            WifiStick32
        )
    }

    /**
     * Returns the key rather than the constant name, so templates and logs show "wifi_rps_1_v1"
     * for WifiOutlet; fromString(type.toString()) gives back the same constant, except for
     * constants whose key is shared with an earlier one.
     */
    override fun toString(): String {
        return key
    }

    companion object {

        /**
         * Groups the eleven constants that isWifiSwitchable accepts into families, chosen by the
         * first argument; a null or any other first argument gives false without looking at type2.
         * For example (WifiOutletV2, WifiOutlet32) is true, (WifiOutlet, WifiRelay1k) is false,
         * and (MultiRelay, MultiRelay) is false even though the two are equal. Each family tests
         * type2 against its own full member set, so swapping the arguments never changes the
         * answer.
         */
        fun isSameFamily(type: DeviceType?, type2: DeviceType): Boolean {
            return when (type) {
                // Светильники
                WifiLamp,
                WifiLightBand -> {
                    type2 == WifiLamp || type2 == WifiLightBand
                }

                // Розетки
                WifiOutlet,
                WifiOutletV2,
                WifiOutlet32 -> {
                    type2 == WifiOutlet32 || type2 == WifiOutlet || type2 == WifiOutletV2
                }

                // Реле
                WifiRelay1k,
                WifiRelay1k32,
                WifiRelay2k,
                WifiRelay2k32 -> {
                    type2 == WifiRelay1k || type2 == WifiRelay2k || type2 == WifiRelay1k32 || type2 == WifiRelay2k32
                }

                // Выключатели
                WallSwitch1 -> {
                    // Each wall switch is a family of one, so a one-button and a two-button wall
                    // switch never match each other.
                    type2 == WallSwitch1
                }
                WallSwitch2 -> {
                    type2 == WallSwitch2
                }

                else -> {false}
            }
        }

        // Exact key match first, then known firmware key variants by prefix.
        @JvmStatic
        @TypeConverter
        fun fromString(key: String?): DeviceType {
            // values() yields a new array in declaration order, so a shared key such as
            // "binary_sensor" resolves to BinarySensor and never to WifiRFBinarySensor; a null key
            // matches nothing here because every key is non-null.
            values().forEach {
                if(it.key == key) return it
            }
            when (key) {
                "wifi_rps_1_esp32_v2" -> return WifiOutlet32
                "wifi_relay_1_esp32_v4" -> return WifiRelay1k32
                "wifi_relay_2_esp32_v4" -> return WifiRelay2k32
            }
            when {
                // Prefix rules are tested in order for keys with no exact match: "wifi_rps_1_v3"
                // gives WifiOutlet and "wifi_relay_2_v7" gives WifiRelay2k. A key such as
                // "wifi_relay_1_v9" has no rule and becomes UnknownDevice, and the safe calls make
                // a null key fail every test.
                key?.startsWith("wifi_rps_1") == true -> return WifiOutlet
                key?.startsWith("wifi_relay_2") == true -> return WifiRelay2k
                key?.startsWith("wifi_wallswitch_1") == true -> return WallSwitch1
                key?.startsWith("wifi_wallswitch_2") == true -> return WallSwitch2
            }
            // The result is never null, so every stored key, even an empty or unmatched one, reads
            // back as some constant.
            return UnknownDevice
        }

        @JvmStatic
        @StringRes
        fun getEventString(deviceType: DeviceType?) : Int = when (deviceType) {
            // A null type yields -1, which is not a resource id despite the @StringRes mark, so a
            // caller must test for it before resolving; any unlisted type falls to the default
            // name resource.
            null -> -1
            GasSensor, WifiRFGasSensor -> R.string.gas_sensor_on
            // The older remote switches and every Rf868 button switch, wall switch and roller
            // panel share one button-press message.
            SingleButtonSwitch, DoubleButtonSwitch,
            Rf868SingleButtonSwitch_v01, Rf868DoubleButtonSwitch_v01, Rf868RollerPanel_v01, Rf868WallSwitch3k_v01,
            Rf868WallSwitch3k_v2, Rf868SingleButtonSwitch_v2, Rf868DoubleButtonSwitch_v2, Rf868RollerPanel_v2 -> R.string.button_press
            BinarySensor, WifiRFBinarySensor, Rf868OpenSensor_v01, Rf868OpenSensor_v2 -> R.string.if_sensor_state_on
            PirSensor, WifiRFPirSensor -> R.string.pir_sensor_on
            SmokeSensor, WifiRFSmokeSensor, Rf868SmokeSensorIpd1, Rf868SmokeSensor_v2, Rf868SmokeSensor_v01 -> R.string.smoke_sensor_on
            FloodSensor, FloodSensorPlus, WifiRFFloodSensor, WifiRFFloodSensorPlus, Rf868FloodSensor_v2, Rf868FloodSensor_v01 -> R.string.flood_sensor_on
            BreakingGlassSensor -> R.string.breaking_glass
            // MeterWaterLocal alone maps to the empty_string resource rather than to the default
            // name.
            MeterWaterLocal -> R.string.empty_string
            else -> R.string.unkown_default_name
        }

        // Numeric event category of a sensor type; 0 when the type has none.
        fun getEventIndex(deviceType: DeviceType?):  Int= when (deviceType) {
            // Null gives the same 0 as any unlisted type.
            null -> 0
            // Each listed pair of constants has a fixed value. No Rf868 constant is listed, so for
            // example Rf868OpenSensor_v2 gives 0 while BinarySensor gives 2, even though
            // getEventString gives both the same message.
            RFTempHumiditySensor, WifiRFTempHumiditySensor -> 8
            GasSensor, WifiRFGasSensor -> 5
            BinarySensor, WifiRFBinarySensor -> 2

            PirSensor, WifiRFPirSensor -> 3
            SmokeSensor, WifiRFSmokeSensor -> 4
            FloodSensor, WifiRFFloodSensor -> 1
            // The plus flood types get 12, separate from the 1 for plain flood types, although
            // getEventString gives all of them one message.
            FloodSensorPlus, WifiRFFloodSensorPlus -> 12
            SingleButtonSwitch -> 9
            DoubleButtonSwitch -> 10
            BreakingGlassSensor -> 7
            else -> 0
        }

        @JvmStatic
        fun is2Channeled(key: String?): Boolean {
            // The exact keys and both prefixes are joined with OR; for example
            // "wifi_relay_2_esp32_v4" and "wifi_relay_2_v9" give true, while "wifi_relay_1_v3",
            // "multiple_relay" and null give false.
            return (key == WifiRelay2k.key ||
                key == WifiRelay2k32.key ||
                key == WallSwitch2.key ||
                key?.startsWith("wifi_relay_2") == true ||
                key?.startsWith("wifi_wallswitch_2") == true)
        }

        fun isIntercomOrCamera(type: DeviceType?): Boolean {
            // Only IpCamera and Intercom count; the cloud camera constants and IntercomDoor give
            // false.
            return type == IpCamera || type == Intercom
        }

        @JvmStatic
        fun isChannelsInverted(deviceType: String): Boolean {
            // Applies the same test as is2Channeled but to a non-null string, so both return the
            // same value for any non-null key, and a null key must be handled by the caller.
            return (deviceType == DeviceType.WifiRelay2k32.key ||
                    deviceType == DeviceType.WifiRelay2k.key ||
                    deviceType == DeviceType.WallSwitch2.key ||
                    deviceType.startsWith("wifi_relay_2") ||
                    deviceType.startsWith("wifi_wallswitch_2"))
        }

        fun isWifiSwitchable(type: DeviceType?): Boolean {
            return when (type) {
                // These are the same eleven constants that isSameFamily groups; anything else,
                // including null, MultiRelay and WifiRelay1kDry32, gives false.
                WifiLamp,
                WifiLightBand,
                WifiOutlet,
                WifiOutletV2,
                WifiOutlet32,
                WifiRelay1k,
                WifiRelay1k32,
                WifiRelay2k,
                WifiRelay2k32,
                WallSwitch1,
                WallSwitch2 -> { true }
                else -> {false}
            }
        }

        fun isButtonOrGlassSensor(type: DeviceType): Boolean {
            // Equality check against three constants only; the Rf868 single and double button
            // switches give false.
            return type in listOf(BreakingGlassSensor, SingleButtonSwitch, DoubleButtonSwitch)
        }

        @JvmStatic
        fun isRealDeviceType(type: DeviceType?) : Boolean {
            return when (type) {
                // None of the Wi-Fi, WifiRF or Rf868 constants are in this set, so for example
                // BinarySensor gives true while WifiRFBinarySensor gives false, and null gives
                // false.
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
                ZwaveController ->  true
                else -> false
            }
        }

        @JvmStatic
        fun isWiFiRF(type: DeviceType?) : Boolean = when (type) {
            // Accepts the three older button and glass constants, every WifiRF constant including
            // WifiRFUnknown, every Rf868 constant, and MeterWaterLocal. Every result of
            // wifiRFFromString is in this set, so isWiFiRF(wifiRFFromString(k)) is true for any k,
            // null included.
            SingleButtonSwitch,
            DoubleButtonSwitch,
            BreakingGlassSensor -> true

            MeterWaterLocal,
            WifiRFFloodSensor,
            WifiRFFloodSensorPlus,
            WifiRFTempHumiditySensor,
            WifiRFGasSensor,
            WifiRFPirSensor,
            WifiRFBinarySensor,
            WifiRFSmokeSensor,
            WifiRFUnknown,
            Rf868SmokeSensorIpd1,
            Rf868FloodSensor_v2,
            Rf868SmokeSensor_v2,
            Rf868OpenSensor_v2,
            Rf868TempHumiditySensor_v2,
            Rf868Relay1k_v2,
            Rf868WallSwitch3k_v2,
            Rf868SingleButtonSwitch_v2,
            Rf868DoubleButtonSwitch_v2,
            Rf868RollerPanel_v2,
            Rf868BallValve_v2,
            Rf868FloodSensor_v01,
            Rf868SmokeSensor_v01,
            Rf868OpenSensor_v01,
            Rf868WallSwitch3k_v01,
            Rf868TempHumiditySensor_v01,
            Rf868Relay1k_v01,
            Rf868SingleButtonSwitch_v01,
            Rf868DoubleButtonSwitch_v01,
            Rf868BallValve_v13,
            Rf868RollerPanel_v01 -> true
            else -> false
        }

        fun isOutletOrRelayKey(key: String): Boolean {
            // Uses exact comparisons only, with no prefix rule: "wifi_relay_2_v2" and
            // "multiple_relay" give true, while "wifi_rps_1_esp32_v2" and "wifi_rps_1_v3" give
            // false.
            return key == WifiOutlet.key ||
                    key == WifiOutletV2.key ||
                    key == WifiRelay1k.key ||
                    key == WifiRelay1k32.key ||
                    key == WifiRelay2k.key ||
                    key == WifiRelay2k32.key ||
                    key == MultiRelay.key
        }

        @JvmStatic
        fun wifiRFFromString(key: String?): DeviceType {
            // Keys shared with earlier constants resolve here to the RF constant, so
            // "flood_sensor" gives WifiRFFloodSensor where fromString gives FloodSensor. Branches
            // are tested in order and the first equal key wins, and a null or unknown key gives
            // WifiRFUnknown rather than UnknownDevice.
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
/*----------------------------868----------------*/
                Rf868FloodSensor_v2.key -> Rf868FloodSensor_v2
                Rf868SmokeSensor_v2.key -> Rf868SmokeSensor_v2
                Rf868TempHumiditySensor_v2.key -> Rf868TempHumiditySensor_v2
                Rf868OpenSensor_v2.key -> Rf868OpenSensor_v2
                Rf868BallValve_v2.key -> Rf868BallValve_v2
                Rf868SmokeSensorIpd1.key -> Rf868SmokeSensorIpd1
                Rf868Relay1k_v2.key -> Rf868Relay1k_v2
                Rf868WallSwitch3k_v2.key -> Rf868WallSwitch3k_v2
                Rf868SingleButtonSwitch_v2.key -> Rf868SingleButtonSwitch_v2
                Rf868DoubleButtonSwitch_v2.key -> Rf868DoubleButtonSwitch_v2
                Rf868RollerPanel_v2.key -> Rf868RollerPanel_v2

                // The v0.1 and v2 generations have different key strings, so each needs its own
                // branch; a key from the other generation does not fall back to it.
                Rf868FloodSensor_v01.key -> Rf868FloodSensor_v01
                Rf868SmokeSensor_v01.key -> Rf868SmokeSensor_v01
                Rf868TempHumiditySensor_v01.key -> Rf868TempHumiditySensor_v01
                Rf868OpenSensor_v01.key -> Rf868OpenSensor_v01
                Rf868WallSwitch3k_v01.key -> Rf868WallSwitch3k_v01
                Rf868Relay1k_v01.key -> Rf868Relay1k_v01
                Rf868SingleButtonSwitch_v01.key -> Rf868SingleButtonSwitch_v01
                Rf868DoubleButtonSwitch_v01.key -> Rf868DoubleButtonSwitch_v01

                Rf868RollerPanel_v01.key -> Rf868RollerPanel_v01
                Rf868BallValve_v13.key -> Rf868BallValve_v13
                // MeterWaterLocal is the only constant in this block without the Rf868 prefix. A
                // new RF constant needs a branch here, an entry in isWiFiRF and, if it is 868, an
                // entry in is868Rf, to be treated like the others.
                MeterWaterLocal.key -> MeterWaterLocal
                else -> WifiRFUnknown
            }
        }
    }
}
