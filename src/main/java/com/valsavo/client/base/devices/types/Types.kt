/*
 * Enumerates device types keyed by their identifying strings and resolves such strings back to
 * entries. fromString tries an exact key match first. If that fails, it returns the first entry
 * whose base type occurs inside the input. The base type is the key cut just after a final _v that
 * is followed by a digit. getBaseTypeFromString chains that lookup with baseType.
 */
package com.valsavo.client.base.devices.types

@Suppress("unused", "PrivatePropertyName")
enum class Types(val key: String) {
    /**
     * Declaration order matters, because the fallback returns the first entry whose base type
     * occurs in the input: "x_unknown_y" resolves to TYPE_UNKNOWN2 before any later entry is
     * tried.
     */
    TYPE_ABSTRACT_GROUP_DEVICE("abstract_group_device"),
    TYPE_ZWAVE_CONTROLLER("zwave_controller"),
    TYPE_UNKNOWN("unknown_wifi_device"),
    TYPE_UNKNOWN2("unknown"),
    TYPE_UNKNOWN3("unknown_device"),
    TYPE_VIRTUAL_TOKEN("virtual_token"),
    TYPE_VIRTUAL_SECURITY("virtual_security"),
    TYPE_VIRTUAL_POWER("virtual_power"),
    TYPE_VIRTUAL_RELAY("virtual_relay"),
    TYPE_VIRTUAL_TURNOFF("virtual_turnoff"),
    TYPE_SCENARIO("scenario"),
    TYPE_MACROS("macros"),
    TYPE_IOT_WATER_METER("iot_water_meter"),
    TYPE_IOT_HEAT_METER("iot_heat_meter"),
    TYPE_IOT_ELECTRO_METER("iot_electro_meter"),
    TYPE_IOT_OR_SENSOR("iot_or_sensor"),
    TYPE_IOT_RELAY("iot_relay"),
    TYPE_IOT_SMOKE_SENSOR("iot_ipd_sensor"),
    TYPE_VALSAVO_IOT_CAMERA("iot_camera"),
    TYPE_IP_AUTO_CAMERA("valsavo-ip-camera"),
    TYPE_IP_INTERCOM("ip_intercom"),
    TYPE_CONTROLLER("valsavo-cc"),
    TYPE_YOOSEE_CAMERA("valsavo-chinacloud-camera"),
    TYPE_INEW_CAMERA("valsavo-inewcam"),
    TYPE_FENROFEN_CAMERA("valsavo-fenrofen"),

    TYPE_TEPLOLUX("sst_cloud"),

    TYPE_OUTLET32("wifi_rps_1_esp32_v2"),
    TYPE_RELAY_1K32("wifi_relay_1_esp32_v4"),
    TYPE_RELAY_1K_DRY_32("wifi_relay_1_ck_esp32_v4"),
    TYPE_RELAY_2K32("wifi_relay_2_esp32_v4"),
    TYPE_STICK_32("wifi_dongle_1_esp32_v2"),
    TYPE_POWER_STRIP("wifi_powerstrip_3_v1"),
    TYPE_RGB_BAND("wifi_striprgb_1_v1"),
    TYPE_RGB_LAMP("wifi_lamprgb_1_v1"),
    TYPE_WIFI_HUB("wifi_hub_v1"),
    TYPE_WIFI_TABLELAMP("wifi_tablelamp_1_v1"),
    TYPE_WIFI_TABLELAMP_2("wifi_tablelamp_2_v1"),
    TYPE_STICK("wifi_dongle_1_v1"),
    TYPE_RF_868_SMOKE_IPD("smoke_868_ipd2_v1"),
    TYPE_RF_868_HEAT_METER("hm_cmt_868_v1"),
    TYPE_RF_868_WATER_METER("rm_cmt_868_v1"),
    TYPE_RF_868_SWITCH_3("switch_3_868_v2"),
    TYPE_RF_868_RELAY_1K("relay_868_v2"),
    TYPE_RF_868_ONE_BUTTON_SWITCH("touch_panel_rc_1_868_v2"),
    TYPE_RF_868_TWO_BUTTON_SWITCH("touch_panel_rc_2_868_v2"),
    TYPE_RF_868_PANEL_ROLLER("roller_panel_868_v2"),
    TYPE_RF_868_LEAK("leak_868_v2"),
    TYPE_RF_868_OPEN("open_868_v2"),
    TYPE_RF_868_TEMP_HUMID("temperat_humid_868_v2"),
    TYPE_RF_868_SMOKE("smoke_868_v2"),
    TYPE_RF_868_BALL_VALVE("ball_valve_868_v2"),
    TYPE_RF_868_MOTION("motion_868_v2"),
    TYPE_RF_868_LIGHT("light_868_v2"),
    TYPE_WALL_SWITCH_1("wifi_wallswitch_1_v2"),
    TYPE_WALL_SWITCH_2("wifi_wallswitch_2_v2"),
    TYPE_WALL_SWITCH_3("wifi_wallswitch_3_v2"),
    TYPE_OUTLET("wifi_rps_1_v2"),
    TYPE_MOTION_LIGHT_TH("motion_light_t_h_868_v2"),
    TYPE_RF_868_DIMMER("dimmer_868_v2"),
    TYPE_STICK_32_V3("wifi_dongle_1_esp32_v3"),
    TYPE_RELAY_2K("wifi_relay_2_v2"),



