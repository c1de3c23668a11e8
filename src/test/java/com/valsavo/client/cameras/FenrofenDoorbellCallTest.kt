package com.valsavo.client.cameras

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.fenrofen.sdk.FenrofenDeviceController
import com.google.firebase.messaging.RemoteMessage
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallActivity
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallProxyFenrofenActivity
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.notification.push.services.FirebaseMessaging
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class FenrofenDoorbellCallTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun doorbellRingPushShowsTheCallScreenOfThatDoorbellAfterItsCameraWasWatched() {
        val houseId = FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Porch")
        FenrofenDeviceController.switchOn(ID)
        val main = StartFollower.signedInMain(EMAIL)

        // Earlier the user watched the doorbell's camera and left it by the back arrow.
        val monitor = FenrofenSteps.openMonitor(main, NAME)
        assertTrue("no live video", StartFollower.waitFor(30_000) { ConnectionManager.isPreviewing() })
        FenrofenSteps.close(monitor)

        // Someone rings: the push service hands the ring to the app.
        val push = Robolectric.buildService(FirebaseMessaging::class.java).create().get()
        push.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "type" to "fenrofen_doorbell_call_start",
            "msg_id" to "77",
            "device_id" to ID,
            "device_name" to NAME,
            "snapshot_url" to "",
            "house_id_v5" to houseId,
            "voice_mail" to "false",
            "notified_at" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date()),
        )).build())

        // The call is announced by a full-screen notification that opens the call screen.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = StartFollower.waitFor(30_000) { shadowOf(manager).allNotifications.any { it.fullScreenIntent != null } }
        assertTrue("no call notification", shown)
        val answer = shadowOf(shadowOf(manager).allNotifications.first { it.fullScreenIntent != null }.fullScreenIntent).savedIntent
        assertEquals(DoorbellCallProxyFenrofenActivity::class.java.name, answer.component?.className)

        val proxy = Robolectric.buildActivity(DoorbellCallProxyFenrofenActivity::class.java, answer).setup().get()
        val callIntent = StartFollower.started(proxy, DoorbellCallActivity::class.java)
        assertNotNull("answering the ring opened no call screen", callIntent)
        val call = Robolectric.buildActivity(DoorbellCallActivity::class.java, callIntent).setup().get()

        // The ringing screen names the doorbell and offers to accept or decline.
        val toolbar = call.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(StartFollower.waitFor(15_000) { toolbar.title?.toString() == NAME })
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.call_buttons).visibility)
        assertTrue(DoorbellCallActivity.isRunning())
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFBELL001"
        const val NAME = "Front door"
    }
}
