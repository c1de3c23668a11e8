/*
 * Builds a fixed, in-memory catalog of FAQ directories for device models. Each private builder
 * returns one FaqDirectory holding a drawable icon, a title string resource, a description string
 * resource and a list of FaqItem entries. Each entry pairs a model's string resource with a key,
 * which is either the key of a Types constant or a literal model code. createFaqDirectories is the
 * only public entry point and assembles the builders' results in a set order. No state is kept
 * between calls, so every call constructs new directory and item objects.
 */
package com.valsavo.client.modules.settings.app.faq.util

import com.valsavo.client.R
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.modules.settings.app.faq.data.FaqDirectory
import com.valsavo.client.modules.settings.app.faq.data.FaqItem
import com.valsavo.client.strings.R as StringsR

/**
 * Init full base of device instructions
 */
object FaqDirectoriesFactory {
    /**
     * Security directory with nine items, mostly keyed by Types constants; the 3201 and 3203
     * motion sensors are the only ones keyed by literal model codes.
     */
    private fun buildSecurityDirectory(): FaqDirectory {
        // Arguments are positional: icon drawable, title string, description string, then the item
        // list; every builder here passes them in this same order.
        return FaqDirectory(
            R.drawable.ic_shield_thin_line,
            StringsR.string.category_security_control,
            StringsR.string.help_directory_description_security,
            listOf(
                FaqItem(
                    StringsR.string.smoke_sensor_KRSD02,
                    Types.TYPE_WIFI_DEVICE_RF_SMOKE.key
                ),
                FaqItem(
                    StringsR.string.add_device_category_open_sensor_rs_3210,
                    Types.TYPE_BINARY_SENSOR.key
                ),
                FaqItem(
                    StringsR.string.add_device_category_open_sensor_rs_3215,
                    Types.TYPE_RF_868_OPEN.key
                ),
                FaqItem(
                    StringsR.string.pir_sensor_rs_3201,
                    "RS-3201"
                ),
                FaqItem(
                    StringsR.string.pir_sensor_rs_3203,
                    "RS-3203"
                ),
                FaqItem(
                    StringsR.string.pir_sensor_rs_3205,
                    Types.TYPE_RF_868_MOTION.key
                ),
                FaqItem(
                    StringsR.string.breaking_glass_sensor_rs_3250,
                    Types.TYPE_RF_SENSOR_GLASS.key
                ),
                FaqItem(
                    StringsR.string.gas_sensor_kr_gd13,
                    Types.TYPE_WIFI_DEVICE_RF_GAS.key
                ),
                FaqItem(
                    StringsR.string.sensor_4_in_1_rms_3209,
                    Types.TYPE_MOTION_LIGHT_TH.key
                )
            )
        )
    }

    /**
     * Water directory with four items, all keyed by Types constants: the ball valve first, then
     * three leak sensors.
     */
    private fun buildWaterProtectionDirectory(): FaqDirectory {
        return FaqDirectory(
            R.drawable.ic_icon_leak_sensor_thin_line,
            StringsR.string.add_device_category_water_protection,
            StringsR.string.help_directory_description_water_protection,
            listOf(
                FaqItem(
                    StringsR.string.rf_crane_default_name_rlp_3810,
                    Types.TYPE_RF_868_BALL_VALVE.key
                ),
                FaqItem(
                    StringsR.string.hub_leakage_default_name_rs_3220,
                    Types.TYPE_WIFI_DEVICE_RF_FLOOD.key
                ),
                FaqItem(
                    StringsR.string.hub_leakage_default_name_rs_3222,
                    Types.TYPE_WIFI_DEVICE_RF_FLOOD_PLUS.key
                ),
                FaqItem(
                    StringsR.string.hub_leakage_default_name_rs_3225,
                    Types.TYPE_RF_868_LEAK_v01.key
                )
            )
        )
    }

