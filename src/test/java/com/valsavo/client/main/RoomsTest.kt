/*
 * Drives a device's room change end to end against the CloudIotStandIn server. A relay is added to
 * a first house during setup; its tile opens the control sheet, the sheet's icon opens the device
 * settings, and the location item there opens the room picker. A room created and picked in the
 * picker must then hold the device on the server. The picker is built by hand from the intent the
 * settings screen started, and its result intent is handed back the same way. Renaming the room in
 * a reopened picker must move the device on the server and survive a new house download.
 */
package com.valsavo.client.main

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.devices.control.relay.RelayControlFragment
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoomsTest {

    @After
    fun tearDown() {
        // Koin is stopped first, then the server is stopped, so the next test starts with neither
        // running.
        stopKoin()
        CloudIotStandIn.stop()
    }

    /**
     * Returns true only when a view with that id exists and has a click listener; a missing view
     * gives false instead of throwing.
     */
    private fun android.view.View.hasOnClickListenerOn(id: Int) = findViewById<android.view.View>(id)?.hasOnClickListeners() == true

    @Test
    fun aNewRoomMadeFromDeviceSettingsHoldsTheDevice() {
        // Set inside the setup callback, then used for every query of the server's devices.
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f5", "Kettle", "Kitchen")
        }
        // Polls up to 30 s until the relay added on the server shows as a tile.
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Kettle") != null })
        // A long press opens the relay's control sheet; its settings icon opens the device settings.
        StartFollower.tileNamed(main, "Kettle")!!.performLongClick()
        // Waits for the settings icon's click listener, not only for the fragment, so the click on
        // the next line has something to run.
        StartFollower.waitFor(15_000) { main.supportFragmentManager.fragments.any { it is RelayControlFragment && it.view?.hasOnClickListenerOn(R.id.iv_settings) == true } }
        main.supportFragmentManager.fragments.first { it is RelayControlFragment }.requireView().findViewById<android.view.View>(R.id.iv_settings).performClick()
        // MainSteps.follow returns the settings activity started from main.
        val settings = MainSteps.follow(main, DeviceSettingsActivityNew::class.java)
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains("Kitchen") }
        MainSteps.clickText(settings.window.decorView, settings.getString(com.valsavo.client.strings.R.string.Devices_Setting_location))
        // The room picker is started for a result; the test hands its result back as the system would.
        val roomsIntent = StartFollower.started(settings, RoomsActivity::class.java)!!
        // Robolectric does not launch started activities by itself; building one from the captured
        // intent takes the place of the system's launch.
        val rooms = org.robolectric.Robolectric.buildActivity(RoomsActivity::class.java, roomsIntent).setup().get()
        StartFollower.waitFor(15_000) { StartFollower.texts(rooms.window.decorView).contains("Kitchen") }
        // Checks the picker's layout once, while it lists only the first room.
        Placement.check(rooms.window.decorView)
        MainSteps.backArrow(rooms.window.decorView, rooms.getString(com.valsavo.client.strings.R.string.Devices_Setting_location))

        // The button opens an AlertDialog; ShadowDialog returns the latest one shown.
        rooms.findViewById<android.view.View>(R.id.fab).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_editText)!!.setText("Pantry")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls until the picker lists the new room as a tile.
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.tileNamed(rooms, "Pantry") != null })
        MainSteps.clickText(rooms.window.decorView, "Pantry")
        // Picking a row must finish the picker.
        assertTrue(rooms.isFinishing)
        val result = shadowOf(rooms).resultIntent
        assertEquals("Pantry", result.getStringExtra(RoomsActivity.EXTRA_ROOM_NAME))
        // The same intent object is passed back so that Robolectric matches this result to the
        // request the settings screen made.
        shadowOf(settings).receiveResult(roomsIntent, Activity.RESULT_OK, result)
        // Polls the server for up to 30 s, because the room change reaches it only after the
        // result is processed.
        assertTrue(StartFollower.waitFor(30_000) {
            MainSteps.serverDevices(house).any { it["name"].asString == "Kettle" && it["room"].asString == "Pantry" }
        })

        // The room is renamed in the picker: its device is sent with the new room, and the next house download keeps it.
        MainSteps.clickText(settings.window.decorView, settings.getString(com.valsavo.client.strings.R.string.Devices_Setting_location))
        // Builds the second picker from the intent that the second click on the location item
        // started.
        val again = org.robolectric.Robolectric.buildActivity(RoomsActivity::class.java, StartFollower.started(settings, RoomsActivity::class.java)!!).setup().get()
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.tileNamed(again, "Pantry") != null })
        // The edit button lives inside the row found by its text.
        val edit = StartFollower.tileNamed(again, "Pantry")!!.findViewById<android.widget.ImageView>(R.id.editButton)
        assertTrue("the swiped row's edit button shows no icon", edit.drawable != null)
        edit.performClick()
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.dialog_editText)!!.setText("Larder")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StartFollower.waitFor(30_000) {
            MainSteps.serverDevices(house).any { it["name"].asString == "Kettle" && it["room"].asString == "Larder" }
        })
        // Starts a full house download from the Koin-held downloader; the next line polls its
        // isCompleted flag.
        val download = GlobalContext.get().get<HousesDownloader>().syncHouses()
        assertTrue(StartFollower.waitFor(30_000) { download.isCompleted })
        // A fixed 2 s pause, since the condition never holds, lets the picker redraw from the
        // downloaded data.
        StartFollower.waitFor(2_000) { false }
        // After the download, the picker must show the new name and no longer show the old one.
        assertTrue(StartFollower.texts(again.window.decorView).let { it.contains("Larder") && !it.contains("Pantry") })
        // The toolbar's back arrow leaves the picker.
        MainSteps.tapMiddle(MainSteps.backArrow(again.window.decorView, again.getString(com.valsavo.client.strings.R.string.Devices_Setting_location)))
        // The tap in the middle of the back arrow must finish the picker.
        assertTrue(again.isFinishing)
    }
}
