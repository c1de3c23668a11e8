/*
 * Drives a control center's settings from Cloud sync to the Google Drive entry, then builds the
 * Google account screen from the intent the main screen started and cancels the Google sign-in
 * that screen launches. The checks after the cancel are the retry toast, the account screen
 * finishing, and an empty token list on the controller.
 */
package com.valsavo.client.cc

import android.app.Activity
import android.content.Intent
import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.nvt.TokenGoogleActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.valsavo.client.strings.R as StringsR

/** Cloud sync → Google Drive: the control center's Google account is added through Google's sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ControlCenterGoogleDriveTest : ControlCenterTest() {

    @Test
    fun googleDriveOpensGoogleSignInAndACancelledSignInAddsNoAccount() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        // The !! fails the test at once if adding put no controller under this id.
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        val sheet = ControlCenters.openSettings(main, "Hall controller")

        // Cloud sync → "+" → Google Drive opens the Google account screen.
        MainSteps.clickText(sheet, main.getString(StringsR.string.settings_cc_cloud_sync))
        val addCloud = main.getString(StringsR.string.camera_settings_add_cloud)
        // The add-cloud row may show only after a delay, so the test waits up to 15 s before
        // tapping it.
        assertTrue(StartFollower.waitFor(15_000) { MainSteps.viewWithText(sheet, addCloud) != null })
        MainSteps.clickText(sheet, addCloud)
        sheet.findViewById<View>(R.id.google_drive).performClick()
        // The helper gives back the intent the main screen started for this activity class, which
        // may be null, hence the check below.
        val tokenIntent = StartFollower.started(main, TokenGoogleActivity::class.java)
        assertNotNull("Google Drive opened no Google account screen", tokenIntent)
        // Robolectric does not launch started activities by itself, so the test builds this one
        // from the captured intent and runs it through setup().
        val token = Robolectric.buildActivity(TokenGoogleActivity::class.java, tokenIntent).setup().get()

        // The screen at once hands over to Google's sign-in; the user backs out of it.
        val signIn = StartFollower.nextStarted(token)
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn?.action)
        // Hands the cancelled result back to the account screen as if the sign-in had returned.
        shadowOf(token).receiveResult(signIn, Activity.RESULT_CANCELED, Intent())
        assertEquals(token.getString(R.string.something_went_wrong_try_again), ShadowToast.getTextOfLatestToast())
        assertTrue(token.isFinishing)
        // No token on the controller shows that no account reached it.
        assertTrue(controller.tokens().isEmpty())
    }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
