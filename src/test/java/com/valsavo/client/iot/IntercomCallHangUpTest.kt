package com.valsavo.client.iot

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Hanging up an answered intercom call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class IntercomCallHangUpTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theHangUpButtonEndsTheCallOnTheServerAndClosesTheScreen() {
        val (session, notification) = Intercoms.ringingCall()
        val call = Intercoms.callScreen(notification.fullScreenIntent)
        val accept = call.findViewById<View>(R.id.accept_button)
        StartFollower.waitFor(10_000) { accept.visibility == View.VISIBLE }
        accept.performClick()
        StartFollower.waitFor(10_000) { call.findViewById<View>(R.id.voice_button).visibility == View.VISIBLE }

        // In the active call the red button hangs up.
        call.findViewById<View>(R.id.decline_button).performClick()
        StartFollower.waitFor(10_000) { call.isFinishing && !session.get("finished_at").isJsonNull }
        assertFalse("the server heard no hang-up", session.get("finished_at").isJsonNull)
        assertTrue("the call screen stays", call.isFinishing)
    }
}
