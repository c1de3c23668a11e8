/*
 * Starts from a ringing intercom call and its shown notification, finds the action titled with the
 * "open" string, and fires its PendingIntent. Robolectric only records a started service, so the
 * test checks that the recorded one is OpenDoorIntentService and then creates and starts it by
 * hand. It then waits until CloudIotStandIn holds an unlock request. The list of requests must be
 * exactly the session's first target relay.
 */
package com.valsavo.client.iot

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.iot.calls.OpenDoorIntentService
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "Open" action of an intercom call's notification opens that intercom's door. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class CallNotificationOpenDoorTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theOpenActionOfTheCallNotificationSendsTheUnlock() {
        // The call notification that the app shows for the intercom's call.
        val (session, shown) = Intercoms.ringingCall()
        // Only the first entry of "target_relays" is expected, so an unlock for any further relay
        // would break the equality at the end.
        val relayId = session.getAsJsonArray("target_relays")[0].asJsonObject["id"].asString
        val app = RuntimeEnvironment.getApplication()
        // single throws when no action, or more than one, carries this title.
        val open = shown.actions.single { it.title == app.getString(com.valsavo.client.strings.R.string.title_incoming_call_open) }

        open.actionIntent.send()
        val started = shadowOf(app).nextStartedService
        assertEquals(OpenDoorIntentService::class.java.name, started?.component?.className)
        Robolectric.buildService(OpenDoorIntentService::class.java, started).create().startCommand(0, 1)
        // The unlock reaches the store only after the service's work has run, so the list is
        // polled before it is compared.
        StartFollower.waitFor(30_000) { CloudIotStandIn.store().unlockRequests().isNotEmpty() }
        assertEquals(listOf(relayId), CloudIotStandIn.store().unlockRequests())
    }
}
