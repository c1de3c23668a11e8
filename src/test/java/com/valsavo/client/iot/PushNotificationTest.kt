package com.valsavo.client.iot

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.notification.push.services.FirebaseMessaging
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A pushed message reaches the app's messaging service and shows its notification, in a channel the start created. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class PushNotificationTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aFirebaseDataMessageShowsTheDeviceOnlineNotification() {
        val email = "user@example.com"
        // The house is on the server before sign-in, and its id goes into both messages as
        // house_id_v5; the expected title below is this house's name.
        val houseId = CloudIotStandIn.store().addHouse(email, "Home").get("id").asString
        val main = StartFollower.signedInMain(email)

        // The app's Firebase messaging service, fed as the Firebase library feeds it a received message.
        val service = Robolectric.buildService(FirebaseMessaging::class.java).create().get()
        // The extras mirror a received data message: google.message_id and from as Firebase sets
        // them, then the payload keys type, house_id_v5, device_id and device_name.
        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m1").putExtra("from", "server")
                .putExtra("type", "device_online").putExtra("house_id_v5", houseId)
                .putExtra("device_id", "d1").putExtra("device_name", "Kettle")
        )

        val manager = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        // Gives the service up to 30 s to post; singleOrNull then yields null, and the next
        // assertion fails, if nothing or more than one notification is listed.
        StartFollower.waitFor(30_000) { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.singleOrNull()
        assertNotNull("no notification", shown)
        // Android 8 and later drop a notification whose channel does not exist.
        assertNotNull("no channel ${shown!!.channelId}", manager.getNotificationChannel(shown.channelId))
        assertEquals("Home", shown!!.extras.getString(NotificationCompat.EXTRA_TITLE))
        val text = main.getString(com.valsavo.client.strings.R.string.push_device_online, "Kettle")
        assertEquals(text, shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // The owner hears that a guest left the house: the house stays the owner's.
        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m2").putExtra("from", "server")
                .putExtra("type", "guest_removed").putExtra("house_id_v5", houseId).putExtra("login", "guest@example.com")
        )
        // The expected text for the guest_removed message, formatted with the login from its
        // extras.
        val left = main.getString(com.valsavo.client.strings.R.string.NOTIFICATION_EVENT_GUEST_REMOVED_FOROWNER, "guest@example.com")
        // Matched with any, since the device_online notification may still be listed; a
        // notification without text gives null and does not match.
        StartFollower.waitFor(30_000) { notifications.allNotifications.any { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() == left } }
        // runBlocking calls the suspend getActiveHouse of Koin's HouseManager; a null house makes
        // ?.name null, so the comparison fails instead of throwing.
        assertEquals("Home", runBlocking { GlobalContext.get().get<HouseManager>().getActiveHouse() }?.name)
    }
}
