package com.valsavo.client.cc

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

/** Adding a control center: "+" → Control → control center → search on the local network (no QR) → connect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddControlCenterTest : ControlCenterTest() {

    @Test
    fun searchFindsNoneThenFindsTheControllerOnTheNetworkAndConnectsWithItsPin() {
        // The account already holds an empty house (made by another client).
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val adding = ControlCenters.openAddingWizard(StartFollower.signedInMain(EMAIL))
        val none = ControlCenters.searchLocally(adding)
        assertEquals(0, ControlCenters.searchReported(none.get()).count)
        none.get().onBackPressedDispatcher.onBackPressed()
        none.pause().stop().destroy()

        // A controller is switched on in the local network; the user searches again, taps it and types its PIN.
        NetNativeStandIn.addController("cc-hall-1", "Hall controller", "4321")
        val local = ControlCenters.searchLocally(adding).get()
        val list = ControlCenters.searchReported(local)
        assertEquals("cc-hall-1", ControlCenters.connectWithPin(local, list, "Hall controller", "4321", Placement::check))
    }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
