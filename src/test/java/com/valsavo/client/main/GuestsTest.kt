package com.valsavo.client.main

import android.Manifest
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.GuestsActivity
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theOwnerSeesTheHousesGuestAndRemovesIt() {
        // This is filled inside the setup lambda and read at the end to query the server's guests
        // for this house.
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            CloudIotStandIn.addGuest(houseId, "guest@example.com")
        }
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val guestList = settings.getString(StringsR.string.home_setting_guest_list)
        // The wait's result is ignored; the click on the next line relies on the row being present
        // by then.
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(guestList) }
        MainSteps.clickText(settings.window.decorView, guestList)
        // The guests screen asks for the contacts; the user allows them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val guests = MainSteps.follow(settings, GuestsActivity::class.java)
        // The test polls for up to 30 s for the guest's tile; on failure, the message lists the
        // texts on screen.
        assertTrue(StartFollower.texts(guests.window.decorView).toString(),
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(guests, "guest@example.com") != null })

        // The layout is checked while the guest is still listed, before anything is removed.
        Placement.check(guests.window.decorView)
        StartFollower.tileNamed(guests, "guest@example.com")!!.performClick()
        // A condition that never holds makes waitFor run its full second, which works as a plain
        // pause so the dialog can show before getLatestDialog reads it.
        StartFollower.waitFor(1_000) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // This is the same pause, so the next dialog has become the latest one before its positive
        // button is pressed.
        StartFollower.waitFor(1_000) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The result is checked on the server side, for the house id captured in the lambda.
        assertTrue(StartFollower.waitFor(30_000) { MainSteps.serverGuests(house).isEmpty() })
        // With no guest left the screen shows its empty placeholder instead of the list.
        val empty = guests.getString(StringsR.string.empty_title_guest)
        // Both conditions must hold in the same poll: the empty title is shown and the guest's
        // address is gone.
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.texts(guests.window.decorView).let { empty in it && "guest@example.com" !in it } })
        // The guests screen, titled as the row that opened it, is left by its toolbar's back arrow.
        MainSteps.tapMiddle(MainSteps.backArrow(guests.window.decorView, guestList))
        // isFinishing turns true as soon as finish() is called, so this check needs no wait.
        assertTrue("the back arrow left the guests open", guests.isFinishing)
    }
}