    /**
     * Base type "leak_868_v" equals that of TYPE_RF_868_LEAK, which is declared earlier, so a
     * fallback lookup stops at that entry before reaching this one.
     */
    TYPE_RF_868_LEAK_v01("leak_868_v0.1"),
    TYPE_RF_868_OPEN_v01("open_868_v0.1"),
    TYPE_RF_868_TEMP_HUMID_v01("temperat_humid_868_v0.1"),
    TYPE_RF_868_SMOKE_v01("smoke_868_v0.1"),
    TYPE_RF_868_SWITCH_3_v01("switch_3_868_v0.1"),
    TYPE_RF_868_RELAY_1K_v01("relay_868_v0.1"),
    TYPE_RF_868_ONE_BUTTON_SWITCH_v01("touch_panel_rc_1_868_v1"),
    TYPE_RF_868_TWO_BUTTON_SWITCH_v01("touch_panel_rc_2_868_v1"),
    TYPE_RF_868_PANEL_ROLLER_v01("roller_panel_868_v1"),
    TYPE_RF_868_BALL_VALVE_v13("ball_valve_868_v1.3"),


    TYPE_OUTLET_V1("wifi_rps_1_v1"),
    TYPE_WALL_SWITCH_1_V1("wifi_wallswitch_1_v1"),
    TYPE_WALL_SWITCH_2_V1("wifi_wallswitch_2_v1"),
    TYPE_WALL_SWITCH_3_V1("wifi_wallswitch_3_v1"),
    TYPE_MOTIONLIGHTTH_V1("motion_light_t_h_868_v1"),
    TYPE_RF_868_DIMMER_V1("dimmer_868_v1"),

    // Wifi
    TYPE_RELAY_1K("wifi_relay_1_v3"),
    /**
     * Nothing follows the final _v here, so the whole key "wifi_relay_v" serves as the base type.
     */
    TYPE_RELAY_BASE_UNDEFINED_CHANNELS("wifi_relay_v"),
    TYPE_BINARY_SWITCH("binary_switch"),
    TYPE_BINARY_SENSOR("binary_sensor"),
    TYPE_DIMER("dimmer"),
    TYPE_MULTIPLE_RELAY("multiple_relay"),
    TYPE_TEPLOLUX_WARM_FLOOR("teplolux_warm_floor"),
    TYPE_RGB_LAMP_BULB("rgb_lamp"),
    TYPE_WIFI_DEVICE_RF_UNKNOWN("wifi_device_unknown"),
    TYPE_WIFI_DEVICE_RF_FLOOD_PLUS("flood_sensor_plus"),
    TYPE_WIFI_DEVICE_RF_FLOOD("flood_sensor"),
    TYPE_WIFI_DEVICE_RF_PIR("pir_sensor"),
    TYPE_WIFI_DEVICE_RF_SMOKE("smoke_sensor"),
    TYPE_ONE_BUTTON_SWITCH("one_button_remote_switch"),
    TYPE_TWO_BUTTON_SWITCH("two_button_remote_switch"),
    TYPE_WIFI_DEVICE_RF_GAS("gas_sensor"),
    TYPE_WIFI_RF_HUM("humidity_sensor"),
    TYPE_WIFI_RF_TEMP_HUM("temperature_humidity_sensor"),
    TYPE_RF_SENSOR_GLASS("glass_breakage_sensor"),
    TYPE_THERMOMETER("thermometer"),
    TYPE_LIGHT_SENSOR("light_sensor"),
    TYPE_ROLLER("roller");

    /**
     * String templates and concatenation therefore produce the key, for example "sst_cloud" for
     * TYPE_TEPLOLUX.
     */
    override fun toString(): String = key

    /**
     * Recomputed on every read; the fallback in fromString reads it for each entry it tries.
     */
    val baseType: String get() = getBaseType(this)

    private fun getBaseType(type: Types): String {
        val str = type.key
        var idx = str.lastIndexOf(VERSION_PREFIX)
        try {
            // "leak_868_v0.1" cuts to "leak_868_v", and "ball_valve_868_v1.3" uses its last _v to
            // get "ball_valve_868_v"; a non-digit after _v makes digitToInt throw, and the catch
            // then returns the whole key.
            if (idx != -1 && str.length != idx + 2 && str[idx + 2].digitToInt() >= 0) {
                idx += 2
                return str.substring(0, idx)
            }
        } catch (_: Throwable) {}
        return str
    }

    companion object {
        private const val VERSION_PREFIX: String = "_v"
        /**
         * Built once on first use and shared by every fromString call.
         */
        private val allTypes by lazy { Types.entries.toTypedArray() }

        /**
         * A string that resolves to no entry yields the fixed fallback literal instead of null.
         */
        fun String.getBaseTypeFromString(): String = fromString(this)?.baseType ?: "žžž"

        @JvmStatic
        fun fromString(type: String?): Types? {
            allTypes.forEach {
                if (type == it.key) return it
            }
            // A null input matches no key in the exact pass and returns null here, before any
            // substring test.
            if (type == null) return null
            // For example, "wifi_relay_1_v9" has no exact key, and the first base type it contains
            // is "wifi_relay_1_v", so it returns TYPE_RELAY_1K.
            allTypes.forEach {
                if (type.contains(it.baseType)) return it
            }
            return null
        }
    }


}
