/*
 * Opens the demo main screen and switches to the notifications tab. It then checks that the demo
 * events and the "today" day header appear, and that the feed fragment's own view passes the
 * placement check.
 */
package com.valsavo.client.scenarios

import android.view.View
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.main_screens.notifications.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsFeedTest {

    @After
    fun tearDown() {
        // Koin's global context is stopped after each test so that the next test's application can
        // start it again.
        stopKoin()
    }

    @Test
    fun notificationsTabLoadsTheDemoEventsByDay() {
        val main = StartFollower.demoMain()
        main.binding.smartHomeMainBottomSheet!!.navView.findViewById<View>(R.id.navigation_notifications).performClick()
        val alarm = main.getString(R.string.demo_notification_open_sensor_alarm)
        // The open-sensor alarm text showing anywhere on screen is the sign that the feed has
        // loaded; the placement check below needs its rows in place.
        StartFollower.waitFor(30_000) { alarm in StartFollower.texts(main.window.decorView) }

        // The feed's own view (the main screen's panels that lie over it are the main screen's).
        Placement.check(main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single().requireView())
        val shown = StartFollower.texts(main.window.decorView)
        assertTrue(shown.toString(), alarm in shown)
        assertTrue(shown.toString(), main.getString(R.string.demo_notification_start_scrip_on_all_light) in shown)
        // The "today" string shows that the events are grouped under a day header, as the test's
        // name says.
        assertTrue(shown.toString(), main.getString(R.string.today) in shown)
    }
}
