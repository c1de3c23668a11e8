package com.valsavo.client.cc

import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog

/** Adding an IP camera with a login: the password typed in the login dialog reaches the controller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class AddNetworkCameraLoginTest : ControlCenterTest() {

    @Test
    fun theTypedPasswordIsSentAsTheOnvifPassword() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        // Unlike the plain adding test, which passes two empty strings, this camera is given the
        // login admin and the password 1234, the same values typed into the dialog below.
        controller.addNetworkCamera(CAMERA_IP, "IPCAM-2MP", "SN-0042", "admin", "1234")

        val addDevice = main.getString(StringsR.string.title_add_device)
        MainSteps.clickText(MainSteps.openAddSheet(main, addDevice), addDevice)
        // buildActivity with the started intent, followed by setup, takes the activity through its
        // start-up so its views can be found.
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java,
            StartFollower.started(main, AddNewDeviceActivity::class.java)).setup().get()
        ControlCenters.tapTiles(add, StringsR.string.video_monitoring, StringsR.string.add_device_category_camera_outdoor, StringsR.string.add_device_device_rv_3401)
        val searchIntent = StartFollower.started(add, SearchNVTCameraActivity::class.java)
        assertNotNull("the RV-3401 tile opened no camera search", searchIntent)
        val search = Robolectric.buildActivity(SearchNVTCameraActivity::class.java, searchIntent).setup().get()

        // Declared outside the polled lambda so the last ListView found there is kept for the
        // click after the wait.
        var list: ListView? = null
        assertTrue("no camera found", StartFollower.waitFor(30_000) {
            list = search.findViewById(R.id.cameras_list)
            list?.adapter?.count == 1
        })
        // performItemClick needs a row view, so the adapter builds one for position 0, the only
        // camera; both position and id are 0.
        list!!.performItemClick(list!!.adapter.getView(0, null, list), 0, 0)
        // The camera asks for a login; the user types it in the dialog.
        assertTrue("no login dialog", StartFollower.waitFor(30_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.login)!!.setText("admin")
        dialog.findViewById<EditText>(R.id.password)!!.setText("1234")
        // Confirming sends the typed login; the wait below passes once the settings fragment fills
        // the content frame.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("no camera settings", StartFollower.waitFor(30_000) {
            search.supportFragmentManager.findFragmentById(R.id.content_frame) is SettingsCameraFragment
        })
        // performIdentifierAction returns whether the toolbar menu handled the done item; false
        // fails here, before any controller check.
        assertTrue(search.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_done, 0))

        assertTrue("the controller has no camera", StartFollower.waitFor(30_000) { controller.cameras().size == 1 })
        // single succeeds only with exactly one camera, which the wait above has just seen.
        val camera = controller.cameras().single()
        assertEquals("admin", camera.onvif_login)
        assertEquals("1234", camera.onvif_password)
    }

    private companion object {
        const val EMAIL = "user@example.com"
        /** A documentation address (RFC 5737): nothing is reached there. */
        const val CAMERA_IP = "192.0.2.10"
    }
}
