package com.valsavo.client.devices

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.wifi.AddWifiDeviceActivity
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.modules.settings.device.mode.Relay2ModeActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.WifiDeviceStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** A two-channel relay (control block RE-3312) added by smart-config goes on to its mode screen, whose rows show their words and open their choices; a mode picked from its choices (the app sent to the background and back before they close) reaches the relay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Relay2ModeTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        WifiDeviceStandIn.stopAll()
    }

    @Test
    fun aNewTwoChannelRelaysModeScreenShowsItsRowsAndTheModeRowOffersTheModes() {
        val email = "owner@example.com"
        CloudIotStandIn.addHouse(email, "Country house")
        val relay = WifiDeviceStandIn.awaitingSmartConfig("a0b1c2d3e4f9", "wifi_relay_2_v2", JsonObject().apply {
            addProperty("relay:advanced", 0)
            addProperty("relay:on[0]", false)
            addProperty("relay:on[1]", false)
        })
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(
            ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet"); shadowOf(it).setFrequency(2412) }
        )
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val main = StartFollower.signedInMain(email)

        // Light > Flush mounting > Control block 2 > RE-3312, the network's password, then the adding step.
        DeviceSheets.tapText(main, main.getString(R.string.Empty_Controller_Button_Title))
        val wizard = Robolectric.buildActivity(AddNewDeviceActivity::class.java, StartFollower.started(main, AddNewDeviceActivity::class.java)).setup().get()
        for (text in listOf(R.string.light, R.string.add_device_category_flush_mounting, R.string.add_device_device_control_block_2, R.string.block_control_2k)) {
            DeviceSheets.tapWizardPage(wizard, wizard.getString(text))
        }
        val network = MainSteps.follow(wizard, NetworkSelectorActivity::class.java)
        network.findViewById<EditText>(R.id.password).setText("secret-pass")
        network.findViewById<View>(R.id.btn_check).performClick()
        val adding = MainSteps.follow(network, AddWifiDeviceActivity::class.java)
        adding.findViewById<View>(R.id.nextBtn).performClick()

        // The relay joined and is in the house: its mode screen, under its titled toolbar, shows each row's word.
        val modesScreen = Robolectric.buildActivity(Relay2ModeActivity::class.java,
            StartFollower.started(adding, Relay2ModeActivity::class.java) ?: error("no mode screen")).setup()
        val modes = modesScreen.get()
        val mode = modes.getString(R.string.mode)
        assertTrue(StartFollower.texts(modes.window.decorView).toString(), StartFollower.waitFor(30_000) {
            StartFollower.texts(modes.window.decorView).containsAll(listOf(modes.getString(R.string.switch_mode_select), mode))
        })
        Placement.check(modes.window.decorView)
        DeviceSheets.finger(MainSteps.viewWithText(modes.window.decorView, mode)!!, 0.5f, 0.5f)
        fun choices() = modes.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.view != null }
        assertTrue("the mode row offers no modes", StartFollower.waitFor(15_000) { choices() != null })

        // The choices sheet names each mode; the inverted switch, tapped by its word, is the relay's mode once saved.
        val sheet = choices()!!.dialog!!.window!!.decorView
        val inverted = modes.getString(R.string.mode_inverted_switch)
        assertTrue(StartFollower.texts(sheet).toString(), StartFollower.texts(sheet).containsAll(listOf(
            modes.getString(R.string.mode_classic_switch), inverted, modes.getString(R.string.mode_impulse_confirm))))
        Placement.check(sheet)
        DeviceSheets.finger(MainSteps.viewWithText(sheet, inverted)!!, 0.5f, 0.5f)
        // The user sends the app to the background before the sheet closes itself, and comes back to it later.
        modesScreen.pause().saveInstanceState(Bundle()).stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartFollower.checkNoCrash()
        modesScreen.restart().resume()
        assertTrue("the sheet stays open", StartFollower.waitFor(15_000) { choices() == null })
        assertTrue(StartFollower.texts(modes.window.decorView).toString(), inverted in StartFollower.texts(modes.window.decorView))
        DeviceSheets.finger(MainSteps.viewWithText(modes.window.decorView, modes.getString(R.string.save))!!, 0.5f, 0.5f)
        assertTrue("the relay keeps " + relay.state(), StartFollower.waitFor(30_000) { relay.state()["relay:swMode[0]"]?.asInt == 17 })
    }
}
