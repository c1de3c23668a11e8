/*
 * Catalogues the kinds of device and scenario tile the app can show, giving each a stored numeric
 * code, a stored string key and the drawables for its states. Code that persists or receives a
 * kind goes through fromInt or fromString in the companion and gets null for anything unlisted,
 * while toString writes the key back. The scenario and statistic getters only forward to the
 * device icons, so changing one constant's icons changes all three views.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.base.R

/**
 * Each constant carries a numeric code, a string key, three icons (inactive, active, large) and
 * flags for whether it is offered for devices and for scenarios. The icons are those of the
 * base.devices.base.views object of the same name. Codes stay unique for fromInt; a key shared by
 * two constants resolves to the one declared first.
 */
enum class DeviceView(
    val value: Int,
    val strPresent: String,
    val resNoActive: Int,
    val resActive: Int,
    val resActiveBig: Int,
    val isForDevices: Boolean,
    val isForScenarios: Boolean,
) {
    /**
     * The active and large icons are the same drawable here and in every other constant, so
     * resActiveBig never differs from resActive.
     */
    LIGHT_SWITCH(0, "light_switch", R.drawable.ic_device_wifi_lighting_lamp_e27_inactive, R.drawable.ic_device_wifi_lighting_lamp_e27, R.drawable.ic_device_wifi_lighting_lamp_e27, true, false),
    SOCKET(1, "socket", R.drawable.ic_device_socket_inactive, R.drawable.ic_device_socket, R.drawable.ic_device_socket, true, false),
    /**
     * FAN is offered for both devices and scenarios; the other constants with both flags true are
     * WATER_SENSOR, TEMP, LIGHT_SENSOR, CHRISTMAS_SPRUCE, HUMIDITY_SENSOR, CRANE, TEMP_HUM and
     * BELL.
     */
    FAN(2, "fan", R.drawable.ic_device_climate_fan_inactive, R.drawable.ic_device_climate_fan, R.drawable.ic_device_climate_fan, true, true),
    WARM(3, "warm", R.drawable.ic_device_climate_warm_inactive, R.drawable.ic_device_climate_warm, R.drawable.ic_device_climate_warm, true, false),
    DIMMER(4, "dimmer", R.drawable.ic_device_wifi_control_dimmer_inactive, R.drawable.ic_device_wifi_control_dimmer, R.drawable.ic_device_wifi_control_dimmer, true, false),
    /**
     * The active state uses the dooropen drawable rather than a door_sensor one, and SIMPLE_SENSOR
     * reuses these same three drawables.
     */
    DOOR_SENSOR(5, "door_sensor", R.drawable.ic_device_radio_security_door_sensor_inactive, R.drawable.ic_device_radio_security_dooropen_sensor, R.drawable.ic_device_radio_security_dooropen_sensor, true, false),
    WINDOW_SENSOR(6, "window_sensor", R.drawable.ic_device_radio_security_window_sensor, R.drawable.ic_device_radio_security_windowopen_sensor, R.drawable.ic_device_radio_security_windowopen_sensor, true, false),
    SMOKE_SENSOR(7, "smoke_sensor", R.drawable.ic_device_radio_security_smoke_inactive, R.drawable.ic_device_radio_security_smoke, R.drawable.ic_device_radio_security_smoke, true, false),
    WATER_SENSOR(8, "water_sensor", R.drawable.ic_device_radio_security_water_sensor_inactive, R.drawable.ic_device_radio_security_water_sensor, R.drawable.ic_device_radio_security_water_sensor, true, true),
    /**
     * The key "therm" differs from the constant name, so stored data uses "therm" and
     * fromString("temp") gives null.
     */
    TEMP(9, "therm", R.drawable.ic_device_thermometer_inactive, R.drawable.ic_device_thermometer, R.drawable.ic_device_thermometer, true, true),
    SIMPLE_SWITCH(10, "simple_switch", R.drawable.ic_device_simple_switch_inactive, R.drawable.ic_device_simple_switch, R.drawable.ic_device_simple_switch, true, false),
    SIMPLE_SENSOR(11, "simple_sensor", R.drawable.ic_device_radio_security_door_sensor_inactive, R.drawable.ic_device_radio_security_dooropen_sensor, R.drawable.ic_device_radio_security_dooropen_sensor, true, false),
    PIR_SENSOR(12, "pir_sensor", R.drawable.ic_device_radio_security_pir_sensor_inactive, R.drawable.ic_device_radio_security_pir_sensor, R.drawable.ic_device_radio_security_pir_sensor, true, false),
    LIGHT_SENSOR(13, "light_sensor", R.drawable.ic_device_radio_security_lightsensor_inactive, R.drawable.ic_device_radio_security_lightsensor, R.drawable.ic_device_radio_security_lightsensor, true, true),
    /**
     * Both flags are false, so this kind is offered in neither list; ScenarioSecurity uses it as
     * its own view, taking ic_general_lock when inactive and ic_general_lock_open when active.
     */
    SCENARIO_SECURITY(14, "scenario_security", R.drawable.ic_general_lock, R.drawable.ic_general_lock_open, R.drawable.ic_general_lock_open, false, false),
    /**
     * Drape, blind and gate use the plain drawable for inactive and its _open variant for active.
     */
    DRAPE(15, "drape", R.drawable.ic_device_electric_drape, R.drawable.ic_device_electric_drape_open, R.drawable.ic_device_electric_drape_open, true, false),
    BLIND(16, "blind", R.drawable.ic_device_electric_blinds, R.drawable.ic_device_electric_blinds_open, R.drawable.ic_device_electric_blinds_open, true, false),
    GATE(17, "gate", R.drawable.ic_device_electric_garage, R.drawable.ic_device_electric_garage_open, R.drawable.ic_device_electric_garage_open, true, false),
    /**
     * NONE uses the platform transparent color for all three icons, so it draws nothing, and it is
     * offered in neither list.
     */
    NONE(18, "none", android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, false, false),
    GAS_SENSOR(19, "gas_sensor", R.drawable.ic_device_radio_security_fire_sensor_inactive, R.drawable.ic_device_radio_security_fire_sensor, R.drawable.ic_device_radio_security_fire_sensor, true, false),
    UNKNOWN_DEVICE(20, "unknown_device", R.drawable.ic_sign_help_inactive, R.drawable.ic_sign_help, R.drawable.ic_sign_help, true, false),
    ZWAVE_CONTROLLER(21, "zwave_controller", R.drawable.ic_device_wifi_control_zwave_controller_inactive, R.drawable.ic_device_wifi_control_zwave_controller, R.drawable.ic_device_wifi_control_zwave_controller, true, false),
    /**
     * Its stored key is "spruce"; fromString also accepts "christmas_spruce" as an alias, while
     * toString always writes "spruce".
     */
    CHRISTMAS_SPRUCE(22, "spruce", R.drawable.ic_script_tree_inactive, R.drawable.ic_script_tree, R.drawable.ic_script_tree, true, true),
    /**
     * Like SCENARIO_SECURITY, this kind is offered in neither list.
     */
    SCENARIO_SNAPSHOT(23, "scenario_snapshot", R.drawable.ic_video_snapshot_inactive, R.drawable.ic_video_snapshot, R.drawable.ic_video_snapshot, false, false),
    HUMIDITY_SENSOR(24, "humidity_sensor", R.drawable.ic_climate_humidity_inactive, R.drawable.ic_climate_humidity, R.drawable.ic_climate_humidity, true, true),
    CONDITIONER(25, "conditioner", R.drawable.ic_device_climate_conditioner_inactive, R.drawable.ic_device_climate_conditioner, R.drawable.ic_device_climate_conditioner, true, false),
    CONVECTOR(26, "convector", R.drawable.ic_device_climate_convector_inactive, R.drawable.ic_device_climate_convector, R.drawable.ic_device_climate_convector, true, false),
    WIFI_SOCKET(27, "wifi_socket", R.drawable.ic_device_wifi_power_socket_inactive, R.drawable.ic_device_wifi_power_socket, R.drawable.ic_device_wifi_power_socket, true, false),
    WIFI_STICK(28, "wifi_stick", R.drawable.ic_device_wifi_control_stick_inactive, R.drawable.ic_device_wifi_control_stick, R.drawable.ic_device_wifi_control_stick, true, false),
    CRANE(29, "crane", R.drawable.ic_device_radio_security_ballvalve_inactive, R.drawable.ic_device_radio_security_ballvalve, R.drawable.ic_device_radio_security_ballvalve, true, true),
    RGB_LAMP(30, "rgb_lamp", R.drawable.ic_device_wifi_lighting_lamp_led_inactive, R.drawable.ic_device_wifi_lighting_lamp_led, R.drawable.ic_device_wifi_lighting_lamp_led, true, false),
    /**
     * The key "wifi_relay" is not the constant name RELAY, so saved data must use the key.
     */
    RELAY(31, "wifi_relay", R.drawable.ic_device_wifi_control_relay_inactive, R.drawable.ic_device_wifi_control_relay, R.drawable.ic_device_wifi_control_relay, true, false),
    WALL_SWITCH_1(32, "wall_switch_1", R.drawable.ic_device_radio_control_wall_switch_1_inactive, R.drawable.ic_device_radio_control_wall_switch_1, R.drawable.ic_device_radio_control_wall_switch_1, true, false),
    WALL_SWITCH_2(33, "wall_switch_2", R.drawable.ic_device_radio_control_wall_switch_2_inactive, R.drawable.ic_device_radio_control_wall_switch_2, R.drawable.ic_device_radio_control_wall_switch_2, true, false),
    /**
     * Codes jump from 33 to 35 here because 34 belongs to WALL_SWITCH_3, declared further down.
     */
    POWER_STRIP_3(35, "power_strip_3", R.drawable.ic_device_wifi_power_strip_3_inactive, R.drawable.ic_device_wifi_power_strip_3, R.drawable.ic_device_wifi_power_strip_3, true, false),
    /**
     * Stored under "rf_humidity", a key unrelated to the constant name.
     */
    TEMP_HUM(36, "rf_humidity", R.drawable.ic_device_radio_security_humidity_temp_sensor_inactive, R.drawable.ic_device_radio_security_humidity_temp_sensor, R.drawable.ic_device_radio_security_humidity_temp_sensor, true, true),
    BREAKING_GLASS(37, "breaking_glass", R.drawable.ic_device_radio_security_glass_breakage_sensor_inactive, R.drawable.ic_device_radio_security_glass_breakage_sensor, R.drawable.ic_device_radio_security_glass_breakage_sensor, true, false),
    /**
     * Shares "wall_switch_1" with WALL_SWITCH_1, which is declared first, so
     * fromString("wall_switch_1") gives WALL_SWITCH_1 (code 32); this constant is reached only by
     * code 38 or the "one_button_remote_switch" alias.
     */
    SingleBtnSwitch(38, "wall_switch_1", R.drawable.ic_device_radio_control_wall_switch_1_inactive, R.drawable.ic_device_radio_control_wall_switch_1, R.drawable.ic_device_radio_control_wall_switch_1, true, false),
    /**
     * Likewise shares "wall_switch_2" with WALL_SWITCH_2 (code 33) and is reached only by code 39
     * or the "two_button_remote_switch" alias.
     */
    DoubleBtnSwitch(39, "wall_switch_2", R.drawable.ic_device_radio_control_wall_switch_2_inactive, R.drawable.ic_device_radio_control_wall_switch_2, R.drawable.ic_device_radio_control_wall_switch_2, true, false),
    DOUBLE_SWITCH(40, "double_switch", R.drawable.ic_device_double_switch_inactive, R.drawable.ic_device_double_switch, R.drawable.ic_device_double_switch, true, false),
    /**
     * AT_HOME through GUARD are scenario-only: not offered for devices, offered for scenarios.
     */
    AT_HOME(41, "at_home", R.drawable.ic_script_man_house_inactive, R.drawable.ic_script_man_house, R.drawable.ic_script_man_house, false, true),
    /**
     * SNOW and CLOUD show the same storm-cloud drawables, so only the key and code tell them
     * apart.
     */
    SNOW(42, "snow", R.drawable.ic_climate_stormcloud_inactive, R.drawable.ic_climate_stormcloud, R.drawable.ic_climate_stormcloud, false, true),
    NIGHT(43, "night", R.drawable.ic_script_moon_inactive, R.drawable.ic_script_moon, R.drawable.ic_script_moon, false, true),
    COFFEE(44, "coffee", R.drawable.ic_script_coffee_inactive, R.drawable.ic_script_coffee, R.drawable.ic_script_coffee, false, true),
    AWAY(45, "away", R.drawable.ic_script_man_outside_house_inactive, R.drawable.ic_script_man_outside_house, R.drawable.ic_script_man_outside_house, false, true),
    HEART(46, "heart", R.drawable.ic_script_love_inactive, R.drawable.ic_script_love, R.drawable.ic_script_love, false, true),
    POPCORN(47, "popcorn", R.drawable.ic_script_popcorn_inactive, R.drawable.ic_script_popcorn, R.drawable.ic_script_popcorn, false, true),
    CLOUD_AND_SUN(48, "cloud_sun", R.drawable.ic_climate_sunset_inactive, R.drawable.ic_climate_sunset, R.drawable.ic_climate_sunset, false, true),
    CLOUD(49, "cloud", R.drawable.ic_climate_stormcloud_inactive, R.drawable.ic_climate_stormcloud, R.drawable.ic_climate_stormcloud, false, true),
    SUN(50, "sun", R.drawable.ic_script_sun_inactive, R.drawable.ic_script_sun, R.drawable.ic_script_sun, false, true),
    GUARD(51, "guard", R.drawable.ic_script_guard_inactive, R.drawable.ic_script_guard, R.drawable.ic_script_guard, false, true),
    LAMP1(52, "lamp_1", R.drawable.ic_lamp_single_led_bulb_2_inactive, R.drawable.ic_lamp_single_led_bulb_2, R.drawable.ic_lamp_single_led_bulb_2, true, false),
    LAMP2(53, "lamp_2", R.drawable.ic_lamp_table_1_inactive, R.drawable.ic_lamp_table_1, R.drawable.ic_lamp_table_1, true, false),
    LAMP3(54, "lamp_3", R.drawable.ic_lamp_table_2_inactive, R.drawable.ic_lamp_table_2, R.drawable.ic_lamp_table_2, true, false),
    LAMP4(55, "lamp_4", R.drawable.ic_lamp_floor_1_inactive, R.drawable.ic_lamp_floor_1, R.drawable.ic_lamp_floor_1, true, false),
    LAMP5(56, "lamp_5", R.drawable.ic_lamp_floor_2_inactive, R.drawable.ic_lamp_floor_2, R.drawable.ic_lamp_floor_2, true, false),
    LAMP6(57, "lamp_6", R.drawable.ic_lamp_wall_inactive, R.drawable.ic_lamp_wall, R.drawable.ic_lamp_wall, true, false),
    LAMP7(58, "lamp_7", R.drawable.ic_lamp_luster_inactive, R.drawable.ic_lamp_luster, R.drawable.ic_lamp_luster, true, false),
    /**
     * Declared out of code order, so this constant's ordinal is not 34; anything that stores a
     * kind must use value, not ordinal, and fromInt(34) still finds it by scan.
     */
    WALL_SWITCH_3(34, "wall_switch_3", R.drawable.ic_device_radio_control_wall_switch_3_inactive, R.drawable.ic_device_radio_control_wall_switch_3, R.drawable.ic_device_radio_control_wall_switch_3, true, false),
    WIFI_HUB(59, "wifi_hub", R.drawable.ic_wifi_hub_inactive, R.drawable.ic_wifi_hub, R.drawable.ic_wifi_hub, true, false),
    ELECTRO_METER(60, "electro_meter", R.drawable.ic_device_counter_electro_meter_inactive, R.drawable.ic_device_counter_electro_meter, R.drawable.ic_device_counter_electro_meter, true, false),
    WATER_METER(61, "water_meter", R.drawable.ic_device_counter_water_meter_inactive, R.drawable.ic_device_counter_water_meter, R.drawable.ic_device_counter_water_meter, true, false),
    HEAT_METER(62, "heat_meter", R.drawable.ic_device_counter_heat_meter_inactive, R.drawable.ic_device_counter_heat_meter, R.drawable.ic_device_counter_heat_meter, true, false),
    OR_SENSER(63, "or_senser", R.drawable.ic_or_sensor_inactive, R.drawable.ic_or_sensor, R.drawable.ic_or_sensor, true, false),
    /**
     * BELL carries the highest code, 64, so fromInt(65) or any larger code gives null.
     */
    BELL(64, "bell", R.drawable.ic_general_bell_inactive, R.drawable.ic_general_bell, R.drawable.ic_general_bell, true, true);
    /**
     * Scenario and statistic icons reuse the device icons.
     */
    val scenarioResNoActive: Int
        get() = resNoActive

    val scenarioResActive: Int
        get() = resActive

    /**
     * Statistic views get only this inactive device icon; no active statistic getter is defined in
     * this enum.
     */
    val statisticResNoActive: Int
        get() = resNoActive

    /**
     * Returns the key, which fromString turns back into a constant (except the two button-switch
     * aliases).
     */
    override fun toString(): String = strPresent

    /**
     * fromInt scans in declaration order with no cache, so each call copies the values array and
     * walks up to all 65 constants; fromInt(34) returns WALL_SWITCH_3 even though it is declared
     * after LAMP7.
     */
    companion object {
        /**
         * Linear scan; an unlisted code gives null.
         */
        @JvmStatic
        fun fromInt(value: Int): DeviceView? = values().firstOrNull { it.value == value }

        /**
         * Null gives null. Matching is exact and case-sensitive. Aliases are checked before the key
         * scan.
         */
        @JvmStatic
        fun fromString(strPresent: String?): DeviceView? {
            strPresent ?: return null
            // These three aliases return before the key scan because the scan could not give them:
            // "one_button_remote_switch" and "two_button_remote_switch" are no constant's key, and
            // the button-switch constants' own keys resolve to WALL_SWITCH_1 and WALL_SWITCH_2.
            // For example, "christmas_spruce" gives CHRISTMAS_SPRUCE here at once, while "spruce"
            // reaches it through the scan below.
            when (strPresent) {
                "one_button_remote_switch" -> return SingleBtnSwitch
                "two_button_remote_switch" -> return DoubleBtnSwitch
                "christmas_spruce" -> return CHRISTMAS_SPRUCE
            }
            // firstOrNull stops at the first constant in declaration order, so "wall_switch_2"
            // gives WALL_SWITCH_2 (33), never DoubleBtnSwitch (39), and "Wall_Switch_2" gives
            // null.
            return values().firstOrNull { it.strPresent == strPresent }
        }
    }
}
