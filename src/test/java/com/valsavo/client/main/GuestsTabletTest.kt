package com.valsavo.client.main

import android.Manifest
import android.graphics.Rect
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.GuestsActivity
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

// A landscape tablet: the guests screen is a modal window over the main screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestsTabletTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theGuestsShowInAModalWindow() {
        // The lambda receives the new house id; the guest is added to that house on the server
        // side.
        val main = MainSteps.firstHouseMain("Dacha") { CloudIotStandIn.addGuest(it, "guest@example.com") }
        MainSteps.tapMiddle(MainSteps.openMainMenu(main).findViewById(R.id.settings_project))
        // follow yields the started HouseSettingsActivity as a live activity whose views can be
        // searched.
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val guestList = settings.getString(StringsR.string.home_setting_guest_list)
        // The result is not asserted here; if the row never appears, the !! two lines down fails
        // instead.
        StartFollower.waitFor(15_000) { MainSteps.viewWithText(settings.window.decorView, guestList) != null }
        // The permission is granted before the guests screen opens, so its request for the
        // contacts finds them already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        MainSteps.tapMiddle(MainSteps.viewWithText(settings.window.decorView, guestList)!!)
        val guests = MainSteps.follow(settings, GuestsActivity::class.java)
        // The guest's row shows whole in the window, which is 0.6 of the screen wide, with no title of the app's name above the toolbar.
        val window = guests.window.decorView
        // getGlobalVisibleRect fills this with the part of the row that is on screen.
        val row = Rect()
        assertTrue(StartFollower.texts(window).toString(), StartFollower.waitFor(30_000) {
            // The row only counts as whole when its visible height equals its full height, meaning
            // the window clips no part of it.
            StartFollower.tileNamed(guests, "guest@example.com")?.let { it.getGlobalVisibleRect(row) && row.height() == it.height } == true
        })
        // toInt truncates the product; for example, a screen 1280 pixels wide must give a window
        // 768 pixels wide.
        assertEquals((guests.resources.displayMetrics.widthPixels * 0.6f).toInt(), window.width)
        // If the app name appears anywhere in the window, the check fails.
        assertNull(MainSteps.viewWithText(window, guests.getString(R.string.app_name)))
    }
}
