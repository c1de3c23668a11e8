package com.valsavo.client.cc

import android.view.View
import androidx.core.view.isVisible
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import com.valsavo.standin.netnative.StandInController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The control center's firmware check: the settings ask the controller and show its answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ControlCenterFirmwareTest : ControlCenterTest() {

    @Test
    fun aControllerWithNewerFirmwareShowsTheUpdateRowAndItsScreenOffersTheUpdate() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        // The controller runs firmware 3.5.0, and a newer one is released for it.
        NetNativeStandIn.addController(StandInController("cc-hall-1", "Hall controller", "4321", "3.5.0", null, null))
            .offerFirmwareUpdate()
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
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
    }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
