/*
 * Seeds the house with two "iot_call_session" events, signs in, and opens the notifications tab of
 * the bottom navigation until a NotificationsFragment has a view. The first event has only a
 * notify time and the second also has a pick-up time. The feed must then show the missed-call
 * string formatted with the first device's name and the answered-call string formatted with the
 * second's. The h1200dp qualifier gives a tall screen, so both rows can be laid out together.
 */
package com.valsavo.client.iot

import android.view.View
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.main_screens.notifications.NotificationsFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** The house's intercom calls in the events feed: one nobody picked up shows as missed, a picked-up one as answered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "h1200dp")
class IntercomCallHistoryTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theFeedShowsMissedAndAnsweredIntercomCalls() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        // Two call sessions of the house's intercoms, as the server lists them among the house's events.
        store.addEvent(houseId, "iot_call_session", JsonObject().apply {
            addProperty("device_name", "Entrance 1")
            addProperty("notified_at", "2026-01-01T10:00:00Z")
        }, "")
        store.addEvent(houseId, "iot_call_session", JsonObject().apply {
            addProperty("device_name", "Gate")
            addProperty("notified_at", "2026-01-01T11:00:00Z")
            // The pick-up time is what sets this event apart as answered.
            addProperty("pickedup_at", "2026-01-01T11:00:05Z")
        }, "")
        val main = StartFollower.signedInMain(email)

        // Both the bottom sheet and its nav view are nullable in the binding, and the test fails
        // at once if either is missing.
        main.binding.smartHomeMainBottomSheet!!.navView!!.findViewById<View>(R.id.navigation_notifications).performClick()
        StartFollower.waitFor(30_000) { main.supportFragmentManager.fragments.any { it is NotificationsFragment && it.view != null } }
        // single fails if more than one NotificationsFragment is attached.
        val feed = main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
        fun shown() = StartFollower.texts(feed.requireView())
        val missed = main.getString(StringsR.string.history_missed_call, "Entrance 1")
        val answered = main.getString(StringsR.string.history_answered_call, "Gate")
        // The check reads every text in the fragment's view tree on each poll, and the assertion
        // prints them all if a row is missing.
        StartFollower.waitFor(40_000) { missed in shown() && answered in shown() }
        assertTrue(shown().toString(), missed in shown() && answered in shown())
    }
}
