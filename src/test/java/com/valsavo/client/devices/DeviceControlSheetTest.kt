/*
 * Opens the demo RGB lamp's sheet, checks that it shows the lamp's name and is placed correctly,
 * switches the lamp on with the power button and taps the colour palette near its top. The lamp
 * object from the demo service is polled for its power and colour channels. Because the demo house
 * is a guest's, the settings button must show the no-rights toast and start no settings activity.
 */
package com.valsavo.client.devices

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.main.MainSteps
import com.valsavo.client.ui.custom.rgb.ColorPalette
import com.valsavo.client.repositories.user.DemoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import com.valsavo.client.Placement
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceControlSheetTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theRgbLampsSheetShowsItAndItsPowerButtonSwitchesTheLampOn() {
        val main = StartFollower.demoMain()
        val lampName = main.getString(R.string.shine)
        // The lamp is fetched once by its demo id and polled directly after each tap.
        val lamp = DemoRepository.demoDeviceService!!.getDevice("w002") as WifiLamp

        val sheet = DeviceSheets.openSheet(main, lampName)
        StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains(lampName) }
        // The wait's result is ignored; this assertion repeats the check and prints every text in
        // the sheet when the name is missing.
        assertTrue(StartFollower.texts(sheet.requireView()).toString(), StartFollower.texts(sheet.requireView()).contains(lampName))
        Placement.check(sheet.dialog!!.window!!.decorView)

        sheet.requireView().findViewById<View>(R.id.iv_power).performClick()
        StartFollower.waitFor(15_000) { lamp.powerLamp }
        assertTrue("the lamp is still off", lamp.powerLamp)

        // The palette, a picture of the colours, picks blue where a finger taps it at the top: the lamp takes it.
        val palette = MainSteps.views(sheet.requireView()).filterIsInstance<ColorPalette>().single()
        DeviceSheets.finger(palette, 240f / 359, 0.02f)
        // Only blue exceeding red is checked, so a tap near the intended colour passes too.
        StartFollower.waitFor(15_000) { lamp.brightnessB > lamp.brightnessR }
        assertTrue("the lamp shines R ${lamp.brightnessR} G ${lamp.brightnessG} B ${lamp.brightnessB}", lamp.brightnessB > lamp.brightnessR)

        // The demo house is a guest's: the sheet's settings button refuses and opens no settings.
        sheet.requireView().findViewById<View>(R.id.iv_settings).performClick()
        // Waits for any toast first, so the comparison below sees the latest one.
        StartFollower.waitFor(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.common_no_rights), ShadowToast.getTextOfLatestToast())
        // A null result within the 500 ms window means no DeviceSettingsActivityNew was started.
        assertNull(StartFollower.started(main, DeviceSettingsActivityNew::class.java, 500))
    }
}
