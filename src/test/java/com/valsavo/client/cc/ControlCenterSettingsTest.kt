package com.valsavo.client.cc

import android.view.View
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.strings.R as StringsR
import java.util.TimeZone

/** The control center's settings sheet, opened from its dashboard tile: what the controller answers, and a change sent to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ControlCenterSettingsTest : ControlCenterTest() {

    @Test
    fun theSheetShowsTheControllersTimeZoneAndAChosenZoneIsSetOnTheController() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        val sheet = ControlCenters.openSettings(main, "Hall controller")
        val row = main.getString(StringsR.string.settings_timezone_title)

        // The time zone row shows the zone that the controller answers (the phone's zone, set on the first connection).
        assertEquals(TimeZoneRepository.getTimeZoneNameFromOffset(TimeZone.getTimeZone(controller.timezone()).rawOffset / 1000),
            zoneShown(sheet, row))

        // The user picks another zone in the list; the controller is set to it and the row shows its answer.
        val chosen = if (zoneShown(sheet, row) == "Moscow") "Samara" else "Moscow"
        MainSteps.clickText(sheet, row)
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(sheet).contains(chosen) })
        MainSteps.clickText(sheet, chosen)
        assertTrue("the row shows no $chosen: " + StartFollower.texts(sheet),
            StartFollower.waitFor(30_000) { StartFollower.texts(sheet).contains(row) && zoneShown(sheet, row) == chosen })
        val hours = if (chosen == "Moscow") 3 else 4
        assertEquals(hours * 3_600_000, TimeZone.getTimeZone(controller.timezone()).rawOffset)
    }

    /** The second text of the settings row titled [row]. */
    private fun zoneShown(sheet: View, row: String): String? =
        StartFollower.texts(sheet).let { it.getOrNull(it.indexOf(row) + 1) }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
