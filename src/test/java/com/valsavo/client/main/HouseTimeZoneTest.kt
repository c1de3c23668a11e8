/*
 * Picks the +05:00 time zone for a house in its settings, then checks both the server and the
 * settings screen. Unlike the other flows, the settings activity is built here through its own
 * controller. That lets the test pause and stop it while the zone list is in front, and later
 * restart and resume it, as Android does when a screen on top closes. The settings item must then
 * show the chosen zone's name together with its offset.
 */
package com.valsavo.client.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.house.house_settings_flow.timezone.TimeZoneListActivity
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.ui.custom.TextWithCheckMarkAdapter
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class HouseTimeZoneTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aTimeZonePickedInHouseSettingsReachesTheServerAndShows() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        val main = StartFollower.signedInMain(email)

        // The main screen's menu opens the house settings; the time zone item opens the list.
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        // started returns the intent that main fired for HouseSettingsActivity, or null; error()
        // turns null into a failure with a message.
        val settingsIntent = StartFollower.started(main, HouseSettingsActivity::class.java) ?: error("no house settings")
        // The controller is kept so that the lifecycle of the settings screen can be driven by
        // hand below.
        val controller = Robolectric.buildActivity(HouseSettingsActivity::class.java, settingsIntent).setup()
        val settings = controller.get()
        val title = settings.getString(StringsR.string.settings_timezone_title)
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(title) }
        MainSteps.clickText(settings.window.decorView, title)
        val list = MainSteps.follow(settings, TimeZoneListActivity::class.java)
        // This moves the settings screen to stopped, the state it would be in under the
        // full-screen list.
        controller.pause().stop()

        // The user taps the +05:00 zone in the list.
        val zone = TimeZoneRepository.getTimeZones().first { it.offsetPresentation == "+05:00" }
        val recycler = list.findViewById<RecyclerView>(R.id.timeZoneList)
        // The test waits for the adapter to have rows; a missing adapter counts as zero, so it
        // keeps waiting.
        StartFollower.waitFor(15_000) { (recycler.adapter?.itemCount ?: 0) > 0 }
        // This is the zone's index in the adapter's data, matched by equality; first() throws if
        // the zone is not there.
        val position = (0 until recycler.adapter!!.itemCount).first {
            (recycler.adapter as TextWithCheckMarkAdapter<*>).data[it] == zone
        }
        // RecyclerView only lays out the rows in view, so scrolling puts the zone's row on screen
        // for itemNamed to find.
        recycler.scrollToPosition(position)
        // A half-second pause lets the layout pass that follows the scroll run.
        StartFollower.waitFor(500) { false }
        MainSteps.itemNamed(recycler, zone.name).performClick()

        // The server's timezone field must be non-null and must equal the offset string, not the
        // zone's name.
        assertTrue(StartFollower.waitFor(30_000) { CloudIotStandIn.house(houseId)["timezone"].let { !it.isJsonNull && it.asString == "+05:00" } })

        // The list stays open, under its title; a finger on its arrow leaves it, and the settings' time zone item
        // shows the chosen zone.
        assertFalse("the pick closed the list", list.isFinishing)
        // The list's toolbar carries the title of the settings row, and that title is how its back
        // arrow is found.
        MainSteps.tapMiddle(MainSteps.backArrow(list.window.decorView, title))
        assertTrue(list.isFinishing)
        // The settings screen gets back the restart and resume calls it would receive when the
        // list above it closes.
        controller.restart().resume()
        // The item's text is the zone's name followed by its offset in parentheses.
        val shown = "${zone.name} (+05:00)"
        assertTrue(StartFollower.texts(settings.window.decorView).toString(),
            StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(shown) })
    }
}
