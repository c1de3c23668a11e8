/*
 * A Robolectric test that starts the demo main screen, opens the cameras tab and waits up to 30
 * seconds for the kitchen camera's tile. It then checks that page's layout, that nothing extra
 * lies under the tiles, and that the tile fits inside the window. Tapping the tile must start
 * DemoCamera. The test builds that activity from the started intent and checks its toolbar and
 * guard-mode toggle.
 */
package com.valsavo.client.cameras

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.ui.view.NoDevicesPlaceholder
import com.valsavo.client.modules.cameras.yoosee.activity.DemoCamera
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CamerasTabTest {

    @After
    fun tearDown() {
        // Koin's global context stays started across tests in the same process unless stopped
        // here.
        stopKoin()
    }

    @Test
    fun camerasTabShowsTheDemoCameraAndTappingItOpensItsLiveView() {
        val main = StartFollower.demoMain()
        val name = main.getString(R.string.demo_devices_camera_kitchen)

        main.findViewById<View>(R.id.navigation_cameras).performClick()
        val shown = StartFollower.waitFor(30_000) { MainSteps.viewWithText(main.window.decorView, name) != null }
        assertTrue("no camera tile: " + StartFollower.texts(main.window.decorView), shown)
        // single() fails the test unless exactly one fragment is visible, so only the cameras page
        // is laid out for checking.
        Placement.check(main.supportFragmentManager.fragments.single { it.isVisible }.requireView())
        // Nothing lies under the tiles on the cameras page: neither the no-cameras placeholder nor a button without a word.
        val page = StartFollower.tileNamed(main, name)!!.parent.parent as View
        val extra = MainSteps.views(page).filter {
            // Views of zero width or height take no room, so they are not counted as lying under
            // the tiles.
            it.isShown && it.width > 0 && it.height > 0 && (it is NoDevicesPlaceholder || (it is Button && it.text.isNullOrBlank()))
        }
        assertEquals(emptyList<View>(), extra)
        // The demo house has cameras but no intercoms: the doors/cameras switch stays hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.chip_group).visibility)

        val tile = StartFollower.tileNamed(main, name)!!
        // getLocationInWindow writes x into index 0 and y into index 1.
        val at = IntArray(2).also { tile.getLocationInWindow(it) }
        val window = main.window.decorView
        assertTrue("the camera tile lies off screen at " + at.toList(), tile.isShown && tile.width > 0 && tile.height > 0 &&
            at[0] >= 0 && at[1] >= 0 && at[0] + tile.width <= window.width && at[1] + tile.height <= window.height)
        MainSteps.tapMiddle(tile)
        // Null here means the tap started no DemoCamera.
        val live = StartFollower.started(main, DemoCamera::class.java)
        assertNotNull("tapping the camera opened no live view", live)
        // The intent is replayed into a fresh activity, so the live view gets the extras the tile
        // put in it.
        val camera = Robolectric.buildActivity(DemoCamera::class.java, live).setup().get()
        assertTrue(StartFollower.texts(camera.findViewById(R.id.toolbar)).contains(name))
        // The demo's controls answer the user: guard mode toggles on.
        camera.findViewById<View>(R.id.iv_defence).performClick()
        assertTrue(camera.findViewById<View>(R.id.iv_defence).isSelected)
    }
}
