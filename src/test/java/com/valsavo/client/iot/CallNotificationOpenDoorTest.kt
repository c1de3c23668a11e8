package com.valsavo.client.iot

import android.app.NotificationManager
import android.content.Context
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.calls.NotificationRepository
import com.valsavo.client.modules.iot.calls.OpenDoorIntentService
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant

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
        val relayId = Intercoms.houseWithIntercom(plan = "standard")
        val main = StartFollower.signedInMain()
        // The notification that the call manager shows for a started call from that intercom (NotificationCallback).
        NotificationRepository.showCallNotification(
            SipCall(1, "127.0.0.1", "1001", relayId.toInt(), "Entrance 1", Instant.now().toString())
        )
        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val open = notifications.getNotification(NotificationRepository.ID_NOTIFICATION_CALL).actions
            .single { it.title == main.getString(com.valsavo.client.strings.R.string.title_incoming_call_open) }

        open.actionIntent.send()
        val started = shadowOf(main.application).nextStartedService
        assertEquals(OpenDoorIntentService::class.java.name, started?.component?.className)
        Robolectric.buildService(OpenDoorIntentService::class.java, started).create().startCommand(0, 1)
        StartFollower.waitFor(10_000) { CloudIotStandIn.store().unlockRequests().isNotEmpty() }
        assertEquals(listOf(relayId), CloudIotStandIn.store().unlockRequests())
    }
}
