package com.valsavo.client.cc

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.google.zxing.client.android.Intents
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.qr.qrscanner.ScannerActivity
import com.valsavo.client.modules.control_center.controlCenterAdding.AddingCcIntroFindccActivity
import com.valsavo.client.modules.control_center.controlCenterAdding.CCConnectActivity
import com.valsavo.client.modules.control_center.controlCenterAdding.IntroAddingCCChoose
import com.valsavo.standin.CloudIotStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** A scanned controller that the search does not find on the network: the wired and the Wi-Fi steps say what to do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlCenterNotFoundTest : ControlCenterTest() {

    @Test
    fun theWiredAndWifiStepsSayWhatToDo() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val adding = ControlCenters.openAddingWizard(StartFollower.signedInMain(EMAIL))
        adding.findViewById<View>(R.id.btn_next).performClick()
        val scan = StartFollower.started(adding, ScannerActivity::class.java)
        shadowOf(adding).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "rb_cc-hall-1_4321"))
        // The controller is not on the network: the wizard offers the wired and the Wi-Fi connection.
        val choose = MainSteps.follow(adding, IntroAddingCCChoose::class.java)

        // Wired: the search says so; after a while a link says the controller is not found, and tells why.
        MainSteps.clickText(choose.window.decorView, choose.getString(StringsR.string.wired_connection))
        val wired = MainSteps.follow(choose, CCConnectActivity::class.java)
        fun wiredTexts() = StartFollower.texts(wired.window.decorView)
        assertTrue(wiredTexts().toString(), wired.getString(StringsR.string.connecting_device) in wiredTexts())
        Placement.check(wired.window.decorView)
        val notFound = wired.getString(StringsR.string.cc_not_available)
        assertTrue(wiredTexts().toString(), StartFollower.waitFor(20_000) { MainSteps.viewWithText(wired.window.decorView, notFound)?.isShown == true })
        MainSteps.clickText(wired.window.decorView, notFound)
        val why = wired.getString(StringsR.string.cc_not_available_error_message)
        assertTrue(wiredTexts().toString(), StartFollower.waitFor(5_000) { why in wiredTexts() && wired.getString(StringsR.string.connecting_device) !in wiredTexts() })
        Placement.check(wired.window.decorView)

        // Wi-Fi: the step tells the user to join the controller's network, with the button to the phone's settings.
        MainSteps.clickText(choose.window.decorView, choose.getString(StringsR.string.wifi_connect))
        val wifi = MainSteps.follow(choose, AddingCcIntroFindccActivity::class.java)
        assertTrue(StartFollower.texts(wifi.window.decorView).containsAll(listOf(wifi.getString(StringsR.string.wifi_connect_tsu), wifi.getString(StringsR.string.go_settings))))
        Placement.check(wifi.window.decorView)
    }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
