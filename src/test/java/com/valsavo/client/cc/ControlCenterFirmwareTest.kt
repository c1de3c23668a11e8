package com.valsavo.client.cc

import android.view.View
import androidx.core.view.isVisible
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.netnative.NetNativeStandIn
import com.valsavo.standin.netnative.StandInController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The control center's firmware: the settings ask the controller for an update and have it install the one offered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ControlCenterFirmwareTest : ControlCenterTest() {

    @Test
    fun aControllerWithNewerFirmwareShowsTheUpdateRowAndInstallsTheUpdateOffered() {
        // The controller runs firmware 3.5.0, and 3.6.0 is released for it.
        val controller = NetNativeStandIn.addController(StandInController("cc-hall-1", "Hall controller", "4321", "3.5.0", null, null))
        controller.offerFirmwareUpdate("3.6.0")
        val main = MainSteps.firstHouseMain("Home")
        // The wizard closes and the main screen comes back to the front.
        MainSteps.behind(main) { ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321") }
        val sheet = ControlCenters.openSettings(main, "Hall controller")

        // The check on opening answers "update needed": the update row shows; it opens the update screen, which offers the update.
        val row = main.getString(StringsR.string.settings_tsu)
        assertTrue("no update row: " + StartFollower.texts(sheet), StartFollower.waitFor(30_000) { StartFollower.texts(sheet).contains(row) })
        MainSteps.clickText(sheet, row)
        val version = main.getString(StringsR.string.about_app_cc_version_label) + ": 3.5.0"
        val available = main.getString(StringsR.string.about_cc_update_available)
        assertTrue("the update screen shows no version and offer: " + StartFollower.texts(sheet), StartFollower.waitFor(30_000) {
            StartFollower.texts(sheet).containsAll(listOf(available, version)) && sheet.findViewById<View>(R.id.updateButton).isVisible
        })

        // "Update": the controller installs 3.6.0 and reboots; the app signs in again and the screen shows the version it reports.
        sheet.findViewById<View>(R.id.updateButton).performClick()
        val installed = main.getString(StringsR.string.about_app_cc_version_label) + ": 3.6.0"
        assertTrue("the update screen shows no 3.6.0: " + StartFollower.texts(sheet), StartFollower.waitFor(30_000) {
            StartFollower.texts(sheet).containsAll(listOf(main.getString(StringsR.string.update_KK_no), installed))
        })
        assertEquals("3.6.0", controller.version)
    }
}
