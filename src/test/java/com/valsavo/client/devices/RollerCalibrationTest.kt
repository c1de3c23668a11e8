package com.valsavo.client.devices

import androidx.core.view.isVisible
import com.google.gson.JsonObject
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.control.roller.RollerControlFragment
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.modules.settings.device.new_device_settings.RollerSettingsActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class RollerCalibrationTest {

    private companion object {
        /**
         * Natural id shared by the device record, the state pushes, the server reads and the
         * DeviceManager lookup.
         */
        const val ROLLER = "b0c1d2e3f4a5"
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun calibratingAnUncalibratedRollerFromItsSheetRunsItUpDownAndUp() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // A two-channel Wi-Fi relay driving a roller shutter that has never been calibrated.
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", ROLLER)
            addProperty("class", "wifi")
            addProperty("type", "wifi_relay_2_v2")
            addProperty("channel", "roller")
            addProperty("name", "Blinds")
            addProperty("room", "Hall")
            addProperty("online", true)
            add("state", JsonObject().apply {
                addProperty("relay:advanced", 2)
                addProperty("relay:on[0]", false)
                // The zero calibration value goes with the note above that the roller has never
                // been calibrated; the sheet is expected to show its start-calibration text from
                // this state.
                addProperty("relay:roller:calibData", 0)
            })
        })
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Blinds") != null }
        // The state push below comes after this check, so an open socket exists to carry it. The
        // wait after the push requires the app to have registered the device before the sheet is
        // opened.
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        CloudIotStandIn.setDeviceState(houseId, ROLLER, JsonObject().apply { addProperty("relay:on[0]", false) })
        StartFollower.waitFor(30_000) { DeviceManager.getDeviceByNaturalId(ROLLER) != null }

        // The roller's sheet asks for a calibration; the owner starts it.
        val sheet = DeviceSheets.openSheet(main, "Blinds") as RollerControlFragment
        val start = sheet.getString(com.valsavo.client.strings.R.string.title_start_calibration)
        assertTrue("the sheet asks for no calibration", StartFollower.waitFor(30_000) { MainSteps.viewWithText(sheet.requireView(), start)?.isShown == true })
        MainSteps.clickText(sheet.requireView(), start)

        // The test stands in for the roller: it runs each drive the app switches on to its end stop, where the relay drops.
        fun relay(channel: Int) = CloudIotStandIn.device(houseId, ROLLER)!!.getAsJsonObject("state").get("relay:on[$channel]")?.asBoolean
        // withIndex numbers the drives for the failure messages: step 0 waits for channel 0, step
        // 1 for channel 1, and step 2 for channel 0 again. Each drive is switched off before the
        // next is awaited, so the app sees every drive reach its end.
        for ((step, channel) in listOf(0, 1, 0).withIndex()) {
            assertTrue("step $step: the app switched no relay $channel on", StartFollower.waitFor(30_000) { relay(channel) == true })
            CloudIotStandIn.setDeviceState(houseId, ROLLER, JsonObject().apply { addProperty("relay:on[$channel]", false) })
        }

        val finished = sheet.getString(com.valsavo.client.strings.R.string.calibrate_finished)
        // Only waits; its result is not asserted. If the text never arrives, the assertEquals
        // below reports the text actually shown.
        StartFollower.waitFor(30_000) { sheet.binding.calibrationProgressText.text.toString() == finished }
        assertEquals(finished, sheet.binding.calibrationProgressText.text.toString())
        assertTrue("the controls stay off", sheet.binding.progressSb.isEnabled && sheet.binding.progressSb.isVisible)

        // The sheet's settings button opens the device's settings, whose roller row opens the roller's own settings.
        sheet.binding.ivSettings.performClick()
        // started returns the intent the main activity launched, or null; the settings screen is
        // then built from that intent by hand.
        val intent = StartFollower.started(main, DeviceSettingsActivityNew::class.java)
        assertNotNull("the sheet's settings button opened no device settings", intent)
        val settings = Robolectric.buildActivity(DeviceSettingsActivityNew::class.java, intent).setup().get()
        DeviceSheets.tapText(settings, settings.getString(com.valsavo.client.strings.R.string.roller_settings))
        assertNotNull("no roller settings", StartFollower.started(settings, RollerSettingsActivity::class.java))
    }
}
