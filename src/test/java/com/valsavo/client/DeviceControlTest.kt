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
        StartFollower.grantRuntimePermissions()
        StartFollower.startFirebase()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.btn_demo).performClick()
        val next = StartFollower.nextStarted(intro, 20_000)
        assertNotNull("the demo button started nothing", next)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        StartFollower.nextStarted(main, 2_000)

        val fridgeName = main.getString(R.string.demo_devices_fridge)
        val tile = tileNamed(main, fridgeName)
        assertNotNull("no tile for the fridge: " + StartFollower.texts(main.window.decorView), tile)
        assertEquals(main.getString(R.string.switch_state_on), tile!!.findViewById<TextView>(R.id.stateView).text.toString())

        // The user taps the tile; the demo device service applies the command on its own thread.
        tile.performClick()
        val fridge = DemoRepository.demoDeviceService!!.getDevice("w_ice") as WifiRele
        StartFollower.waitFor(5_000) { !fridge.isPowerRelay }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue("the fridge relay is still on", !fridge.isPowerRelay)
        val shown = tileNamed(main, fridgeName)!!.findViewById<TextView>(R.id.stateView).text.toString()
        assertEquals(main.getString(R.string.switch_state_off), shown)
    }

    /** The list item (the view the adapter gives the click handler) whose name is [name]. */
    private fun tileNamed(activity: Activity, name: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == name -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: return null
        while (view.parent !is RecyclerView) view = view.parent as? View ?: return null
        return view
    }
}
