/*
 * Drives the demo home on a 360×640 dp screen. It opens the lamp's sheet, taps its timers icon and
 * builds the TimersActivity from the intent that tap started. It then checks four things: the list
 * holds two rows whose times match the demo device's own state, the add button is not shown, row
 * switches are disabled, and the toolbar's back arrow finishes the screen. Koin is stopped after
 * each test so the next one can start its own.
 */
package com.valsavo.client.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.valsavo.client.Placement
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimersTest {

    @After
    fun tearDown() {
        // Koin's global context outlives the activity, and starting Koin while one is already
        // running throws, so it must be stopped before the next test's application starts.
        stopKoin()
    }

    @Test
    fun theLampsSheetListsItsTimersAndTheDemoGuestMayNotAddOne() {
        val main = StartFollower.demoMain()
        val sheet = DeviceSheets.openSheet(main, main.getString(R.string.shine))
        sheet.requireView().findViewById<View>(R.id.iv_timers).performClick()
        // Robolectric does not launch activities that the app starts, so the test fetches the
        // started intent (null if none) and builds the activity itself.
        val intent = StartFollower.started(main, TimersActivity::class.java)
        assertNotNull("the timers button started no TimersActivity", intent)
        val timers = Robolectric.buildActivity(TimersActivity::class.java, intent).setup().get()

        // The demo lamp holds one on and one off timer; each row shows its time.
        val list = timers.findViewById<RecyclerView>(R.id.list)
        // The adapter may still be null or empty while timers load, hence the null-safe read
        // inside the poll.
        assertTrue(StartFollower.waitFor(30_000) { list.adapter?.itemCount == 2 })
        Placement.check(timers.window.decorView)
        val back = MainSteps.backArrow(timers.window.decorView, timers.getString(com.valsavo.client.strings.R.string.timers))
        // The `!!` fails the test if the demo device w002 is not loaded.
        val state = DeviceManager.getDeviceByNaturalId("w002")!!.currentState
        val shown = StartFollower.texts(timers.window.decorView)
        for (key in listOf("tmr:on[0]", "tmr:off[0]")) {
            // Each time is formatted through Timer from the raw state number, so the test follows
            // the app's own formatting instead of hard-coding a time string.
            val time = Timer((state[key] as Number).toInt()).timeString
            assertTrue("$time not in $shown", shown.contains(time))
        }
        // Only the first row is read, so the on-timer must be listed first.
        assertEquals(timers.getString(R.string.then_binary_switch_state_on), StartFollower.texts(list.getChildAt(0))[0])
        // The demo house is a guest's: timers are shown, not added or switched.
        assertFalse(timers.findViewById<View>(R.id.add_timer_button).isShown)
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.switch_on_off).isEnabled)
        // The toolbar's back arrow leaves the list.
        MainSteps.tapMiddle(back)
        assertTrue(timers.isFinishing)
    }
}
