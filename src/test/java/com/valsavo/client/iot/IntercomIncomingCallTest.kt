package com.valsavo.client.iot

import android.view.View
import com.valsavo.android.voip.baresip.Api
import com.valsavo.android.voip.baresip.SipService
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A call from the intercom that the server holds when the app starts: its notification, then its ringing call screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class IntercomIncomingCallTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aRingingIntercomShowsItsCallNotificationAndTheRingingCallScreen() {
        val (session, notification) = Intercoms.ringingCall()
        assertEquals("Entrance 1", notification.extras.getCharSequence("android.text").toString())

        // The system shows an incoming call's full-screen intent: the call screen, ringing.
        val call = Intercoms.callScreen(notification.fullScreenIntent)
        assertEquals("Entrance 1", call.binding.toolbar.title.toString())
        StartFollower.waitFor(30_000) { call.findViewById<View>(R.id.accept_button).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.accept_button).visibility)
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.decline_button).visibility)

        // The SIP service registers the device's SIP account and calls the session's number at the proxy.
        val number = "sip:" + session.get("identifier").asString + "@"
        StartFollower.waitFor(30_000) { SipService.calls.toList().any { it.peerUri.startsWith(number) } }
        assertTrue("no call to $number: " + SipService.calls.toList().map { it.peerUri }, SipService.calls.toList().any { it.peerUri.startsWith(number) })
        assertTrue(SipService.calls.toList().all { Api.ua_isregistered(it.ua.uap) })
    }
}
