package com.valsavo.client.devices

import android.app.Application
import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.base.rf_868.Rf868CommandFactory
import com.valsavo.client.modules.devices.control.crane.CraneControlFragment
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An RF868 ball valve: its sheet shows it open, and its button sends "close" to the valve through its Wi-Fi master. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class BallValveSheetTest {

    private companion object {
        const val MASTER = "a1b2c3d4e5f6"
        const val VALVE = 0x1234
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theOpenValvesButtonClosesIt() {
        val (houseId, main) = DeviceSheets.rf868Main(MASTER, VALVE, "ball_valve_868_v2", "Water inlet")
        // The valve reports through the master's table: ball valve (20), open (2).
        CloudIotStandIn.setDeviceState(houseId, MASTER, JsonObject().apply { addProperty("rf868:dev:tab:status[0]", "1402") })

        val sheet = DeviceSheets.openSheet(main, "Water inlet") as CraneControlFragment
        val state = sheet.requireView().findViewById<TextView>(R.id.crane_state)
        val opened = main.getString(StringsR.string.title_crane_opened)
        assertTrue("the sheet shows " + StartFollower.texts(sheet.requireView()), StartFollower.waitFor(30_000) { state.text.toString() == opened })
        sheet.requireView().findViewById<TextView>(R.id.crane_open_close).performClick()

        // The master is told: the valve's id (low byte first), a ball-valve command, "close" (1).
        fun command() = CloudIotStandIn.device(houseId, MASTER)!!.getAsJsonObject("state").get("rf868:dev:Command")?.asString?.lowercase()
        assertTrue("the master got " + command(), StartFollower.waitFor(30_000) { command() != null })
        assertTrue(command()!!, command()!!.startsWith("34120000") && command()!!.endsWith("01000000"))

        // The valve closes and reports it; the sheet follows.
        CloudIotStandIn.setDeviceState(houseId, MASTER, JsonObject().apply { addProperty("rf868:dev:tab:status[0]", "1401") })
        val closed = main.getString(StringsR.string.title_crane_closed)
        assertTrue("the sheet shows " + StartFollower.texts(sheet.requireView()), StartFollower.waitFor(30_000) { state.text.toString() == closed })
        assertEquals(closed, state.text.toString())
    }

    @Test
    @Config(application = Application::class) // reads no screen: the app is not started
    fun aStoredCloseOnLeakOrResetLeakCommandReadsBackAsThatAction() {
        // The action byte a scenario or timer keeps for the valve: 4 closes it on a leak, 5 resets the leak.
        fun action(data: Int) = (Rf868CommandFactory.fromTypeAndData(Rf868.Command.BALL_VALVE, data) as BallValveCommand).action
        assertEquals(BallValveCommand.BallValveAction.CLOSE_LEAK, action(4))
        assertEquals(BallValveCommand.BallValveAction.RESET_LEAK, action(5))
        assertEquals(BallValveCommand.BallValveAction.CLEAN, action(3))
    }
}
