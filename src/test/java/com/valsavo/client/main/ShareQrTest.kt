/*
 * Checks the house-sharing flow against the CloudIotStandIn server. An invite named "Family" is
 * created on the server during setup. It must then appear on the sharing screen, reached through
 * the menu and house settings. Its bottom sheet must draw the QR code, and tapping the link must
 * copy the exact link the server issued. The sharing activity is then recreated, as on a rotation,
 * and must list the invite again with the sheet gone.
 */
package com.valsavo.client.main

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.share.ShareHouseBottomSheetFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ShareQrTest {

    @After
    fun tearDown() {
        stopKoin()
        // Stops the server after Koin so that no request outlives this test.
        CloudIotStandIn.stop()
    }

    @Test
    fun anInviteShowsTheQrCodeAndLinkTheServerIssued() {
        var link = ""
        // The link comes from the server's reply to the invite's creation; the clipboard check
        // below compares against it.
        val main = MainSteps.firstHouseMain("Dacha") { link = MainSteps.serverAddInvite(it, "Family")["link"].asString }
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val share = settings.getString(StringsR.string.home_share_header)
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(share) }
        MainSteps.clickText(settings.window.decorView, share)
        // The controller is kept, not only the activity, so that recreate() can be called on it
        // later.
        val opened = Robolectric.buildActivity(SharingActivity::class.java, StartFollower.started(settings, SharingActivity::class.java)).setup()
        val sharing = opened.get()
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.tileNamed(sharing, "Family") != null })

        StartFollower.tileNamed(sharing, "Family")!!.performClick()
        // Filled in by the polling lambda below, so the lines after the wait reuse the sheet's
        // view.
        var sheet: View? = null
        StartFollower.waitFor(15_000) {
            // The sheet is looked up by a tag equal to its class's simple name; the lambda stores
            // the view it finds, or null.
            sheet = sharing.supportFragmentManager.findFragmentByTag(ShareHouseBottomSheetFragment::class.java.simpleName)?.view
            sheet != null
        }
        // The stand-in draws the QR code only of a link it issued (a 404 for any other).
        assertTrue(StartFollower.waitFor(30_000) { sheet!!.findViewById<ImageView>(R.id.qr_image).drawable != null })

        sheet!!.findViewById<View>(R.id.link).performClick()
        // Reads the system clipboard service the click wrote to.
        val clipboard = sharing.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first item of the primary clip must hold the server's link character for character.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The phone turns with the sheet open: the screen comes back with the invite, and the sheet, re-made without
        // the list's listener, closes.
        val turned = opened.recreate().get()
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.tileNamed(turned, "Family") != null })
        // Polls up to 5 s until no fragment with the sheet's tag is left.
        assertTrue(StartFollower.waitFor(5_000) { turned.supportFragmentManager.findFragmentByTag(ShareHouseBottomSheetFragment::class.java.simpleName) == null })
    }
}
