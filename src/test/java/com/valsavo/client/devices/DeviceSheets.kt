package com.valsavo.client.devices

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue

/** Steps shared by the device tests: a tile's control sheet, and a tap on a shown text. */
object DeviceSheets {

    /** The control sheet that a long press on the tile named [name] opens. */
    fun openSheet(main: MainActivity, name: String): DialogFragment {
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, name) != null }
        val tile = StartFollower.tileNamed(main, name)
        assertNotNull("no tile for $name: " + StartFollower.texts(main.window.decorView), tile)
        tile!!.performLongClick()
        var sheet: DialogFragment? = null
        StartFollower.waitFor(30_000) {
            sheet = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.view != null }
            sheet != null
        }
        assertNotNull("no control sheet for $name", sheet)
        return sheet!!
    }

    /**
     * A finger put on [view] at ([fx], [fy]), fractions of its size, that moves in steps to ([tx], [ty]) and is lifted
     * there (where it was put: a tap), through the view's window as a touch comes, so what lies over the view takes it.
     */
    fun finger(view: View, fx: Float, fy: Float, tx: Float = fx, ty: Float = fy) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        fun event(action: Int, step: Int) = MotionEvent.obtain(time, time + step * 20L, action,
            at[0] + view.width * (fx + (tx - fx) * step / 10), at[1] + view.height * (fy + (ty - fy) * step / 10), 0)
        val root = view.rootView
        root.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0))
        if (tx != fx || ty != fy) for (step in 1..10) root.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, step))
        root.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10))
        StartFollower.waitFor(300) { false }
    }

    /** Taps [text] on the add-device wizard's page once that page has replaced the last one. */
    fun tapWizardPage(wizard: AddNewDeviceActivity, text: String) {
        val pages = (wizard.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager
        assertTrue("no page with \"$text\": " + StartFollower.texts(wizard.window.decorView), StartFollower.waitFor(30_000) {
            pages.fragments.size == 1 && pages.fragments[0].isResumed &&
                (MainSteps.viewWithText(pages.fragments[0].requireView(), text) != null || scrollOn(wizard))
        })
        StartFollower.waitFor(400) { false } // the wizard's tiles ignore a tap within 300 ms of the last one
        tapText(wizard, text)
    }

    /** Scrolls the wizard page's tiles on, as a user looks for one below the edge; false, so a wait goes on. */
    fun scrollOn(wizard: AddNewDeviceActivity): Boolean {
        val page = (wizard.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.fragments.firstOrNull()?.view ?: return false
        return MainSteps.scrollOn(page)
    }

    /** Taps the row that shows [text] on [activity]'s screen, once it shows. */
    fun tapText(activity: Activity, text: String) {
        val root = activity.window.decorView
        StartFollower.waitFor(30_000) { MainSteps.viewWithText(root, text) != null }
        MainSteps.clickText(root, text)
    }

    /**
     * The owner's house has a Wi-Fi relay [master] that is an RF868 master, paired with the RF868 device [rfId] (its table
     * slot 0), and that device, of [type] and named [name], is in the house too. The owner signs in; returns the house and
     * the main screen once it shows the device and the app holds the master, whose state the server has pushed.
     */
    fun rf868Main(master: String, rfId: Int, type: String, name: String): Pair<String, MainActivity> {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        CloudIotStandIn.addDevice(houseId, MainSteps.relay(master, "Boiler", "Hall", on = false).apply {
            addProperty("type", "wifi_relay_1_esp32_v4")
            getAsJsonObject("state").addProperty("rf868:dev:tab:dev_id[0]", rfId)
        })
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", rfId.toString())
            addProperty("class", "868")
            addProperty("type", type)
            addProperty("name", name)
            addProperty("room", "Hall")
            addProperty("online", true)
        })
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, name) != null }
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        CloudIotStandIn.setDeviceState(houseId, master, JsonObject().apply { addProperty("relay:on[0]", false) })
        StartFollower.waitFor(30_000) { DeviceManager.getDeviceByNaturalId(master) != null }
        return houseId to main
    }
}
