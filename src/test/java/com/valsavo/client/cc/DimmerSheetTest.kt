package com.valsavo.client.cc

import android.view.View
import android.widget.TextView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.entities_sorting.ui.devices.DevicesSortingPageFragment
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import com.valsavo.client.modules.devices.control.dimmer.DimmerControlFragment
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import com.valsavo.standin.netnative.StandInController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

/** A Z-Wave dimmer of the control center: a long press on its tile opens its sheet, whose "up" button brightens it by a step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DimmerSheetTest : ControlCenterTest() {

    @Test
    fun theDimmersSheetShowsItsBrightnessAndUpRaisesItOnTheController() {
        // The controller bridges a Z-Wave dimmer (its local id 6): reachable (property 0), on (1), at 40 % (5).
        val house = CloudIotStandIn.addHouse(EMAIL, "Home")
        NetNativeStandIn.addController(StandInController("cc-hall-1", "Hall controller", "4321", null, null, null))
            .addDevice("6", "dimmer", "z_wave", "node-6", PropertyControllerBoolean(0, true), PropertyControllerBoolean(1, true),
                PropertyControllerInt(5, 40))
        ControlCenters.addToHouse(house, "cc-hall-1", "6", "node-6", "dimmer", "dimmer", "Hall lights")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        assertTrue("no tile for the dimmer: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Hall lights") != null })
        // Neither the dimmer nor the controller is locked or a group: their tiles show no lock or group mark, nor do
        // their rows on the sorting screen.
        val tiles = listOf("Hall lights", "Hall controller")
        assertTrue(StartFollower.waitFor(30_000) { tiles.all { StartFollower.tileNamed(main, it) != null } })
        // The tile name is the assertion message, so a failure says which tile showed marks; an
        // empty list means no mark at all.
        for (name in tiles) assertEquals(name, emptyList<String>(), MainSteps.marksShown(StartFollower.tileNamed(main, name)!!))
        Placement.check(main.supportFragmentManager.fragments.single { it.isVisible }.requireView())
        MainSteps.openMainMenu(main).findViewById<View>(R.id.elements_edit).performClick()
        val sorting = Robolectric.buildActivity(EntitiesSortingActivity::class.java,
            StartFollower.started(main, EntitiesSortingActivity::class.java)!!).setup()
        // The sorting activity holds a single fragment; among its child fragments is the devices
        // page, whose recycler lists the rows.
        val rows = sorting.get().supportFragmentManager.fragments.single().childFragmentManager.fragments
            .first { it is DevicesSortingPageFragment }.requireView().findViewById<RecyclerView>(R.id.rv_items)
        assertTrue("sorting screen: " + StartFollower.texts(rows), StartFollower.waitFor(30_000) { StartFollower.texts(rows).containsAll(tiles) })
        for (name in tiles) assertEquals(name, emptyList<String>(), MainSteps.marksShown(MainSteps.itemNamed(rows, name)))
        Placement.check(sorting.get().window.decorView)
        // Under Robolectric, finish() alone runs no lifecycle callbacks on the ActivityController,
        // so pause, stop and destroy are driven by hand before the dashboard is used again.
        sorting.get().finish()
        sorting.pause().stop().destroy()

        // A long press on the dimmer's tile opens its sheet with the brightness the controller reports.
        StartFollower.tileNamed(main, "Hall lights")!!.performLongClick()
        // Filled inside the polling lambda; a dimmer fragment whose view is not created yet is
        // skipped until it has one.
        var sheet: DimmerControlFragment? = null
        StartFollower.waitFor(30_000) {
            sheet = main.supportFragmentManager.fragments.filterIsInstance<DimmerControlFragment>().firstOrNull { it.view != null }
            sheet != null
        }
        val view = sheet!!.requireView()
        assertTrue("the sheet shows " + StartFollower.texts(view),
            StartFollower.waitFor(30_000) { view.findViewById<TextView>(R.id.tv_value).text.toString() == "40" })
        Placement.check(sheet!!.dialog!!.window!!.decorView)

        view.findViewById<View>(R.id.iv_up).performClick()
        // One tap takes 40 to 50; the safe cast keeps polling while the property is absent or not
        // an int.
        assertTrue("the controller got no brightness", StartFollower.waitFor(30_000) {
            (controller.property("6", 5) as? PropertyControllerInt)?.value == 50
        })
        // Read once more after the wait, with a plain cast that fails with a cast error if the
        // property is not an int.
        assertEquals(50, (controller.property("6", 5) as PropertyControllerInt).value)
    }

    private companion object {
        /**
         * The account that both the cloud house and the sign-in use.
         */
        const val EMAIL = "user@example.com"
    }
}
