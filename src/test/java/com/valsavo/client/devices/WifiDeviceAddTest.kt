package com.valsavo.client.devices

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.wifi.AddWifiDeviceActivity
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.WifiDeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WifiDeviceAddTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        WifiDeviceStandIn.stopAll()
    }

    @Test
    fun aWifiLampTakesTheHomeNetworkBySmartConfigAndIsAddedToTheHouse() {
        val email = "owner@example.com"
        // The house id is needed at the end to find the lamp among the server's devices.
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // A new lamp, switched on in smart-config mode; the phone is on the home Wi-Fi (2.4 GHz), location on.
        val lamp = WifiDeviceStandIn.awaitingSmartConfig("a0b1c2d3e4f8", "wifi_lamprgb_1_v1", JsonObject().apply { addProperty("lamp:on", false) })
        // The app reads these system services, so shadowing them here fakes the phone's network
        // state.
        val context = RuntimeEnvironment.getApplication()
        // The SSID set here is what the network step must display, as checked below.
        shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(
            ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet"); shadowOf(it).setFrequency(2412) }
        )
        // Set before the main screen starts, so it is in place when the wizard reaches the network
        // step.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val main = StartFollower.signedInMain(email)

        // Light > Lamps > Wi-Fi lamp.
        DeviceSheets.tapText(main, main.getString(R.string.Empty_Controller_Button_Title))
        // setup() takes the wizard through create, start and resume before its pages are tapped.
        val wizard = Robolectric.buildActivity(AddNewDeviceActivity::class.java, StartFollower.started(main, AddNewDeviceActivity::class.java)).setup().get()
        // Pages are tapped in this order: category, then lamps, then the Wi-Fi lamp tile.
        for (text in listOf(wizard.getString(R.string.light), wizard.getString(R.string.add_device_category_lamps), wizard.getString(R.string.wifi_lamp))) DeviceSheets.tapWizardPage(wizard, text)

        // The network step shows the phone's network; the user types its password.
        val network = MainSteps.follow(wizard, NetworkSelectorActivity::class.java)
        assertEquals("HomeNet", network.findViewById<TextView>(R.id.ssid).text.toString())
        network.findViewById<EditText>(R.id.password).setText("secret-pass")
        // Submits the typed password, which the lamp must later report.
        network.findViewById<View>(R.id.btn_check).performClick()

        // The adding step sends the network to the lamp by ESP-Touch; the lamp joins, the app takes its key over its WebSocket.
        val adding = MainSteps.follow(network, AddWifiDeviceActivity::class.java)
        Placement.check(adding.window.decorView)
        // Starts the smart-config exchange with the waiting lamp.
        adding.findViewById<View>(R.id.nextBtn).performClick()
        // Polls up to 30 s and yields null if the properties screen is never started; the
        // assertion then prints the adding screen's texts.
        val properties = StartFollower.started(adding, PropertiesSettingActivity::class.java, 30_000)
        assertNotNull("adding never reached the lamp's properties: " + StartFollower.texts(adding.window.decorView), properties)
        assertTrue("the adding steps show no done mark", MainSteps.imageShowing(adding.window.decorView, R.drawable.ic_add_device_success_mark) != null)
        assertEquals("HomeNet", lamp.ssid())
        assertEquals("secret-pass", lamp.password())

        // The lamp is in the house on the cloud, with the key it handed over.
        val added = MainSteps.serverDevices(houseId).firstOrNull { it["natural_id"].asString == "a0b1c2d3e4f8" }
        assertNotNull("the lamp is not in the house: " + MainSteps.serverDevices(houseId), added)
        // Both keys are lowercased, so only their characters must match, not their letter case.
        assertEquals(lamp.key().lowercase(), added!!.getAsJsonObject("custom_data")["key"].asString.lowercase())
    }
}
