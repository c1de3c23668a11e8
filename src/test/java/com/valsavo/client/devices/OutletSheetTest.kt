/*
 * Works with the demo account instead of a signed-in one: @Config names no test application, and
 * tearDown only stops Koin. The test opens the demo kettle's sheet with a long press and checks
 * its layout with Placement. It then taps the power image through the window with
 * DeviceSheets.finger and polls the demo device object until it reports power on.
 */
package com.valsavo.client.devices

import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.main.MainSteps
import com.valsavo.client.repositories.user.DemoRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The demo's kettle, a Wi-Fi outlet: a long press on its tile opens its sheet, whose power button switches it on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OutletSheetTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLongPressOpensTheOutletsSheetWhosePowerButtonSwitchesItOn() {
        val main = StartFollower.demoMain()
        val name = main.getString(R.string.demo_devices_kettle)
        // The WifiRele is fetched from the demo service by its id, so the test reads the object
        // whose state the tap changes. The `!!` or the cast throws if it is missing.
        val kettle = DemoRepository.demoDeviceService!!.getDevice("w_teapot") as WifiRele
        val sheet = DeviceSheets.openSheet(main, name)
        assertTrue(StartFollower.texts(sheet.requireView()).toString(), StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains(name) })
        Placement.check(sheet.dialog!!.window!!.decorView)

        // Start and end are the same point, so finger sends a tap at the image's centre.
        DeviceSheets.finger(MainSteps.imageShowing(sheet.requireView(), R.drawable.ic_power)!!, 0.5f, 0.5f)
        assertTrue("the kettle is still off", StartFollower.waitFor(15_000) { kettle.isPowerRelay })
    }
}
