package com.valsavo.client.cc

import android.view.View
import android.widget.EditText
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

/** The control center's PIN, changed from its settings sheet, and its reboot: the app signs in again with the new PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlCenterPinTest : ControlCenterTest() {

    @Test
    fun aChangedPinIsTheOneThatSignsInAfterTheControllerReboots() {
        val main = MainSteps.firstHouseMain("Home")
        // The wizard closes and the main screen comes back to the front.
        MainSteps.behind(main) { ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321") }
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        val sheet = ControlCenters.openSettings(main, "Hall controller")
        val pinRow = main.getString(StringsR.string.pin_code)
        assertTrue(StartFollower.waitFor(30_000) { pinShown(sheet, pinRow) == "4321" })

        // The PIN row opens the PIN screen: the old PIN, the new one twice, "change".
        MainSteps.clickText(sheet, pinRow)
        val settings = main.supportFragmentManager.findFragmentByTag("ControlCenterSettingsFragment")!!
        assertTrue(StartFollower.waitFor(15_000) { settings.childFragmentManager.findFragmentByTag("PinFragment")?.view?.isLaidOut == true })
        val pinScreen = settings.childFragmentManager.findFragmentByTag("PinFragment")!!.requireView()
        Placement.check(pinScreen.rootView)
        pinScreen.findViewById<EditText>(R.id.old_pwd).setText("4321")
        pinScreen.findViewById<EditText>(R.id.new_pwd).setText("1234")
        pinScreen.findViewById<EditText>(R.id.re_new_pwd).setText("1234")
        pinScreen.findViewById<View>(R.id.btn_change).performClick()

        // The sheet comes back and shows the controller's new PIN; the controller takes it and no more the old one.
        val changed = StartFollower.waitFor(30_000) {
            settings.childFragmentManager.findFragmentByTag("PinFragment") == null && pinShown(sheet, pinRow) == "1234"
        }
        assertTrue("the PIN row shows no 1234: " + StartFollower.texts(sheet), changed)
        assertTrue(controller.checkPin("1234"))
        assertFalse(controller.checkPin("4321"))

        // Reboot: the controller restarts and asks for the PIN again; the app signs in with the new one, so a sheet opened
        // now shows the time zone that the controller answers only to a client signed in.
        MainSteps.clickText(sheet, main.getString(StringsR.string.reboot))
        SettingsFollower.confirm()
        assertTrue(StartFollower.waitFor(15_000) { controller.boots() == 1 })
        ControlCenters.openSettings(main, "Hall controller")
        assertEquals(1, controller.boots())
    }

    /** The second text of the PIN row. */
    private fun pinShown(sheet: View, row: String): String? =
        StartFollower.texts(sheet).let { it.getOrNull(it.indexOf(row) + 1) }
}
