/*
 * Drives the demo build's lamp "w002" end to end. A command sets it to a warm white with a
 * scenario running. Its sheet is then switched to White and the plus under the palette is tapped.
 * The test requires the scenario to stop while the four channels keep the values first sent, so
 * saving the shown white must resend the same colour.
 */
package com.valsavo.client.devices

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.main.MainSteps
import com.valsavo.client.repositories.user.DemoRepository
import com.valsavo.client.ui.custom.rgb.ColorPalette
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class RgbLampWhiteTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theRgbLampsPlusSavesTheWarmWhiteTheLampShinesAsItIs() {
        val main = StartFollower.demoMain()
        val lampName = main.getString(R.string.shine)
        // The demo service's device object is read directly: its fields are what the later waits
        // and the final comparison inspect. The cast fails at once if w002 is not a WifiLamp.
        val lamp = DemoRepository.demoDeviceService!!.getDevice("w002") as WifiLamp
        // The lamp shines a warm white (channels on its 0..100 scale) and runs a scenario.
        DemoRepository.demoDeviceService!!.sendCommand("w002", mutableMapOf<String, Any?>(
            "lamp:on[0]" to true, "lamp:R[0]" to 95, "lamp:G[0]" to 85, "lamp:B[0]" to 0, "lamp:W[0]" to 20,
            "scenarios:name" to "sky", "scenarios:run" to true
        ))
        assertTrue(StartFollower.waitFor(15_000) { lamp.brightnessR == 95 && lamp.scenario_run })

        val sheet = DeviceSheets.openSheet(main, lampName)
        StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains(lampName) }
        // With "White" chosen, the plus under the palette saves the white shown and sends it to the lamp, which stops the scenario.
        MainSteps.tapMiddle(MainSteps.viewWithText(sheet.requireView(), main.getString(R.string.white))!!)
        val palette = MainSteps.views(sheet.requireView()).filterIsInstance<ColorPalette>().single()
        // Waits for the palette to take up the lamp's white channel of 20 before the plus is
        // looked for, so the white it shows is the lamp's own.
        StartFollower.waitFor(15_000) { palette.currentColorState.w == 20 }
        var plus: View? = null
        // The lambda assigns the outer variable on each poll, so the view found on the last try
        // survives for the assertion and the tap below.
        StartFollower.waitFor(15_000) { plus = MainSteps.imageShowing(sheet.requireView(), R.drawable.plus); plus != null }
        assertNotNull("no plus under the palette", plus)
        MainSteps.tapMiddle(plus!!)
        assertTrue("the lamp got no colour", StartFollower.waitFor(15_000) { !lamp.scenario_run })
        assertEquals("R ${lamp.brightnessR} G ${lamp.brightnessG} B ${lamp.brightnessB} W ${lamp.brightnessW}",
            listOf(95, 85, 0, 20), listOf(lamp.brightnessR, lamp.brightnessG, lamp.brightnessB, lamp.brightnessW))
    }
}
