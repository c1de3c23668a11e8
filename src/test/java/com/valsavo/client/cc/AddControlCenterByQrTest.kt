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
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.add_device.qr.qrscanner.ScannerActivity
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.getController
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** Adding a control center by the QR code on its case: the wizard's scan step connects with the code's PIN and adds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddControlCenterByQrTest : ControlCenterTest() {

    @Test
    fun scanningTheControllersCodeAddsItToTheHouse() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        NetNativeStandIn.addController("cc-hall-1", "Hall controller", "4321")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val adding = ControlCenters.openAddingWizard(StartFollower.signedInMain(EMAIL))

        // The user aims the phone at the code while the wizard searches the network, then the scanner reads it.
        adding.findViewById<View>(R.id.btn_next).performClick()
        val scan = StartFollower.started(adding, ScannerActivity::class.java)
        // The scanner: its preview under back, the flashlight button and the words, each in its own place.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, scan).setup().get()
        Placement.check(scanner.window.decorView)
        // It says what to do and shows the frame to aim at.
        assertTrue(StartFollower.texts(scanner.window.decorView).contains(scanner.getString(StringsR.string.scan_qr_title)))
        assertNotNull("no scan frame", MainSteps.imageShowing(scanner.window.decorView, R.drawable.ph_frame_ffb300))
        StartFollower.waitFor(3_000) { false }
        shadowOf(adding).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "rb_cc-hall-1_4321"))

        assertNotNull("no success screen", StartFollower.started(adding, AddDeviceSuccessActivity::class.java))
        val house = runBlocking { ControllerRepository.houseManager.getActiveHouse() }!!
        StartFollower.waitFor(30_000) { runBlocking { house.getController() } != null }
        assertEquals("cc-hall-1", runBlocking { house.getController() }?.naturalId)
    }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
