package com.valsavo.client.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.timers.ui.TimerConfigureActivity
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimerEditTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aNewTimerOfARelayReachesTheServerAndItsEditShowsInTheList() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // The record is built from RELAY, the natural id used by every later lookup and state
        // push.
        CloudIotStandIn.addDevice(houseId, MainSteps.relay(RELAY, "Kettle", "Kitchen", on = false))
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Kettle") != null }
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        // The relay reports its state through the cloud: the app knows it as a cloud device from then on.
        CloudIotStandIn.setDeviceState(houseId, RELAY, JsonObject().apply { addProperty("relay:on[0]", false) })
        StartFollower.waitFor(30_000) { DeviceManager.getDeviceByNaturalId(RELAY) != null }
        // The ?. chain gives null for a missing device, state or key, which the first wait treats
        // as no timer yet.
        fun serverTimer() = CloudIotStandIn.device(houseId, RELAY)?.getAsJsonObject("state")?.get("tmr:on[0]")?.asInt

        // The owner opens the relay's timers from its sheet and adds an "on" timer at 07:30.
        val sheet = DeviceSheets.openSheet(main, "Kettle")
        sheet.requireView().findViewById<View>(R.id.iv_timers).performClick()
        val timers = MainSteps.follow(main, TimersActivity::class.java)
        val add = timers.findViewById<View>(R.id.add_timer_button)
        assertTrue("the owner gets no add button", StartFollower.waitFor(30_000) { add.isShown })
        MainSteps.clickText(timers.window.decorView, timers.getString(com.valsavo.client.strings.R.string.timer_add_button))
        // The add screen's layout, and its back arrow with the add title, are checked before the
        // time is set.
        configure(MainSteps.follow(timers, TimerConfigureActivity::class.java).also {
            Placement.check(it.window.decorView)
            MainSteps.backArrow(it.window.decorView, it.getString(com.valsavo.client.strings.R.string.timer_add_button))
        }, 7, 30)
        assertTrue("the server keeps " + CloudIotStandIn.device(houseId, RELAY), StartFollower.waitFor(30_000) { serverTimer() != null })
        // The server keeps a single integer, which Timer turns back into text; the assert requires
        // 07:30.
        assertEquals("07:30", Timer(serverTimer()!!).timeString)

        // The relay's new state comes back on the events socket: the list shows the timer; editing it moves it to 08:45.
        val list = timers.findViewById<RecyclerView>(R.id.list)
        assertTrue(StartFollower.texts(list).toString(), StartFollower.waitFor(30_000) { StartFollower.texts(list).contains("07:30") })
        // The timer's screen, left by its back arrow, then opened again.
        MainSteps.clickText(list, "07:30")
        val left = MainSteps.follow(timers, TimerConfigureActivity::class.java)
        // The back arrow, found by the edit title, must finish the screen; the list is then
        // clicked at 07:30 again.
        MainSteps.tapMiddle(MainSteps.backArrow(left.window.decorView, left.getString(com.valsavo.client.strings.R.string.timer_edit_button)))
        assertTrue(left.isFinishing)
        MainSteps.clickText(list, "07:30")
        configure(MainSteps.follow(timers, TimerConfigureActivity::class.java), 8, 45)
        assertTrue("the server keeps " + CloudIotStandIn.device(houseId, RELAY),
            StartFollower.waitFor(30_000) { Timer(serverTimer() ?: -1).timeString == "08:45" })
        assertTrue(StartFollower.texts(list).toString(), StartFollower.waitFor(30_000) { StartFollower.texts(list).contains("08:45") })
        // The old time must be gone, so the edit has to replace the row rather than add a second
        // one.
        assertTrue(StartFollower.texts(list).toString(), !StartFollower.texts(list).contains("07:30"))
    }

    /** Sets the time on the timer screen, picks "turn on" and saves. */
    private fun configure(screen: TimerConfigureActivity, hours: Int, minutes: Int) {
        // The result of this wait is not asserted; if the picker never appears, the next line
        // fails.
        StartFollower.waitFor(15_000) { screen.findViewById<View>(R.id.hoursPicker) != null }
        screen.findViewById<NumberPickerView>(R.id.hoursPicker).value = hours
        screen.findViewById<NumberPickerView>(R.id.minutesPicker).value = minutes
        MainSteps.clickText(screen.window.decorView, screen.getString(com.valsavo.client.strings.R.string.title_activate))
        val save = screen.findViewById<View>(R.id.save_button)
        assertTrue("save stays disabled", StartFollower.waitFor(15_000) { save.isEnabled })
        save.performClick()
        // Waits for the screen to finish after saving; the caller then checks the server and the
        // list itself.
        StartFollower.waitFor(15_000) { screen.isFinishing }
    }

    private companion object {
        const val RELAY = "a0b1c2d3e4f5"
    }
}
