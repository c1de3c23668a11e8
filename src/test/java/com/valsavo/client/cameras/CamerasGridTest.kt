package com.valsavo.client.cameras

import android.view.View
import android.view.ViewGroup
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.CameraPagesFragment
import com.valsavo.client.modules.houses_list.FragmentHousesList
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A phone's cameras tab: the toolbar's grid/list item sets the same cameras in two columns, and back in one; after a
 * switch to the account's other house, it sets that house's cameras in two columns. The phone turned on Main (the
 * screen made anew), the tab shows its page alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CamerasGridTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theGridItemSetsTheCamerasInTwoColumnsAndTheListItemInOne() {
        val houseId = FenrofenSteps.houseWithCamera(EMAIL, "FFCAM0011", GARDEN, "Garden")
        FenrofenSteps.addCamera(houseId, "FFCAM0012", PORCH, "Garden")
        val villaId = CloudIotStandIn.addHouse(EMAIL, "Villa")
        FenrofenSteps.addCamera(villaId, "FFCAM0021", GATE, "Yard")
        FenrofenSteps.addCamera(villaId, "FFCAM0022", SHED, "Yard")
        val turned = StartFollower.signedInMainController(EMAIL)
        val main = turned.get()
        MainSteps.tapMiddle(main.findViewById(R.id.navigation_cameras))
        assertTrue("the cameras are not one above the other: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(30_000) { columns(main) == 1 })

        MainSteps.tapToolbarItem(main, "List position")
        assertTrue("the cameras are not side by side: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(15_000) { columns(main) == 2 })
        Placement.check(main.window.decorView)
        MainSteps.tapToolbarItem(main, "Grid position")
        assertTrue("the cameras are not one above the other again: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(15_000) { columns(main) == 1 })

        // A long press on "Main" lists the houses; in Villa, with only cameras too, the item sets its cameras side by side.
        main.findViewById<View>(R.id.navigation_main).performLongClick()
        fun houses() = main.supportFragmentManager.fragments.firstOrNull { it is FragmentHousesList }?.view
        assertTrue("no houses list", StartFollower.waitFor(15_000) { houses()?.let { MainSteps.viewWithText(it, "Villa") } != null })
        MainSteps.tapMiddle(MainSteps.viewWithText(houses()!!, "Villa")!!)
        assertTrue("Villa's cameras are not one above the other: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(30_000) { columns(main, GATE, SHED) == 1 })
        MainSteps.tapToolbarItem(main, "List position")
        assertTrue("Villa's cameras are not side by side: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(15_000) { columns(main, GATE, SHED) == 2 })

        // Turned to landscape on Main, the screen is made anew.
        MainSteps.tapBottomTab(main, "Main")
        val landscape = MainSteps.turn(turned, "+land")
        MainSteps.tapBottomTab(landscape, "Cameras")
        assertTrue("Villa's cameras are not side by side after the turn: " + StartFollower.texts(landscape.window.decorView),
            StartFollower.waitFor(15_000) { columns(landscape, GATE, SHED) == 2 })
        // The content frame shows the cameras page alone: no page that Android restored stays under it.
        val frame = landscape.findViewById<ViewGroup>(R.id.contentFrame)
        val pages = (0 until frame.childCount).map { frame.getChildAt(it) }.filter { it.isShown }
        assertEquals(pages.map { StartFollower.texts(it) }.toString(), 1, pages.size)
        // Nor does one stay hidden behind it: each turn would add a page that goes on working.
        assertEquals(1, landscape.supportFragmentManager.fragments.count { it is CameraPagesFragment })
        Placement.check(landscape.window.decorView)
    }

    /** How many columns the two cameras' tiles stand in (2 side by side, 1 one above the other); null while either isn't shown. */
    private fun columns(main: MainActivity, first: String = GARDEN, second: String = PORCH): Int? {
        val (a, b) = listOf(first, second).map { name ->
            val tile = StartFollower.tileNamed(main, name)?.takeIf { it.isShown && it.width > 0 } ?: return null
            IntArray(2).also { tile.getLocationInWindow(it) }
        }
        return when {
            a[1] == b[1] && a[0] != b[0] -> 2
            a[0] == b[0] && a[1] != b[1] -> 1
            else -> null
        }
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val GARDEN = "Garden camera"
        const val PORCH = "Porch camera"
        const val GATE = "Gate camera"
        const val SHED = "Shed camera"
    }
}
