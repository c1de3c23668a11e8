package com.valsavo.client.cc

import android.database.DataSetObserver
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.devices.DeviceSheets
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.control_center.controlCenterAdding.ControlCenterAddingActivity
import com.valsavo.client.modules.control_center.controlCenterAdding.LocalListCC
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.main.MainSteps
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.netnative.NetNativeStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.junit.After
import org.koin.core.context.stopKoin
import com.valsavo.standin.CloudIotStandIn

/** A control-center test ends the app, the server stand-in and the controllers that the native stand-in was told of. */
abstract class ControlCenterTest {
    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        NetNativeStandIn.removeControllers()
    }
}

/** Steps of the control-center tests: the adding wizard, the search on the local network and the PIN. */
object ControlCenters {

    /** From the empty dashboard's "add" button to the QR step of the control-center wizard, as the user taps through. */
    fun openAddingWizard(main: MainActivity): ControlCenterAddingActivity {
        StartFollower.waitFor(30_000) { main.findViewById<View?>(R.id.button_placeholder)?.isShown == true }
        main.findViewById<View>(R.id.button_placeholder).performClick()
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java, StartFollower.nextStarted(main)).setup().get()
        tapTiles(add, StringsR.string.control_tab, StringsR.string.add_device_device_cc1)
        val adding = Robolectric.buildActivity(ControlCenterAddingActivity::class.java,
            StartFollower.started(add, ControlCenterAddingActivity::class.java)).setup().get()
        // Three intro pages, then the QR step.
        repeat(3) {
            adding.findViewById<View>(R.id.btn_next).performClick()
            StartFollower.waitFor(200) { false }
        }
        return adding
    }

    /** Taps the add screen's [tiles] in turn, each once its page is in and the tiles' 300 ms tap debounce has passed. */
    fun tapTiles(add: AddNewDeviceActivity, vararg tiles: Int) {
        var tapped = 0L
        for (tile in tiles) {
            val name = add.getString(tile)
            val shown = StartFollower.waitFor(15_000) {
                System.currentTimeMillis() > tapped + 400 &&
                    (StartFollower.tileNamed(add, name)?.let { FragmentManager.findFragment<Fragment>(it).isResumed } == true || DeviceSheets.scrollOn(add))
            }
            assertTrue("no '$name': " + StartFollower.texts(add.window.decorView), shown)
            StartFollower.tileNamed(add, name)!!.performClick()
            tapped = System.currentTimeMillis()
        }
    }

    /** The QR step's "no QR" button opens the search on the local network. */
    fun searchLocally(adding: ControlCenterAddingActivity): ActivityController<LocalListCC> {
        MainSteps.clickText(adding.window.decorView, adding.getString(StringsR.string.without_QR))
        return Robolectric.buildActivity(LocalListCC::class.java, StartFollower.started(adding, LocalListCC::class.java)).setup()
    }

    /** Waits until the search has reported its result to the list (the adapter is notified). */
    fun searchReported(local: LocalListCC): ListView {
        val list = local.findViewById<ListView>(R.id.list)
        var reported = false
        list.adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                reported = true
            }
        })
        assertTrue("the search reported nothing", StartFollower.waitFor(30_000) { reported })
        return list
    }

    /**
     * Taps the found controller [name], types its [pin] and waits until the house holds it; returns its id there. [look], when
     * given, sees the PIN screen and the success screen.
     */
    fun connectWithPin(local: LocalListCC, list: ListView, name: String, pin: String, look: ((View) -> Unit)? = null): String? {
        assertEquals(listOf(name), StartFollower.texts(list))
        list.performItemClick(list.getChildAt(0), 0, 0)
        // The controller asks for its PIN; the PIN screen opens and the user types it.
        assertTrue("no PIN screen", StartFollower.waitFor(30_000) { local.findViewById<EditText?>(R.id.etCode) != null })
        look?.invoke(local.window.decorView)
        local.findViewById<EditText>(R.id.etCode).setText(pin)

        val success = StartFollower.started(local, AddDeviceSuccessActivity::class.java)
        assertNotNull("no success screen", success)
        look?.invoke(Robolectric.buildActivity(AddDeviceSuccessActivity::class.java, success).setup().get().window.decorView)
        val house = runBlocking { ControllerRepository.houseManager.getActiveHouse() }!!
        // The controller is stored in the house in the background.
        StartFollower.waitFor(30_000) { runBlocking { house.getController() } != null }
        return runBlocking { house.getController() }?.naturalId
    }

    /** A controller [id] is switched on in the local network and the user adds it from [main] with its [pin]. */
    fun add(main: MainActivity, id: String, name: String, pin: String) {
        NetNativeStandIn.addController(id, name, pin)
        val local = searchLocally(openAddingWizard(main)).get()
        assertEquals(id, connectWithPin(local, searchReported(local), name, pin))
    }

    /**
     * The house [houseId] holds, as another phone of the account added it, the controller [controllerId]'s device
     * [localId] (its Z-Wave node [node]) of [type], shown as [mode], named [name], in the Hall.
     */
    fun addToHouse(houseId: String, controllerId: String, localId: String, node: String, type: String, mode: String, name: String) {
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", "$controllerId:$localId:$node")
            addProperty("class", "cc_sub")
            addProperty("type", type)
            addProperty("child_mode", mode)
            addProperty("name", name)
            addProperty("room", "Hall")
            addProperty("parent_id", controllerId)
            addProperty("local_cc_id", localId)
            addProperty("online", true)
        })
    }

    /**
     * A tap on the controller's tile [name] on the dashboard opens its settings sheet; returns the sheet's view once it
     * shows the name and the controller's time zone (the sheet has loaded and the controller answers).
     */
    fun openSettings(main: MainActivity, name: String): View {
        assertTrue("no tile for $name: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, name) != null })
        StartFollower.tileNamed(main, name)!!.performClick()
        var sheet: View? = null
        StartFollower.waitFor(30_000) {
            sheet = main.supportFragmentManager.findFragmentByTag("ControlCenterSettingsFragment")?.view
            sheet != null && StartFollower.texts(sheet!!).contains(name)
        }
        assertTrue("no settings sheet for $name", sheet != null && StartFollower.texts(sheet!!).contains(name))
        val zone = main.getString(StringsR.string.settings_timezone_title)
        val loading = main.getString(StringsR.string.common_loading_action)
        assertTrue("no time zone: " + StartFollower.texts(sheet!!), StartFollower.waitFor(30_000) {
            StartFollower.texts(sheet!!).let { it.getOrNull(it.indexOf(zone) + 1) } != loading
        })
        return sheet!!
    }
}
