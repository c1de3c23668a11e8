/*
 * Shows one help page in a web fragment. onCreate reads a page key from the launch extras, or uses
 * the main page if there is none, and on a fresh start only places a FaqWebFragment tagged "faq"
 * in the content frame. A back press goes to that fragment first, and the activity closes only
 * when the fragment's callback gets false.
 */
package com.valsavo.client.modules.app_settings.faq

import android.os.Bundle
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity

class FaqActivity : BaseActivity() {

    /**
     * The page keys are the values callers put under PAGE. The activity passes whichever string it
     * receives to the fragment unchanged, so it does not limit the value to these constants.
     */
    companion object {
        const val PAGE = "page"

        const val MAIN = "main"
        const val UNAVAILABLE = "unavailable_help"

        const val PAN03 = "pan03"
        const val PAN06 = "pan06"
        const val PAN_08 = "pan08"

        const val TZ78 = "tz78"
        const val TZ68G = "socket"
        const val TZ69G = "socket_metr"
        const val TZ67G = "socket_dimmer"

        // Wi-Fi devices
        const val WF_SOCKET = "socket_wifi"
        const val WF_STRIP = "wifi_powerstrip"
        const val WF_STICK = "stick"
        const val WF_RELAY1 = "wifi_relay_1ch"
        const val WF_RELAY2 = "wifi_relay_2ch"
        const val WF_LAMP = "rgb_lamp"
        const val WF_RGB_STRIP = "rgb_strip"

        const val SMART_DOORBELL = "smart_doorbell"
        const val SMART_CAM_3405 = "smart_camera_3405"
        const val SMART_CAM_3402 = "smart_camera_3402"
        const val SMART_CAM_3409 = "smart_camera_3409"
        const val SMART_CAM_3411 = "smart_camera_3411"
        const val SMART_CAM_3403 = "smart_camera_3403"
        const val NVT_CAMERA = "camera"

        const val ZV_HUMIDITY = "humidity"
        const val ZV_TEMPERATURE = "temperature"

        const val SINGLE_BUTTON_SWITCH = "single_panel"
        const val DOUBLE_BUTTON_SWITCH = "double_panel"

        const val WF_SWITCH_1CH = "wifi_switch_1ch"
        const val WF_SWITCH_2CH = "wifi_switch_2ch"
        const val TSU = "tsu"

        const val RF_868_SMOKE_SENSOR = "smoke_sensor"
        const val RF_868_WATER_LEAK_SENSOR = "water_leak_detector"

        const val RF_MOTION = "motion"
        const val RF_SMOKE = "smoke"
        const val RF_OPEN = "do26"
        const val RF_WATER_SUPER = "detector_water_3222"
        const val RF_WATER = "detector_water"
        const val RF_GLASS = "glass_breakage_sensor"
        const val RF_GAS = "gas_sensor"

        const val RF_TEMPERATURE_HUMIDITY = "humidity_3602"
    }


    // Page taken from the launch intent extras, falling back to the main page
    private val page: String by lazy {
        // Because of the safe cast, an extra stored under PAGE that is not a String also falls
        // back to MAIN.
        intent?.extras?.get(PAGE) as? String ?: MAIN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate on top of it.
        if (savedInstanceState == null) showFaqPage(page)
    }

    override fun showsUpButton(): Boolean = true

    private fun showFaqPage(page: String) {
        val title = getString(R.string.menu_settings_help)
        val fragment = FaqWebFragment.newInstance(title, page)
        // The "faq" tag must match the lookup in onBackPressed, otherwise back presses skip the
        // fragment's own history.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, "faq")
            .commit()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("faq")
        if (fragment is FaqWebFragment)
            // When the callback gets false, the default back handling runs. When it gets true,
            // nothing more happens here.
            fragment.checkAndGoBack { if (!it) super.onBackPressed() }
        else super.onBackPressed()
    }
}
