package com.valsavo.client.cc

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings sheet's rows for the controller's place in the house: its name, its room, and its removal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ControlCenterHouseRowsTest : ControlCenterTest() {

    @Test
    fun theHouseKeepsTheControllersNameAndRoomAndRemovingItSignsThePhoneOut() {
        var houseId = ""
        val main = MainSteps.firstHouseMain("Home") { houseId = it }
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        fun served() = MainSteps.serverDevices(houseId).filter { it["natural_id"].asString == "cc-hall-1" }

        // The name row: a new name is typed; the tile and the house show it.
        var sheet = ControlCenters.openSettings(main, "Hall controller")
        MainSteps.clickText(sheet, main.getString(StringsR.string.manage_device_name))
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.dialog_editText)!!.setText("Hall panel")
        SettingsFollower.confirm()
        assertTrue(StartFollower.waitFor(30_000) { served().singleOrNull()?.get("name")?.asString == "Hall panel" })
        sheet = ControlCenters.openSettings(main, "Hall panel")

        // The room row opens the room list; a new room is made and chosen, and the house keeps the controller there.
        MainSteps.clickText(sheet, main.getString(StringsR.string.camera_enter_room))
        val roomsIntent = StartFollower.started(main, RoomsActivity::class.java)!!
        val rooms = Robolectric.buildActivity(RoomsActivity::class.java, roomsIntent).setup().get()
        rooms.findViewById<View>(R.id.fab).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_editText)!!.setText("Pantry")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.tileNamed(rooms, "Pantry") != null })
        MainSteps.clickText(rooms.window.decorView, "Pantry")
        shadowOf(main).receiveResult(roomsIntent, Activity.RESULT_OK, shadowOf(rooms).resultIntent)
        assertTrue(StartFollower.waitFor(30_000) { served().singleOrNull()?.get("room")?.asString == "Pantry" })
        assertTrue(StartFollower.texts(sheet).contains("Pantry"))

        // Remove: the house no longer holds the controller, and the controller no longer counts the phone among its clients.
        assertEquals(1, controller.clients().size)
        MainSteps.clickText(sheet, main.getString(StringsR.string.remove))
        SettingsFollower.confirm()
        assertTrue(StartFollower.waitFor(30_000) { served().isEmpty() && controller.clients().isEmpty() })
    }
}
