package com.valsavo.client.iot

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Answering an intercom call on its call screen, then hanging it up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class IntercomCallHangUpTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theAcceptButtonShowsTheActiveCallAndTheHangUpButtonEndsItOnTheServerAndClosesTheScreen() {
        val (session, notification) = Intercoms.ringingCall()
        val call = Intercoms.callScreen(notification.fullScreenIntent)
        val accept = call.findViewById<View>(R.id.accept_button)
        StartFollower.waitFor(30_000) { accept.visibility == View.VISIBLE }
        accept.performClick()

        // The active call: the microphone button instead of "accept"; the server hears the pick-up.
        val voice = call.findViewById<View>(R.id.voice_button)
        StartFollower.waitFor(30_000) { voice.visibility == View.VISIBLE && !session.get("pickedup_at").isJsonNull }
        assertEquals(View.VISIBLE, voice.visibility)
        assertEquals(View.GONE, accept.visibility)
        assertFalse("the server heard no pick-up", session.get("pickedup_at").isJsonNull)

        // In the active call the red button hangs up.
        call.findViewById<View>(R.id.decline_button).performClick()
        StartFollower.waitFor(30_000) { call.isFinishing && !session.get("finished_at").isJsonNull }
        assertFalse("the server heard no hang-up", session.get("finished_at").isJsonNull)
        assertTrue("the call screen stays", call.isFinishing)
    }
}
