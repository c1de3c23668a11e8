package com.valsavo.client.main

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.cameras.FenrofenSteps
import com.valsavo.client.iot.Intercoms
import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.tablet.DeviceMainFragmentSW
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.IOTCameraWatchActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.standin.CloudIotStandIn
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

/**
 * A tablet's main screen: the left panel (clock, section rows, security widget) is a column of its own and the page fills
 * the rest, so a finger in a camera tile's middle opens the camera, the toolbar's "List position" sets the cameras in four
 * columns at once and "Grid position" in two again, and a section row switches the page. Each control that
 * shows tells with a word or a picture what it is, and the Statistics page of a house with no meter shows the words of the
 * electricity promo. Turned to portrait on Cameras, the screen is made anew with Cameras as its one page, and a finger in
 * the camera tile's middle opens the camera, not a Devices page's "Add new device" opened over it. Left there with back twice
 * and opened again from the launcher while the process lives, the screen shows Cameras alone, marked in the panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabletMainTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theLeftPanelAndThePageEachHaveTheirOwnPlace() {
        // A first start opens on Devices, and the panel marks Devices.
        val (main, tile, controller) = Intercoms.yardCameraTile(started = { first ->
            assertTrue("a first start shows ${pages(first)}, marked ${marked(first)}", StartFollower.waitFor(40_000) {
                pages(first) == listOf("DeviceMainFragmentSW") && marked(first) == listOf(first.getString(R.string.devices_tab))
            })
        }) { houseId ->
            GARDEN.forEachIndexed { i, name -> FenrofenSteps.addCamera(houseId, "FFCAM001$i", name, "Garden") }
            CloudIotStandIn.store().addRelay(houseId, Intercoms.relay("Entrance 1")) // with no intercom, a new screen goes to Devices
        }
        Placement.check(main.window.decorView)
        assertEquals("controls that show neither a word nor a picture", emptyList<String>(), blankControls(main.window.decorView))
        MainSteps.tapMiddle(tile)
        assertNotNull("the tile's middle opened no watch screen", StartFollower.started(main, IOTCameraWatchActivity::class.java))

        assertTrue("the garden's cameras are not in two columns", StartFollower.waitFor(30_000) { inFirstRow(main) == 2 })
        MainSteps.tapToolbarItem(main, "List position")
        assertTrue("the garden's cameras are not in four columns", StartFollower.waitFor(10_000) { inFirstRow(main) == 3 })
        Placement.check(main.window.decorView)
        MainSteps.tapToolbarItem(main, "Grid position")
        assertTrue("the garden's cameras are not in two columns again", StartFollower.waitFor(10_000) { inFirstRow(main) == 2 })

        MainSteps.tapMiddle(MainSteps.viewWithText(main.window.decorView, main.getString(R.string.devices_tab))!!)
        assertTrue("the devices row left the page as it was", StartFollower.waitFor(10_000) {
            main.supportFragmentManager.fragments.any { it is DeviceMainFragmentSW && it.isVisible }
        })

        // The house has a camera but no meter: the statistics row's page says what the electricity statistics would give.
        MainSteps.tapMiddle(MainSteps.viewWithText(main.window.decorView, main.getString(R.string.statistics_tab))!!)
        val promo = main.getString(R.string.statistics_electro_promo_text)
        assertTrue(StartFollower.texts(main.window.decorView).toString(), StartFollower.waitFor(40_000) {
            promo in StartFollower.texts(main.window.decorView)
        })
        Placement.check(main.window.decorView)
        assertEquals("controls that show neither a word nor a picture", emptyList<String>(), blankControls(main.window.decorView))

        // Back on Cameras, the tablet turns to portrait and the screen is made anew: Cameras stays the one page, and no
        // Devices page opens over it, whose "Add new device" a finger on the camera would meet.
        MainSteps.tapMiddle(MainSteps.viewWithText(main.window.decorView, main.getString(R.string.cameras_tab))!!)
        assertTrue(StartFollower.waitFor(40_000) { StartFollower.tileNamed(main, "Yard camera")?.isShown == true })
        val turned = MainSteps.turn(controller, "sw800dp-w800dp-h1280dp-port")
        assertTrue("the turned screen shows no yard camera", StartFollower.waitFor(40_000) { StartFollower.tileNamed(turned, "Yard camera")?.isShown == true })
        // Devices, if it comes over Cameras, comes a moment later: up to 5 s for it.
        StartFollower.waitFor(5_000) { pages(turned) != listOf("CamerasMainFragment") }
        assertEquals("pages shown after the turn", listOf("CamerasMainFragment"), pages(turned))
        MainSteps.tapMiddle(StartFollower.tileNamed(turned, "Yard camera")!!)
        assertNotNull("the turned screen's tile opened no watch screen", StartFollower.started(turned, IOTCameraWatchActivity::class.java))

        // On Cameras the user leaves with back twice and opens the app again from the launcher; the process lives on, with
        // the section it remembers. Only Cameras shows, the panel marks Cameras, and a finger on the camera opens it.
        turned.onBackPressedDispatcher.onBackPressed()
        turned.onBackPressedDispatcher.onBackPressed()
        assertTrue("back twice left the main screen open", turned.isFinishing)
        controller.pause().stop().destroy()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val again = Robolectric.buildActivity(MainActivity::class.java, StartFollower.started(splash, MainActivity::class.java)!!).setup().get()
        StartFollower.waitFor(40_000) { StartFollower.tileNamed(again, "Yard camera")?.isShown == true }
        StartFollower.waitFor(5_000) { pages(again) != listOf("CamerasMainFragment") }
        assertEquals("pages shown when opened again", listOf("CamerasMainFragment"), pages(again))
        assertEquals("rows the panel marks", listOf(again.getString(R.string.cameras_tab)), marked(again))
        MainSteps.tapMiddle(StartFollower.tileNamed(again, "Yard camera")!!)
        assertNotNull("the tile of the screen opened again opened no watch screen", StartFollower.started(again, IOTCameraWatchActivity::class.java))
    }

    /** The pages that [main] shows beside the panel. */
    private fun pages(main: MainActivity) =
        main.supportFragmentManager.fragments.filter { it.id == R.id.contentFrame && it.isVisible }.map { it.javaClass.simpleName }

    /** The words of the panel's section rows that show marked: in a colour, where a row not chosen is white. */
    private fun marked(main: MainActivity): List<String> {
        val rows = listOf(R.string.favorites, R.string.devices_tab, R.string.cameras_tab, R.string.doors, R.string.scripts_tab,
            R.string.notifications_tab, R.string.statistics_tab).map { main.getString(it) }
        return MainSteps.views(main.findViewById(R.id.left_navigation)).filterIsInstance<TextView>()
            .filter { it.isShown && it.text.toString() in rows && it.currentTextColor != Color.WHITE }.map { it.text.toString() }
    }

    /** How many of the garden's three camera tiles stand in their first row (2 in two columns, 3 in four); null while one isn't shown. */
    private fun inFirstRow(main: MainActivity): Int? {
        val tops = GARDEN.map { name ->
            val tile = StartFollower.tileNamed(main, name)?.takeIf { it.isShown && it.width > 0 } ?: return null
            IntArray(2).also { tile.getLocationInWindow(it) }[1]
        }
        return tops.count { it == tops.min() }
    }

    /** The controls that show under [root] (a finger reaches them) with no word or picture of their own or within. */
    private fun blankControls(root: View): List<String> = MainSteps.views(root).filter { control ->
        control.isClickable && control.isShown && control.width > 0 && control.height > 0 && control.getGlobalVisibleRect(Rect()) &&
            MainSteps.views(control).none { it.isShown && (it is TextView && (!it.text.isNullOrBlank() || it.compoundDrawables.any { d -> d != null }) || it is ImageView && it.drawable != null) }
    }.map { it.javaClass.simpleName + (if (it.id != View.NO_ID) " #" + it.resources.getResourceEntryName(it.id) else "") }

    companion object {
        val GARDEN = listOf("Garden camera", "Porch camera", "Gate camera")
    }
}
