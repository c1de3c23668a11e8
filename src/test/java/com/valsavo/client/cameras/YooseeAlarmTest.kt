package com.valsavo.client.cameras

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.gson.JsonObject
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.notification.push.interactors.PlugunBaseInteractor
import com.valsavo.client.modules.notification.push.services.FirebaseMessaging
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.YooseeCameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** A Yoosee camera of the house reports motion over its P2P link: the phone shows a notification naming the camera; each ringing doorbell gets its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
class YooseeAlarmTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        YooseeCameraStandIn.stopAll()
    }

    @Test
    fun aMotionAlarmPostsANotification() {
        // This is filled in by the callback that camerasTab runs once the house exists, because
        // the doorbell pushes need the house ID.
        var house = ""
        val gate = "87654321"
        YooseeCamera.camerasTab {
            house = it
            // The second camera is added in the same callback, before sign-in, so it already
            // belongs to the house when the app loads it.
            CloudIotStandIn.addDevice(it, JsonObject().apply {
                addProperty("natural_id", gate); addProperty("class", "cam")
                addProperty("type", DeviceType.ChinaCloudCamera.toString()); addProperty("name", "Gate camera")
            })
        }
        YooseeCameraStandIn.online(YooseeCamera.ID, "123456").alarm(2)

        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val text = app.getString(StringsR.string.NOTIFICATION_EVENT_IPC_MOTION_DETECTED).format(YooseeCamera.NAME)
        val posted = StartFollower.waitFor(15_000) {
            notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text }
        }
        assertTrue("no notification \"$text\": " + notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT) }, posted)

        // Both doorbells ring: each notification's first action opens the door of its own camera.
        val messaging = Robolectric.buildService(FirebaseMessaging::class.java).create().get()
        val doorbells = listOf(YooseeCamera.ID, gate)
        doorbells.forEach {
            // The intent imitates a message delivery, and its extras carry the push type, the
            // house and the device the service reads; each push gets its own message id.
            messaging.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "ring$it")
                .putExtra("from", "server").putExtra("type", "ipc_doorbell").putExtra("house_id_v5", house).putExtra("device_id", it))
        }
        fun opens(id: String) = notifications.getNotification(PlugunBaseInteractor.numDoor(id))?.actions?.firstOrNull()
            ?.let { shadowOf(it.actionIntent).savedIntent.getStringExtra("naturalId") }
        // This wait only bounds the time, and its result is not used, so that the per-doorbell
        // assertions below name the one that failed.
        StartFollower.waitFor(30_000) { doorbells.all { opens(it) != null } }
        doorbells.forEach { assertEquals(it, opens(it)) }
    }
}
