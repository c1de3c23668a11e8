package com.valsavo.client.cc

import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.devices.DeviceSheets
import com.valsavo.client.main.MainSteps
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import com.valsavo.standin.netnative.StandInController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A Z-Wave roller of the control center: a long press on its tile opens its sheet, whose "down" button lowers it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZwaveRollerSheetTest : ControlCenterTest() {

    @Test
    fun aLongPressOnAZwaveRollersTileOpensItsSheetWhoseDownButtonLowersItOnTheController() {
        // The controller bridges a Z-Wave roller (its local id 7): reachable (property 0), open at 60 % (5), still (7).
        val house = CloudIotStandIn.addHouse(EMAIL, "Home")
        NetNativeStandIn.addController(StandInController("cc-hall-1", "Hall controller", "4321", null, null, null))
            .addDevice("7", "roller", "z_wave", "node-7", PropertyControllerBoolean(0, true), PropertyControllerInt(5, 60),
                PropertyControllerInt(7, 0))
        // The natural id in the cloud becomes "cc-hall-1:7:node-7", matching local id 7 on the
        // controller set up above.
        ControlCenters.addToHouse(house, "cc-hall-1", "7", "node-7", "roller", "roller", "Hall blinds")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!

        // The sheet's own text showing the device name is taken as the sign that it has loaded.
        val sheet = DeviceSheets.openSheet(main, "Hall blinds")
        assertTrue("the sheet shows " + StartFollower.texts(sheet.requireView()),
            StartFollower.waitFor(30_000) { StartFollower.texts(sheet.requireView()).contains("Hall blinds") })
        Placement.check(sheet.dialog!!.window!!.decorView)
        // Looked up anew on each call, so every poll sees the current view; null while the image
        // is not shown.
        fun down() = MainSteps.imageShowing(sheet.requireView(), R.drawable.roller_down)
        assertTrue("no down button", StartFollower.waitFor(30_000) { down()?.isEnabled == true })
        DeviceSheets.finger(down()!!, 0.5f, 0.5f)
        // Property 7 starts at 0, so the press counts as delivered once the controller holds -1
        // there.
        assertTrue("the controller got no move", StartFollower.waitFor(30_000) {
            (controller.property("7", 7) as? PropertyControllerInt)?.value == -1
        })
    }

    private companion object {
        /**
         * The account that both the cloud house and the sign-in use.
         */
        const val EMAIL = "user@example.com"
    }
}
