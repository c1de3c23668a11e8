package com.valsavo.client.cameras

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.devices.DeviceSheets
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsActivity
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import com.valsavo.client.strings.R as StringsR

/** Steps shared by the tests that add a camera through the add-device wizard. */
object AddCameraSteps {
    const val EMAIL = "owner@example.com"
    const val HOME_WIFI = "HomeNet"
    const val HOME_WIFI_PASSWORD = "secret-pass"

    /** The phone is on the Wi-Fi [ssid] (2.4 GHz), location on. */
    fun phoneOnWifi(ssid: String) {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(
            ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid); shadowOf(it).setFrequency(2412) }
        )
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    /** The empty house's "add a device", then Video monitoring > Indoor > the tile [model]; returns the wizard. */
    fun tapIndoorCamera(main: MainActivity, model: Int): AddNewDeviceActivity {
        main.findViewById<View>(R.id.button_placeholder).performClick()
        val wizard = MainSteps.follow(main, AddNewDeviceActivity::class.java)
        for (page in listOf(StringsR.string.video_monitoring, StringsR.string.add_device_category_camera_indoor, model)) {
            DeviceSheets.tapWizardPage(wizard, wizard.getString(page))
        }
        return wizard
    }

    /**
     * The LAN search that a camera tile opened ends finding none (the camera is on no network yet); "Wireless" leads to
     * the network step, which shows the phone's network, and the user types its password. Returns what that step starts.
     */
    fun wirelessSetup(wizard: AddNewDeviceActivity): Intent {
        val search = MainSteps.follow(wizard, LocalCamsActivity::class.java)
        val refresh = search.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        assertTrue("the search never ends", StartFollower.waitFor(15_000) { !refresh.isRefreshing })
        // The refresh mark shrinks away.
        StartFollower.waitFor(1_000) { false }
        // The page says that it found no camera.
        val none = MainSteps.viewWithText(search.window.decorView, search.getString(StringsR.string.searching_camera_failed_title))
        assertTrue("no word of an empty search: " + StartFollower.texts(search.window.decorView), none?.isShown == true)
        Placement.check(search.window.decorView)
        search.findViewById<View>(R.id.wireless).performClick()
        val network = MainSteps.follow(search, NetworkSelectorActivity::class.java)
        assertEquals(HOME_WIFI, network.findViewById<TextView>(R.id.ssid).text.toString())
        Placement.check(network.window.decorView)
        network.findViewById<EditText>(R.id.password).setText(HOME_WIFI_PASSWORD)
        network.findViewById<View>(R.id.btn_check).performClick()
        return StartFollower.nextStarted(network) ?: error("the network step started nothing")
    }

    /**
     * The adding step [adding] opens the camera's properties; the user saves them as shown. Returns the camera once the
     * server has it in the house [houseId].
     */
    fun saveProperties(adding: Activity, houseId: String, naturalId: String): JsonObject {
        val intent = StartFollower.started(adding, PropertiesSettingActivity::class.java, 60_000)
        assertNotNull("adding never reached the camera's properties: " + StartFollower.texts(adding.window.decorView), intent)
        val properties = Robolectric.buildActivity(PropertiesSettingActivity::class.java, intent).setup().get()
        properties.findViewById<View>(R.id.save_button).performClick()
        var added: JsonObject? = null
        StartFollower.waitFor(30_000) { MainSteps.serverDevices(houseId).firstOrNull { it["natural_id"].asString == naturalId }?.also { added = it } != null }
        assertNotNull("the camera is not in the house: " + MainSteps.serverDevices(houseId), added)
        return added!!
    }

    /** Whether the cameras tab of [main] shows the tile [name]. */
    fun onCamerasTab(main: MainActivity, name: String): Boolean {
        main.findViewById<View>(R.id.navigation_cameras).performClick()
        return StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, name) != null }
    }
}
