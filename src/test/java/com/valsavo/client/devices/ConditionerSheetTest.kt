/*
 * Opens the demo conditioner's sheet by its default name, checks that the sheet shows that name
 * and is placed correctly in its window, then taps power and expects the demo stick's power to
 * flip from its value before the tap.
 */
package com.valsavo.client.devices

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.repositories.user.DemoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class ConditionerSheetTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theConditionersSheetShowsItAndItsPowerButtonSwitchesIt() {
        val main = StartFollower.demoMain()
        val name = main.getString(R.string.conditioner_default_name)
        val stick = DemoRepository.demoDeviceService!!.getDevice(STICK) as WifiStick
        // Power is read before the tap, so the test holds whichever way the demo stick starts.
        val wasOn = stick.isPowerOn()

        // A long press on the Wi-Fi stick's tile opens the conditioner's own sheet.
        val sheet = DeviceSheets.openSheet(main, name)
        assertTrue(StartFollower.texts(sheet.requireView()).toString(),
            StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains(name) })
        // The dialog window's decor view is checked, so the check covers the sheet as laid out in
        // its window.
        Placement.check(sheet.dialog!!.window!!.decorView)

        sheet.requireView().findViewById<View>(R.id.iv_power).performClick()
        // The wait's result is ignored; the assertion repeats the comparison against the inverted
        // start value.
        StartFollower.waitFor(15_000) { stick.isPowerOn() != wasOn }
        assertEquals("the conditioner's power did not change", !wasOn, stick.isPowerOn())
    }

    private companion object {
        /**
         * Demo service id of the stick that stands behind the conditioner's tile.
         */
        const val STICK = "w001"
    }
}