    /**
     * Camera directory with twenty items, all keyed by literal "RV-" codes rather than Types keys,
     * with the intercom last.
     */
    private fun buildCamerasDirectory(): FaqDirectory {
        // Where one string names two models, the key holds only the first code; for example,
        // ip_camera_rv_3421_rv_3423 is keyed "RV-3421" and wifi_camera_rv_3404_rv_3415 is keyed
        // "RV-3404".
        return FaqDirectory(
            R.drawable.ic_wifi_camera_thin_line,
            StringsR.string.video_monitoring,
            StringsR.string.help_directory_description_cameras,
            listOf(
                FaqItem(StringsR.string.ip_camera_rv_3417, "RV-3417"),
                FaqItem(StringsR.string.ip_camera_rv_3419, "RV-3419"),
                FaqItem(StringsR.string.ip_camera_rv_3421_rv_3423, "RV-3421"),
                FaqItem(StringsR.string.ip_camera_rv_3424, "RV-3424"),
                FaqItem(StringsR.string.ip_camera_rv_3425_rv_3426, "RV-3425"),
                FaqItem(StringsR.string.ip_camera_rv_3427, "RV-3427"),
                FaqItem(StringsR.string.ip_camera_rv_3428, "RV-3428"),
                FaqItem(StringsR.string.ip_camera_rv_3429, "RV-3429"),
                FaqItem(StringsR.string.wifi_camera_rv_3410_rv_3412, "RV-3410"),
                FaqItem(StringsR.string.wifi_camera_rv_3402, "RV-3402"),
                FaqItem(StringsR.string.wifi_camera_rv_3411_rv_3413, "RV-3411"),
                FaqItem(StringsR.string.wifi_camera_rv_3403, "RV-3403"),
                FaqItem(StringsR.string.wifi_camera_rv_3404_rv_3415, "RV-3404"),
                FaqItem(StringsR.string.wifi_camera_rv_3406_rv_3408, "RV-3406"),
                FaqItem(StringsR.string.wifi_camera_rv_3407, "RV-3407"),
                FaqItem(StringsR.string.wifi_camera_rv_3416, "RV-3416"),
                FaqItem(StringsR.string.wifi_camera_rv_3401, "RV-3401"),
                FaqItem(StringsR.string.wifi_camera_rv_3405, "RV-3405"),
                FaqItem(StringsR.string.wifi_camera_rv_3414, "RV-3414"),
                FaqItem(StringsR.string.wifi_intercom_rv_3430, "RV-3430")
            )
        )
    }

    /**
     * Climate directory with five items; RC-3601 uses a literal code, and the other four reuse
     * Types keys, e.g. the air purifier maps to TYPE_STICK and the UPS02H name to TYPE_STICK_32.
     */
    private fun buildClimateDirectory(): FaqDirectory {
        return FaqDirectory(
            R.drawable.ic_climate_thin_line,
            StringsR.string.climate,
            StringsR.string.help_directory_description_climate,
            listOf(
                FaqItem(
                    StringsR.string.air_purifier_air_ozone_plus_re_2802,
                    Types.TYPE_STICK.key
                ),
                FaqItem(
                    StringsR.string.device_default_name_ups02h,
                    Types.TYPE_STICK_32.key
                ),
                FaqItem(StringsR.string.humidity_sensor_rc_3601, "RC-3601"),
                FaqItem(
                    StringsR.string.humidity_sensor_rc_3602,
                    Types.TYPE_WIFI_RF_TEMP_HUM.key
                ),
                FaqItem(
                    StringsR.string.humidity_sensor_rc_3605,
                    Types.TYPE_RF_868_TEMP_HUMID_v01.key
                )
            )
        )
    }

    /**
     * Control directory with seven items; only the RCP-03 module is keyed by a literal code.
     */
    private fun buildControlDirectory(): FaqDirectory {
        // The two remote-switch pairs map to different keys, TYPE_RF_868_ONE_BUTTON_SWITCH for
        // 3120/3126 and TYPE_ONE_BUTTON_SWITCH for 3121/3122, so those models stay separate
        // entries.
        return FaqDirectory(
            R.drawable.ic_cc_thin_line,
            StringsR.string.control_tab,
            StringsR.string.help_directory_description_control,
            listOf(
                FaqItem(
                    StringsR.string.control_center_default_name_cc1,
                    Types.TYPE_CONTROLLER.key
                ),
                FaqItem(StringsR.string.control_module_default_name_rcp_03, "RCP-03"),
                FaqItem(
                    StringsR.string.wireless_switch_flush_3k_rl_3337,
                    Types.TYPE_RF_868_SWITCH_3_v01.key
                ),
                FaqItem(
                    StringsR.string.one_two_button_wifi_switch_re_3316_re_3317,
                    Types.TYPE_WALL_SWITCH_1.key
                ),
                FaqItem(
                    StringsR.string.one_two_button_remote_switch_rl_3120_rl_3126,
                    Types.TYPE_RF_868_ONE_BUTTON_SWITCH.key
                ),
                FaqItem(
                    StringsR.string.one_two_button_remote_switch_rl_3121_rl_3122,
                    Types.TYPE_ONE_BUTTON_SWITCH.key
                ),
                FaqItem(
                    StringsR.string.roller_panel_rl_3128,
                    Types.TYPE_RF_868_PANEL_ROLLER.key
                )
            )
        )
    }

