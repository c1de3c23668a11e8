/*
 * Tests that tapping a device tile on the demo main screen switches that device. The fridge tile
 * shows on, and the click reaches the demo device service. That service turns the relay off on its
 * own thread, and the tile then shows off.
 */
package com.valsavo.client

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.user.DemoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceControlTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun tappingTheFridgeTileSwitchesTheDemoRelayOff() {
        val main = StartFollower.demoMain()

        val fridgeName = main.getString(R.string.demo_devices_fridge)
        // tileNamed scrolls the page's list when the tile is not laid out, so asking again on each
        // poll finds a tile further down.
        StartFollower.waitFor(15_000) { StartFollower.tileNamed(main, fridgeName) != null }
        val tile = StartFollower.tileNamed(main, fridgeName)
        assertNotNull("no tile for the fridge: " + StartFollower.texts(main.window.decorView), tile)
        assertEquals(main.getString(R.string.switch_state_on), tile!!.findViewById<TextView>(R.id.stateView).text.toString())

        // The user taps the tile; the demo device service applies the command on its own thread.
        tile.performClick()
        val fridge = DemoRepository.demoDeviceService!!.getDevice("w_ice") as WifiRele
        // The command is applied off the main thread, so the test polls the device model rather
        // than the view.
        StartFollower.waitFor(15_000) { !fridge.isPowerRelay }
        // Gives the main looper half a second of posted work so the tile's state label catches up
        // with the relay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue("the fridge relay is still on", !fridge.isPowerRelay)
        val shown = StartFollower.tileNamed(main, fridgeName)!!.findViewById<TextView>(R.id.stateView).text.toString()
        assertEquals(main.getString(R.string.switch_state_off), shown)
    }
}
