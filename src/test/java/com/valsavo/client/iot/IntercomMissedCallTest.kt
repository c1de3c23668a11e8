/*
 * Rings an intercom call and marks its session finished. It then delivers a "CallSessionEnd" push
 * to an HMSMessagingService built by Robolectric, filled with the fields the session holds. The
 * test polls the NotificationManager shadow for any notification whose text is the missed-call
 * string. It also requires that nothing remains under the ringing call's fixed notification id.
 */
package com.valsavo.client.iot

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.huawei.hms.push.RemoteMessage
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.iot.calls.NotificationRepository
import com.valsavo.client.modules.push.HMSMessagingService
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant

/** An intercom call that rings and that nobody answers: the app tells of the missed call (MissingNotificationWorker). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class IntercomMissedCallTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aRungCallThatEndsUnansweredShowsTheMissedCallNotification() {
        val (session, _) = Intercoms.ringingCall()

        // Nobody answers: the server ends the session and pushes its end ("CallSessionEnd") to the phone's push service.
        session.addProperty("finished_at", Instant.now().toString())
        val data = Bundle().apply {
            putString("event", "CallSessionEnd")
            // Each of these four fields is read as a string, so all of them must be present on the
            // session and not JSON null.
            for (k in listOf("notified_at", "finished_at", "proxy", "intercom_name")) putString(k, session.get(k).asString)
            putString("call_session_id", session.get("id").asString)
            // The relay array is passed as its JSON text in one string value.
            putString("target_relays", session.get("target_relays").toString())
            putString("snapshot_url", "")
        }
        // The data bundle sits under "dataOfMap" in the message's own bundle. onMessageReceived is
        // called directly, so delivery does not go through a push connection.
        Robolectric.buildService(HMSMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putBundle("dataOfMap", data) }))

        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val missedText = app.getString(StringsR.string.title_incoming_call_missed_call)
        // The match is by the notification's text, under whatever id it was posted.
        fun missed() = notifications.allNotifications.firstOrNull {
            it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() == missedText
        }
        StartFollower.waitFor(15_000) { missed() != null }
        assertNotNull("no missed-call notification: " + notifications.allNotifications, missed())
        // The ringing notification must be gone, not just joined by the missed-call one.
        assertNull("the call still rings", notifications.getNotification(NotificationRepository.ID_NOTIFICATION_CALL))
    }
}
