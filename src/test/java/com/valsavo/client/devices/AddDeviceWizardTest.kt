package com.valsavo.client.devices

import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.main.MainSteps
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddDeviceWizardTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theWizardLeadsFromLightAndLampsToTheWifiLampsNetworkStep() {
        // A new account has no devices: the devices screen's placeholder button adds one.
        val main = StartFollower.signedInMain()
        DeviceSheets.tapText(main, main.getString(R.string.Empty_Controller_Button_Title))
        val intent = StartFollower.started(main, AddNewDeviceActivity::class.java)
        assertNotNull("the add button started no AddNewDeviceActivity", intent)
        val wizard = Robolectric.buildActivity(AddNewDeviceActivity::class.java, intent).setup().get()

        // Category, then sub-category, then the device, each tapped once its page has replaced the last one.
        fun tap(text: String) = DeviceSheets.tapWizardPage(wizard, text)
        // The categories: each tile's picture and words in their own place.
        assertTrue(StartFollower.waitFor(30_000) { MainSteps.viewWithText(wizard.window.decorView, wizard.getString(R.string.light))?.isLaidOut == true })
        Placement.check(wizard.window.decorView)
        tap(wizard.getString(R.string.light))
        tap(wizard.getString(R.string.add_device_category_lamps))
        tap(wizard.getString(R.string.wifi_lamp))

        // A Wi-Fi lamp goes on to choosing the Wi-Fi network that it will join.
        val next = StartFollower.started(wizard, NetworkSelectorActivity::class.java)
        assertNotNull("the Wi-Fi lamp started no network step", next)
        assertEquals("wifi_lamprgb_1_v1", next!!.getStringExtra("deviceTypeKey"))
        assertEquals("searchWifi", next.getStringExtra("classTypeKey"))
    }
}