    /**
     * Lighting directory with four items; only the PST02 sensor is keyed by a literal code.
     */
    private fun buildLightingDirectory(): FaqDirectory {
        return FaqDirectory(
            R.drawable.ic_light_thin_line,
            StringsR.string.light,
            StringsR.string.help_directory_description_lighting,
            listOf(
                FaqItem(
                    StringsR.string.light_sensor_rl_3201,
                    Types.TYPE_RF_868_LIGHT.key
                ),
                FaqItem(StringsR.string.device_sensor_3in1_PST02_5C, "PST02"),
                FaqItem(
                    StringsR.string.wifi_lamp_rl_3103_rl_3104_rl_3105,
                    Types.TYPE_RGB_LAMP.key
                ),
                FaqItem(
                    StringsR.string.wifi_striprgb_defautl_name_rl_3112,
                    Types.TYPE_RGB_BAND.key
                )
            )
        )
    }

    /**
     * Power directory with fifteen items: eight are keyed by Types constants, and seven (TZ68G,
     * TZ67G, TZ69G, TZ78, PAN03, PAN06, PAN08) by literal codes.
     */
    private fun buildPowerDirectory(): FaqDirectory {
        return FaqDirectory(
            R.drawable.ic_wifisocket_thin_line,
            StringsR.string.power_supply,
            StringsR.string.help_directory_description_power,
            listOf(
                FaqItem(
                    StringsR.string.wifi_socket_re_3301,
                    Types.TYPE_OUTLET_V1.key
                ),
                FaqItem(
                    StringsR.string.wifi_socket_re_3305,
                    Types.TYPE_OUTLET32.key
                ),
                FaqItem(StringsR.string.wifi_socket_TZ68G, "TZ68G"),
                FaqItem(StringsR.string.wifi_socket_TZ67G, "TZ67G"),
                FaqItem(StringsR.string.wifi_socket_TZ69G, "TZ69G"),
                FaqItem(
                    StringsR.string.power_strip_re_3310,
                    Types.TYPE_POWER_STRIP.key
                ),
                FaqItem(StringsR.string.device_zwave_relay_1_tz78, "TZ78"),
                FaqItem(StringsR.string.device_zwave_relay_pan03, "PAN03"),
                FaqItem(StringsR.string.device_zwave_relay_2_pan06, "PAN06"),
                FaqItem(
                    StringsR.string.one_channel_module_re_3311,
                    Types.TYPE_RELAY_1K.key
                ),
                FaqItem(
                    StringsR.string.two_channel_module_re_3312,
                    Types.TYPE_RELAY_2K.key
                ),
                FaqItem(
                    StringsR.string.one_channel_module_re_3313,
                    Types.TYPE_RELAY_1K32.key
                ),
                FaqItem(
                    StringsR.string.one_channel_module_dry_re_3314,
                    Types.TYPE_RELAY_1K_DRY_32.key
                ),
                FaqItem(
                    StringsR.string.two_channel_module_re_3315,
                    Types.TYPE_RELAY_2K32.key
                ),
                FaqItem(StringsR.string.device_zwave_relay_gate_pan08, "PAN08")
            )
        )
    }

    /**
     * Calls each of the seven builders once per invocation and returns seven directories.
     */
    fun createFaqDirectories(): List<FaqDirectory> {
        // The returned order differs from the declaration order: power comes before lighting here,
        // so lighting is the last directory.
        return listOf(
            buildSecurityDirectory(),
            buildWaterProtectionDirectory(),
            buildCamerasDirectory(),
            buildClimateDirectory(),
            buildControlDirectory(),
            buildPowerDirectory(),
            buildLightingDirectory()
        )
    }
}
