/*
 * Checks that devices picked on the group-similar-devices screen stay picked after the screen goes
 * to the background and comes back. The test seeds two relays, opens the screen from the add sheet
 * and builds it through a Robolectric ActivityController, so it can drive the lifecycle itself. A
 * tile counts as picked when its drawn pixels differ from a snapshot taken before the tap, and an
 * enabled Save button is a second sign. The same checks run again after pause, stop, restart and
 * resume.
 */
package com.valsavo.client.devices

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.ui.groupment_devices.GroupmentDevicesActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** Devices picked for a new group stay picked when the user leaves the screen and comes back to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupPickReturnTest {

    /**
     * Stops Koin and CloudIotStandIn after each test so the next one can start its own.
     */
    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun devicesPickedForAGroupStayPickedAfterTheUserComesBack() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // Iterates RELAYS in insertion order, adding each relay switched off to the same room.
        for ((id, name) in RELAYS) CloudIotStandIn.addDevice(houseId, MainSteps.relay(id, name, "Kitchen", on = false))
        val main = StartFollower.signedInMain(email)
        StartFollower.waitFor(30_000) { RELAYS.values.all { StartFollower.tileNamed(main, it) != null } }

        val similar = main.getString(StringsR.string.group_similar_devices)
        MainSteps.clickText(MainSteps.openAddSheet(main, similar), similar)
        val screen = Robolectric.buildActivity(GroupmentDevicesActivity::class.java,
            StartFollower.started(main, GroupmentDevicesActivity::class.java)).setup()
        val pick = screen.get()
        assertTrue(StartFollower.texts(pick.window.decorView).toString(),
            StartFollower.waitFor(30_000) { RELAYS.values.all { StartFollower.tileNamed(pick, it) != null } })
        // Snapshots each tile's rendering before any tap, keyed by name. Later renders are
        // compared against these snapshots.
        val unpicked = RELAYS.values.associateWith { MainSteps.drawn(StartFollower.tileNamed(pick, it)!!) }
        for (name in RELAYS.values) MainSteps.tapMiddle(StartFollower.tileNamed(pick, name)!!)
        // This is false when the tile is missing, and true only when its current pixels differ
        // from the unpicked snapshot.
        fun looksPicked(name: String) = StartFollower.tileNamed(pick, name)?.let { !unpicked.getValue(name).contentEquals(MainSteps.drawn(it)) } == true
        val save = pick.getString(StringsR.string.save)
        fun saveEnabled() = MainSteps.viewWithText(pick.window.decorView, save)?.isEnabled == true
        // The wait passes only once every tile looks picked and Save is enabled.
        assertTrue("the picks do not show", StartFollower.waitFor(15_000) { RELAYS.values.all { looksPicked(it) } && saveEnabled() })

        // The user leaves the screen (another app covers it) and comes back.
        screen.pause().stop()
        // restart() and resume() bring the same activity instance back to the foreground without
        // re-creating it.
        screen.restart().resume()
        // The condition never holds, so the wait runs its full 2 s before the checks.
        StartFollower.waitFor(2_000) { false }

        // There is no wait here: the picks must already show after the return.
        for (name in RELAYS.values) assertTrue("$name looks unpicked", looksPicked(name))
        assertTrue("\"$save\" is disabled", saveEnabled())
    }

    private companion object {
        /**
         * linkedMapOf keeps insertion order, so seeding and taps go Kettle, then Toaster.
         */
        val RELAYS = linkedMapOf("a0b1c2d3e4f5" to "Kettle", "a0b1c2d3e4f6" to "Toaster")
    }
}
