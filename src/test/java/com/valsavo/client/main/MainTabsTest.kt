/*
 * Checks, on a 360×640 dp screen, that each bottom-navigation tab of the demo main screen selects
 * its own item and shows exactly one visible page of the expected fragment class. On the
 * favourites and devices pages it also checks layout: the list's first row starts right under the
 * house title, the list scrolls down to the fridge tile, Placement.check passes, and no tile shows
 * a mark. After the loop, the last page shown, the cameras page, must list the kitchen camera.
 */
package com.valsavo.client.main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.CameraPagesFragment
import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.mobile.DeviceMainFragment
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile.FavoriteMainFragment
import com.valsavo.client.modules.main_screens.notifications.NotificationsFragment
import com.valsavo.client.modules.scenarios.ui.scenarios_list.MobileScenariosMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
class MainTabsTest {

    @After
    fun tearDown() {
        // Ends the Koin context that this run started, so the next test in the same process can
        // start its own; Koin refuses to start while another context is running.
        stopKoin()
    }

    @Test
    fun eachBottomTabOpensItsPage() {
        val main = StartFollower.demoMain()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        val pages = listOf(
            R.id.navigation_favorites to FavoriteMainFragment::class.java,
            R.id.navigation_scenarios to MobileScenariosMainFragment::class.java,
            R.id.navigation_main to DeviceMainFragment::class.java,
            R.id.navigation_notifications to NotificationsFragment::class.java,
            R.id.navigation_cameras to CameraPagesFragment::class.java,
        )
        // Kept outside the loop so the check after it can read the page from the last pass.
        var shown: Fragment? = null
        for ((tab, page) in pages) {
            // Clicks the tab's view inside the bar, as a tap would, rather than setting the
            // selected item directly.
            nav.findViewById<View>(tab).performClick()
            // The result is not asserted here; the next line reports a wrong page with the tab's
            // title as its message.
            StartFollower.waitFor(15_000) { main.supportFragmentManager.fragments.singleOrNull { it.isVisible }?.javaClass == page }
            // singleOrNull gives null when two pages are visible at once, so that case also fails
            // the next assertion.
            shown = main.supportFragmentManager.fragments.singleOrNull { it.isVisible }
            assertEquals(nav.menu.findItem(tab).title.toString(), page, shown?.javaClass)
            assertEquals(tab, nav.selectedItemId)
            if (page == FavoriteMainFragment::class.java || page == DeviceMainFragment::class.java) {
                // Each tile shows its words and marks in their own places.
                val fridge = main.getString(R.string.demo_devices_fridge)
                // The page ends above the bottom bar: its list scrolls down to the fridge.
                val list = shown!!.requireView().findViewById<RecyclerView>(R.id.list)
                // The first row starts right under the house name: no blank stands between them.
                assertTrue(StartFollower.waitFor(15_000) { list.childCount > 0 })
                // Returns the view's y coordinate on screen, the second of the two values that
                // getLocationOnScreen fills in.
                fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
                val title = main.binding.houseTitle!!
                // The title's bottom edge (top plus height) must equal the first row's top, in
                // screen pixels; the page's class name names the failing page.
                assertEquals(page.simpleName, top(title) + title.height, top(list.getChildAt(0)))
                // Each poll that misses the fridge scrolls down half the list's height. With a 500
                // px list, every miss moves 250 px, until the fridge's tile is laid out.
                assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(list).contains(fridge).also { if (!it) list.scrollBy(0, list.height / 2) } })
                Placement.check(shown!!.requireView())
                // No demo device is locked or a group: from top to end, no tile shows a lock or group mark.
                list.scrollToPosition(0)
                // The flag is read before the scroll, so the screen reached by the last scroll is
                // still checked once before the loop ends.
                do {
                    // The condition never holds, so this call serves only as a 200 ms pause for
                    // the list to settle after each scroll.
                    StartFollower.waitFor(200) { false }
                    for (tile in (0 until list.childCount).map { list.getChildAt(it) }) {
                        // The tile's texts make up the failure message; MainSteps.marksShown must
                        // return no marks.
                        assertEquals(StartFollower.texts(tile).toString(), emptyList<String>(), MainSteps.marksShown(tile))
                    }
                    val more = list.canScrollVertically(1)
                    // Each step scrolls half the list's height, so rows cut at one screen's edge
                    // are checked whole on the next.
                    list.scrollBy(0, list.height / 2)
                } while (more)
            }
        }
        // With no doors in the demo house, the cameras tab opens on its cameras page.
        val camera = main.getString(R.string.demo_devices_camera_kitchen)
        // shown holds the page from the loop's last pass, which is the cameras page because that
        // tab comes last in pages.
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(shown!!.requireView()).contains(camera) })
    }
}
