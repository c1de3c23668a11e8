package com.valsavo.client.cc

import android.database.DataSetObserver
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.control_center.controlCenterAdding.ControlCenterAddingActivity
import com.valsavo.client.modules.control_center.controlCenterAdding.LocalListCC
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Adding a control center: "+" → Control → control center → search on the local network (no QR) → connect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class AddControlCenterTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        NetNativeStandIn.removeControllers()
    }

    /** From the empty dashboard's "add" button to the QR step of the control-center wizard, as the user taps through. */
    private fun openAddingWizard(): ControlCenterAddingActivity {
        val main = StartFollower.signedInMain(EMAIL)
        main.findViewById<View>(R.id.button_placeholder).performClick()
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java, StartFollower.nextStarted(main)).setup().get()
        StartFollower.tileNamed(add, add.getString(StringsR.string.control_tab))!!.performClick()
        StartFollower.waitFor(5_000) { StartFollower.tileNamed(add, add.getString(StringsR.string.add_device_device_cc1)) != null }
        StartFollower.tileNamed(add, add.getString(StringsR.string.add_device_device_cc1))!!.performClick()
        val adding = Robolectric.buildActivity(ControlCenterAddingActivity::class.java,
            StartFollower.started(add, ControlCenterAddingActivity::class.java)).setup().get()
        // Three intro pages, then the QR step.
        repeat(3) {
            adding.findViewById<View>(R.id.btn_next).performClick()
            StartFollower.waitFor(200) { false }
        }
        return adding
    }

    /** The QR step's "no QR" button opens the search on the local network. */
    private fun searchLocally(adding: ControlCenterAddingActivity): ActivityController<LocalListCC> {
        adding.findViewById<View>(R.id.btn_no_qr).performClick()
        return Robolectric.buildActivity(LocalListCC::class.java, StartFollower.started(adding, LocalListCC::class.java)).setup()
    }

    /** Waits until the search has reported its result to the list (the adapter is notified). */
    private fun searchReported(local: LocalListCC): ListView {
        val list = local.findViewById<ListView>(R.id.list)
        var reported = false
        list.adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                reported = true
            }
        })
        assertTrue("the search reported nothing", StartFollower.waitFor(10_000) { reported })
        return list
    }

    @Test
    fun searchFindsNoneThenFindsTheControllerOnTheNetworkAndConnectsWithItsPin() {
        // The account already holds an empty house (made by another client).
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val adding = openAddingWizard()
        val none = searchLocally(adding)
        assertEquals(0, searchReported(none.get()).count)
        none.get().onBackPressedDispatcher.onBackPressed()
        none.pause().stop().destroy()

        // A controller is switched on in the local network; the user searches again.
        NetNativeStandIn.addController("cc-hall-1", "Hall controller", "4321")
        val local = searchLocally(adding).get()
        val list = searchReported(local)
        assertEquals(listOf("Hall controller"), StartFollower.texts(list))
        list.performItemClick(list.getChildAt(0), 0, 0)
        // The controller asks for its PIN; the PIN screen opens and the user types it.
        assertTrue("no PIN screen", StartFollower.waitFor(10_000) { local.findViewById<EditText?>(R.id.etCode) != null })
        local.findViewById<EditText>(R.id.etCode).setText("4321")

        assertNotNull("no success screen", StartFollower.started(local, AddDeviceSuccessActivity::class.java))
        val house = runBlocking { ControllerRepository.houseManager.getActiveHouse() }!!
        // The controller is stored in the house in the background.
        StartFollower.waitFor(10_000) { runBlocking { house.getController() } != null }
        assertEquals("cc-hall-1", runBlocking { house.getController() }?.naturalId)
    }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
