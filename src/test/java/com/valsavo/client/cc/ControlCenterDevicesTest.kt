package com.valsavo.client.cc

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.devices.DeviceSheets
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import com.valsavo.standin.netnative.StandInController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A control center's devices on the dashboard: a tap on a switch's tile is sent to the controller, and its answer shows. */
// A 360x640 phone: the dashboard page, which ends above the bottom bar, shows the controller's room and the switch's room.
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
class ControlCenterDevicesTest : ControlCenterTest() {

    @Test
    fun aSwitchOfTheControllerShowsOnTheDashboardAndATapSwitchesItOnTheController() {
        // The controller bridges a Z-Wave switch (its local id 5), reachable (property 0) and off (property 1); another phone
        // of the account added the switch to the house.
        val house = CloudIotStandIn.addHouse(EMAIL, "Home")
        NetNativeStandIn.addController(StandInController("cc-hall-1", "Hall controller", "4321", null, null, null))
            .addDevice("5", "binary_switch", "z_wave", "node-5", PropertyControllerBoolean(0, true), PropertyControllerBoolean(1, false))
        ControlCenters.addToHouse(house, "cc-hall-1", "5", "node-5", "binary_switch", "binary_switch", "Porch light")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!

        assertTrue("no tile for the switch: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Porch light") != null })
        val off = main.getString(R.string.switch_state_off)
        assertTrue("the tile shows " + state(main), StartFollower.waitFor(30_000) { state(main) == off })

        // The user taps the tile: the controller switches the device on, and the tile shows what the controller reports.
        StartFollower.tileNamed(main, "Porch light")!!.performClick()
        assertTrue("the controller got no command", StartFollower.waitFor(30_000) {
            (controller.property("5", 1) as? PropertyControllerBoolean)?.isValue == true
        })
        val on = main.getString(R.string.switch_state_on)
        assertTrue("the tile shows " + state(main), StartFollower.waitFor(30_000) { state(main) == on })

        // The dashboard opened again, built from what the app stored, shows the state that the controller reported back,
        // and keeps it through the next house download (the server holds none of the controller's answers).
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue("the reopened tile shows " + state(again), StartFollower.waitFor(30_000) { state(again) == on })
        val download = GlobalContext.get().get<HousesDownloader>().syncHouses()
        assertTrue(StartFollower.waitFor(30_000) { download.isCompleted })
        StartFollower.waitFor(2_000) { false }
        assertEquals(on, state(again))

        // The user renames the switch in its settings: the server gets the new name and keeps the switch's controller
        // (parent_id) and its local id on that controller (local_cc_id).
        DeviceSheets.openSheet(again, "Porch light").requireView().findViewById<View>(R.id.iv_settings).performClick()
        val settings = Robolectric.buildActivity(DeviceSettingsActivityNew::class.java,
            StartFollower.started(again, DeviceSettingsActivityNew::class.java)!!).setup().get()
        DeviceSheets.tapText(settings, settings.getString(R.string.manage_device_name))
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_editText)!!.setText("Porch lamp")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        fun onServer() = CloudIotStandIn.device(house, "cc-hall-1:5:node-5")
        assertTrue("the server keeps " + onServer(), StartFollower.waitFor(30_000) { onServer()?.get("name")?.asString == "Porch lamp" })
        assertEquals("cc-hall-1", onServer()!!.get("parent_id").asString)
        assertEquals("5", onServer()!!.get("local_cc_id").asString)
    }

    private fun state(main: MainActivity) =
        StartFollower.tileNamed(main, "Porch light")?.findViewById<TextView>(R.id.stateView)?.text?.toString()

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
