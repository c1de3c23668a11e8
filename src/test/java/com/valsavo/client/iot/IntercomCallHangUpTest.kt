package com.valsavo.client.iot

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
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
import org.robolectric.Shadows.shadowOf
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
        // The ringing screen's buttons show their icons: accept, decline, the closed lock.
        val accept = buttonShowing(call, R.drawable.accept_call)!!
        StartFollower.waitFor(30_000) { accept.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, buttonShowing(call, R.drawable.lock_closed)!!.visibility)
        accept.performClick()

        // The active call: the microphone button instead of "accept"; the server hears the pick-up.
        val voice = buttonShowing(call, R.drawable.ic_mic_on)!!
        StartFollower.waitFor(30_000) { voice.visibility == View.VISIBLE && !session.get("pickedup_at").isJsonNull }
        assertEquals(View.VISIBLE, voice.visibility)
        assertEquals(View.GONE, accept.visibility)
        assertFalse("the server heard no pick-up", session.get("pickedup_at").isJsonNull)

        // In the active call the red button hangs up.
        buttonShowing(call, R.drawable.decline_button)!!.performClick()
        StartFollower.waitFor(30_000) { call.isFinishing && !session.get("finished_at").isJsonNull }
        assertFalse("the server heard no hang-up", session.get("finished_at").isJsonNull)
        assertTrue("the call screen stays", call.isFinishing)
    }

    /** The call screen's button that shows [icon] (the art that the icon's name stands for). */
    private fun buttonShowing(call: Activity, icon: Int): View? {
        val art = TypedValue().also { call.resources.getValue(icon, it, true) }.resourceId
        return call.findViewById<ViewGroup>(R.id.call_buttons).children
            .firstOrNull { it.background != null && shadowOf(it.background).createdFromResId == art }
    }
}
