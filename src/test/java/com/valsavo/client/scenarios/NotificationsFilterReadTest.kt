package com.valsavo.client.scenarios

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.main_screens.notifications.NotificationFilterFragment
import com.valsavo.client.modules.main_screens.notifications.NotificationsFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/**
 * New events of the house come into the feed unread (badge on the tab); the filter without "alarm events"
 * hides the motion alarm; opening the feed again marks them read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "h1200dp")
class NotificationsFilterReadTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun newEventsAreUnreadTheFilterHidesAlarmsAndOpeningTheFeedReadsThem() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        val main = StartFollower.signedInMain(email)
        // Sign-in opens the main screen while the houses still download; a pull before the house is there loads
        // nothing (the feed gets the house's events only when it arrives), so the feed is opened once the house shows.
        StartFollower.waitFor(30_000) { "Home" in StartFollower.texts(main.window.decorView) }
        val nav = main.binding.smartHomeMainBottomSheet!!.navView as BottomNavigationView
        nav.findViewById<View>(R.id.navigation_notifications).performClick()
        StartFollower.waitFor(3_000) { false }
        fun badge() = nav.getBadge(R.id.navigation_notifications)?.takeIf { it.isVisible }?.number ?: 0
        assertEquals(0, badge())

        // Two events happen in the house after the feed was read; the user pulls the feed down.
        StartFollower.waitFor(1_100) { false }
        store.addEvent(houseId, "sensor_pir", JsonObject(), "Motion in the hall")
        store.addEvent(houseId, "house_alarm_updated", JsonObject().apply { addProperty("alarmed", true) }, "Home armed")
        // The feed asks for events up to this second: the user pulls it a moment later.
        StartFollower.waitFor(1_100) { false }
        val feed = main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
        feed.onRefresh()
        fun shown() = StartFollower.texts(feed.requireView())
        StartFollower.waitFor(15_000) { "Motion in the hall" in shown() && "Home armed" in shown() && badge() == 2 }
        assertTrue(shown().toString(), "Motion in the hall" in shown() && "Home armed" in shown())
        assertEquals(2, badge())

        // Filter: without "alarm events" only the guard event stays.
        MainSteps.clickText(feed.requireView(), main.getString(StringsR.string.filters))
        StartFollower.waitFor(1_000) { false }
        val filter = main.supportFragmentManager.fragments.filterIsInstance<NotificationFilterFragment>().single().requireView()
        MainSteps.clickText(filter, main.getString(StringsR.string.alarm_events))
        MainSteps.clickText(filter, main.getString(StringsR.string.apply))
        StartFollower.waitFor(15_000) { "Motion in the hall" !in shown() }
        assertFalse(shown().toString(), "Motion in the hall" in shown())
        assertTrue(shown().toString(), "Home armed" in shown())

        // Leaving the feed and opening it again marks the events read: the badge goes.
        nav.findViewById<View>(R.id.navigation_scenarios).performClick()
        StartFollower.waitFor(1_000) { false }
        nav.findViewById<View>(R.id.navigation_notifications).performClick()
        StartFollower.waitFor(15_000) { badge() == 0 }
        assertEquals(0, badge())
    }
}
