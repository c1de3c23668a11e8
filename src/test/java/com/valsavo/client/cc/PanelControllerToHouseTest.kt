package com.valsavo.client.cc

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.google.zxing.client.android.Intents
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.qr.qrscanner.ScannerActivity
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.rcp03.adding_to_house.IccSelectHouseActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemProperties

/**
 * The app runs on a wall control panel with its own control center: the panel's box barcode, scanned in the add-device
 * wizard, leads to the choice of a house, and the panel's control center is bound to the house the user taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class PanelControllerToHouseTest : ControlCenterTest() {

    @Test
    fun thePanelsBarcodeBindsItsOwnControlCenterToTheTappedHouse() {
        // The panel names its control center in its system properties; the control center is on the local network.
        ShadowSystemProperties.override("service.CC.ID", "cc-panel-7")
        ShadowSystemProperties.override("service.CC.PIN", "2468")
        NetNativeStandIn.addController("cc-panel-7", "Panel controller", "2468")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)

        // "+" on the empty dashboard, then the wizard's barcode button; the scanner reads the panel's box barcode.
        main.findViewById<View>(R.id.button_placeholder).performClick()
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java, StartFollower.nextStarted(main)).setup().get()
        val center = add.findViewById<View>(R.id.add_new_device_main_bottom_action_bar).findViewById<View>(R.id.center)
        assertTrue("no barcode button", center.isShown)
        center.performClick()
        val scan = StartFollower.started(add, ScannerActivity::class.java)
        assertNotNull("the barcode button started no scanner", scan)
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "4607946850131"))

        // The panel's control center is in no house yet: the user picks the house.
        val select = MainSteps.follow(add, IccSelectHouseActivity::class.java)
        assertTrue("no house to choose: " + StartFollower.texts(select.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(select, "Home") != null })
        StartFollower.tileNamed(select, "Home")!!.performClick()

        assertNotNull("no success screen", StartFollower.started(select, AddDeviceSuccessActivity::class.java))
        val houseId = MainSteps.serverHouses().map { it.asJsonObject }.first { it["name"].asString == "Home" }["id"].asString
        assertTrue("the server holds no control center in the house", StartFollower.waitFor(30_000) {
            MainSteps.serverDevices(houseId).any { it["natural_id"]?.asString == "cc-panel-7" }
        })
    }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
