/*
 * Answers an intercom call on its call screen and then ends it. It waits for the ringing buttons
 * to show their words, checks that answer and hang-up draw different colours, and taps answer. In
 * the active call it taps the decline button again. Each tap is confirmed both on screen and in
 * the session JSON: first "pickedup_at" and then "finished_at" must stop being JSON null. The
 * fixed screen size and native graphics mode give the buttons real sizes and pixels, which the
 * colour sampling reads.
 */
package com.valsavo.client.iot

import android.view.View
import com.valsavo.client.Placement
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** Answering an intercom call on its call screen, then hanging it up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntercomCallHangUpTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theAcceptButtonShowsTheActiveCallAndTheHangUpButtonEndsItOnTheServerAndClosesTheScreen() {
        val (session, notification) = Intercoms.ringingCall()
        // The call screen is opened from the notification's full-screen intent, as the system does
        // for a ringing call.
        val call = Intercoms.callScreen(notification.fullScreenIntent)
        val root = call.window.decorView
        // The ringing screen's buttons show their words, and answer and hang-up have colours of their own.
        val answer = call.getString(StringsR.string.title_incoming_call_answer)
        StartFollower.waitFor(30_000) { MainSteps.viewWithText(root, answer) != null }
        val accept = SettingsFollower.row(call, answer)
        val decline = SettingsFollower.row(call, call.getString(StringsR.string.title_incoming_call_close))
        assertTrue(MainSteps.viewWithText(root, call.getString(StringsR.string.title_incoming_call_open))!!.isShown)
        // Reads one pixel a quarter of the way into the button on each axis, indexing the pixel
        // array row by row as width·y + x. For a 200×80 button that is 200·20 + 50 = 4050.
        fun colour(button: View) = MainSteps.drawn(button)[button.width * (button.height / 4) + button.width / 4]
        assertNotEquals("answer and hang-up look alike", colour(accept), colour(decline))
        Placement.check(root)
        accept.performClick()

        // The active call: the microphone button instead of "accept"; the server hears the pick-up.
        val microphone = call.getString(StringsR.string.microphone)
        // The wait ends only once the microphone label shows and the session's pick-up time is
        // set. Its result is not checked, so on a timeout the assertions below give the failure.
        StartFollower.waitFor(30_000) { MainSteps.viewWithText(root, microphone) != null && !session.get("pickedup_at").isJsonNull }
        // Answering must remove the accept button from the layout, not just hide it.
        assertEquals(View.GONE, accept.visibility)
        assertFalse("the server heard no pick-up", session.get("pickedup_at").isJsonNull)
        Placement.check(root)

        // In the active call the red button hangs up.
        decline.performClick()
        // Both conditions are needed: the screen closing alone would not show that the server
        // recorded the hang-up.
        StartFollower.waitFor(30_000) { call.isFinishing && !session.get("finished_at").isJsonNull }
        assertFalse("the server heard no hang-up", session.get("finished_at").isJsonNull)
        assertTrue("the call screen stays", call.isFinishing)
    }
}
