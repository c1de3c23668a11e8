package com.valsavo.client.iot

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.huawei.hms.aaid.HmsInstanceId
import com.valsavo.android.voip.baresip.SipService
import com.valsavo.client.Di
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.iot.calls.NotificationRepository
import com.valsavo.client.modules.iot.calls.call.CallActivity
import com.valsavo.client.modules.iot.webrtc.SdpInteractor
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.Assert.assertNotNull
import org.koin.core.qualifier.named
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.webrtc.PeerConnection

/** Steps shared by the IoT tests: an account whose house has an intercom, and its doors page; a house with an IoT camera. */
object Intercoms {

    private const val email = "user@example.com"

    /** The signed-in account's house with one intercom relay, "Entrance 1", and [plan] (null: none); the relay's id. */
    fun houseWithIntercom(plan: String?): String {
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        if (plan != null) store.activateSubscription(email, houseId, plan)
        return store.addRelay(houseId, relay("Entrance 1")).get("id").asString
    }

    /**
     * The signed-in account's house with a WebRTC IoT camera, "Yard camera" (its device offers video and audio, but no
     * media flows: for RTSP, LibVLC exits the process), and the cameras page that a finger on its word opens: the main
     * screen, the camera's tile and the screen's controller (to turn it). [more] puts more in the house before the sign-in;
     * [started] looks at the main screen as it first starts, before the finger.
     */
    fun yardCameraTile(started: (MainActivity) -> Unit = {}, more: (houseId: String) -> Unit = {}): Triple<MainActivity, View, ActivityController<MainActivity>> {
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.activateSubscription(email, houseId, "standard")
        store.addIotDevice(houseId, JsonParser.parseString(
            """{"model_type": "Cameras::Device", "created_at": "2026-01-01T00:00:00Z", "updated_at": "2026-01-01T00:00:00Z",
               "natural_id": 555, "sh_room_id": null, "type": "camera", "webrtc_supported": true,
               "state": {"status": "online", "live_snapshot_url": null, "rtsp_url": "rtsp://127.0.0.1:8554/yard"},
               "parameters": {"name": "Yard camera", "is_hidden": false, "is_favorite": false}}"""
        ).asJsonObject)
        more(houseId)
        val controller = StartFollower.signedInMainController(email)
        val main = controller.get()
        started(main)
        MainSteps.tapMiddle(MainSteps.viewWithText(main.window.decorView, main.getString(R.string.cameras_tab))!!)
        StartFollower.waitFor(40_000) { StartFollower.tileNamed(main, "Yard camera") != null }
        val tile = StartFollower.tileNamed(main, "Yard camera")
        assertNotNull("no camera shown: " + StartFollower.texts(main.window.decorView), tile)
        return Triple(main, tile!!, controller)
    }

    /** Signs in and taps the fifth tab (cameras and doors); waits for the intercom to show, with its live snapshot. */
    fun doorsPage(): MainActivity {
        val main = StartFollower.signedInMain(email)
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(0) as ViewGroup
        tabs.getChildAt(4).performClick()
        StartFollower.waitFor(40_000) { StartFollower.tileNamed(main, "Entrance 1") != null }
        assertNotNull("no intercom shown: " + StartFollower.texts(main.window.decorView), StartFollower.tileNamed(main, "Entrance 1"))
        // The server gives each intercom a live snapshot, which its tile then shows on screen (while the tab loads, the pager
        // shows the cameras page and the doors page lies beside it, off screen).
        val snapshot = { StartFollower.tileNamed(main, "Entrance 1")?.findViewById<ImageView>(R.id.preview_snapshot)?.let { it.isShown && it.drawable != null && it.getGlobalVisibleRect(Rect()) } == true }
        assertTrue("the intercom shows no snapshot", StartFollower.waitFor(40_000, snapshot))
        return main
    }

    /**
     * Someone rings at the house's intercom ("Entrance 1") while the app is closed; the app starts and signs in.
     * Returns the server's call session and the call notification that the app shows.
     */
    fun ringingCall(): Pair<JsonObject, Notification> {
        val session = CloudIotStandIn.store().ringIntercom(houseWithIntercom(plan = null))
        // The phone has a push service (no Google services under Robolectric: HMS), so the app registers it with the server.
        HmsInstanceId.setAvailable(true)
        StartFollower.signedInMain(email)
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        StartFollower.waitFor(40_000) { notifications.getNotification(NotificationRepository.ID_NOTIFICATION_CALL) != null }
        val shown = notifications.getNotification(NotificationRepository.ID_NOTIFICATION_CALL)
        assertNotNull("no call notification: " + notifications.allNotifications, shown)
        return session to shown
    }

    /** The call screen that [opened] (a notification's intent) opens, and the SIP service that it starts, run as Android runs them. */
    fun callScreen(opened: PendingIntent): CallActivity {
        // The call wakes a locked phone. (Robolectric's requestDismissKeyguard fails on the null callback the screen
        // passes unless a keyguard is up; Android takes null.)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val call = Robolectric.buildActivity(CallActivity::class.java, shadowOf(opened).savedIntent).setup().get()
        val start = shadowOf(app).nextStartedService
        assertNotNull("the call screen started no SIP service", start)
        Robolectric.buildService(SipService::class.java, start).create().startCommand(0, 1)
        return call
    }

    /** The state of the watch screen's peer connection (the app's WebRTC session of the screen that is open). */
    fun peerConnectionState(): PeerConnection.PeerConnectionState? =
        Di.getKoin().getScope("WebRtcSdpSession").get<SdpInteractor>(named("SdpInteractor")).peerConnection?.connectionState()

    /** An intercom relay [name] as the IoT server lists it, the user's [favorite] or not. */
    fun relay(name: String, favorite: Boolean = false): JsonObject = JsonParser.parseString(
        """{"intercom_id": 7, "name": "$name", "live_snapshot_url": null, "rtsp_url": null,
           "intercom_settings": {"notify": true}, "is_face_detection": false, "geo_unit_id": 3,
           "geo_unit_short_name": "Street 1", "sip_account_proxy": null, "sip_account_ex_user": null,
           "status": "online", "user_settings": {"custom_name": null, "is_favorite": $favorite, "is_hidden": false},
           "webrtc_supported": false}"""
    ).asJsonObject
}
