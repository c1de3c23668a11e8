package com.valsavo.client.cc

import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.cameras.nvt.SearchNVTCameraActivity
import com.valsavo.client.modules.cameras.nvt.SettingsCameraFragment
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Adding an IP camera through the control center: "+" → Add device → Video monitoring → Outdoor → RV-3401. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class AddNetworkCameraTest : ControlCenterTest() {

    @Test
    fun aCameraTheControllerFindsIsAddedToTheControllerAndStoredInTheHouse() {
        val houseId = CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        // Empty login and password, unlike the login test; no login dialog is awaited before the
        // settings appear.
        controller.addNetworkCamera(CAMERA_IP, "IPCAM-2MP", "SN-0042", "", "")

        val addDevice = main.getString(StringsR.string.title_add_device)
        MainSteps.clickText(MainSteps.openAddSheet(main, addDevice), addDevice)
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java,
            StartFollower.started(main, AddNewDeviceActivity::class.java)).setup().get()
        ControlCenters.tapTiles(add, StringsR.string.video_monitoring, StringsR.string.add_device_category_camera_outdoor, StringsR.string.add_device_device_rv_3401)
        val searchIntent = StartFollower.started(add, SearchNVTCameraActivity::class.java)
        assertNotNull("the RV-3401 tile opened no camera search", searchIntent)
        val search = Robolectric.buildActivity(SearchNVTCameraActivity::class.java, searchIntent).setup().get()

        // The controller searches its network and lists the camera; the user picks it and saves its settings.
        var list: ListView? = null
        // The failure message carries the screen's texts, showing what the search displayed if no
        // camera turned up within 30 seconds.
        assertTrue("no camera found: " + StartFollower.texts(search.window.decorView), StartFollower.waitFor(30_000) {
            list = search.findViewById(R.id.cameras_list)
            list?.adapter?.count == 1
        })
        // The adapter builds the row view for position 0, the only camera, since performItemClick
        // needs one.
        list!!.performItemClick(list!!.adapter.getView(0, null, list), 0, 0)
        assertTrue("no camera settings", StartFollower.waitFor(30_000) {
            search.supportFragmentManager.findFragmentById(R.id.content_frame) is SettingsCameraFragment
        })
        // Saving through the done item must be handled by the menu, or the test fails before the
        // controller is read.
        assertTrue(search.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_done, 0))

        // The controller keeps the camera as the app sent it, and the app stores it in the house.
        assertTrue("the controller has no camera", StartFollower.waitFor(30_000) { controller.cameras().size == 1 })
        val camera = controller.cameras().single()
        assertEquals(CAMERA_IP, camera.ip_address)
        assertEquals("rtsp://$CAMERA_IP:554/stream1", camera.lq_url)
        // Only the name's presence is asserted, not its value; the cloud device is matched below
        // by this same name.
        assertNotNull(camera.name)
        assertTrue("the cloud has no camera", StartFollower.waitFor(30_000) {
            // Each server device is read by key; a missing name field gives null through the safe
            // call and never matches.
            MainSteps.serverDevices(houseId).any { it["name"]?.asString == camera.name }
        })
    }

    private companion object {
        const val EMAIL = "user@example.com"
        /** A documentation address (RFC 5737): nothing is reached there. */
        const val CAMERA_IP = "192.0.2.10"
    }
}
