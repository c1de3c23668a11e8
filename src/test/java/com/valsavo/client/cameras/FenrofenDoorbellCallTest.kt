package com.valsavo.client.cameras

import android.app.NotificationManager
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenUser
import com.google.firebase.messaging.RemoteMessage
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallActivity
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallProxyFenrofenActivity
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.notification.push.services.FirebaseMessaging
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.valsavo.client.strings.R as StringsR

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
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message == "DoorbellCallViewModel startLive") liveTried = true
            }
        })
        // The vendor account knows the camera as a doorbell (its device type), which takes voice messages.
        val houseId = FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Porch") { devTypeID = DOORBELL }
        FenrofenDeviceController.switchOn(ID)
        val main = StartFollower.signedInMain(EMAIL)

        // In a fresh app someone rings; the user answers and closes the call at once, before its link came up.
        close(answerRing(houseId, 77))

        // Someone rings again: the call screen opens, and the doorbell's live video shows once the phone's Wi-Fi is up.
        val second = answerRing(houseId, 78)
        showsLiveVideo(second.get())
        close(second)

        // The user watches the doorbell's camera and leaves it by the back arrow.
        val monitor = FenrofenSteps.openMonitor(main, NAME)
        assertTrue("no live video", StartFollower.waitFor(30_000) { ConnectionManager.isPreviewing() })
        FenrofenSteps.close(monitor)

        // Someone rings: the ringing screen names the doorbell, offers to accept or decline and shows its live video.
        val call = answerRing(houseId, 79).get()
        val toolbar = call.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(StartFollower.waitFor(15_000) { toolbar.title?.toString() == NAME })
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.call_buttons).visibility)
        assertTrue(DoorbellCallActivity.isRunning())
        showsLiveVideo(call)

        // It shows what a ring offers: "Answer", one "Close" and the voice message, none of the answered call's buttons,
        // and no word of an offline camera over the video of the doorbell that rings.
        val root = call.window.decorView
        val callWords = listOf("Answer", "Close", "Voice message")
        val ringing = wordsRead(root)
        assertEquals("ringing: $ringing", callWords, ringing.filter { it in callWords })
        assertFalse("ringing: $ringing", ringing.contains(call.getString(StringsR.string.camera_status_offline)))

        // "Answer", tapped, answers the ring at the doorbell: the screen stays, with the answered call's hang-up "Close",
        // microphone and sound in place of the ring's buttons.
        MainSteps.tapMiddle(MainSteps.viewWithText(root, "Answer")!!)
        val mic = call.findViewById<View>(R.id.mic_button)
        StartFollower.waitFor(10_000) { call.isFinishing || mic.isShown }
        assertFalse("answering closed the call", call.isFinishing)
        assertEquals("79", FenrofenUser.getInstance().answeredRing(ID))
        val answered = wordsRead(root)
        assertEquals("answered: $answered", listOf("Close"), answered.filter { it in callWords })
        val micWords = listOf(call.getString(StringsR.string.mic_off), call.getString(StringsR.string.mic_on2))
        assertTrue("answered: $answered", StartFollower.waitFor(5_000) { wordsRead(root).any { it in micWords } })
        for (id in listOf(R.id.mic_button, R.id.voice_button)) {
            val icon = call.findViewById<View>(id)
            assertTrue("answered: $answered", icon.isShown && icon.width > 0 && icon.height > 0 && icon.background != null && onTop(icon))
        }

        // The answer starts the talk: the doorbell takes it, and the mic, lit and no longer dimmed, offers to end it.
        val talks = StartFollower.waitFor(10_000) { mic.isSelected && mic.isClickable && mic.alpha == 1f }
        assertTrue("the mic stays busy: alpha ${mic.alpha}, clickable ${mic.isClickable}", talks)
        assertTrue("the doorbell holds no talk", FenrofenDeviceController.isTalking(ID))
        assertTrue(wordsRead(root).contains(call.getString(StringsR.string.mic_off)))
        // A finger on the mic ends the talk at the doorbell; the mic then offers to start it again.
        MainSteps.tapMiddle(mic)
        assertTrue("the talk goes on", StartFollower.waitFor(10_000) { !FenrofenDeviceController.isTalking(ID) && !mic.isSelected && mic.alpha == 1f })
        assertTrue(wordsRead(root).contains(call.getString(StringsR.string.mic_on2)))

        // The hang-up "Close" ends the call at the doorbell and closes the screen.
        MainSteps.tapMiddle(MainSteps.viewWithText(root, "Close")!!)
        assertTrue("the call goes on", StartFollower.waitFor(10_000) { call.isFinishing })
        assertTrue("the doorbell heard no hang-up", FenrofenUser.getInstance().hungUp(ID))
    }

    /**
     * Someone rings at the doorbell: the push service hands the ring [msgId] to the app, which announces it by a
     * full-screen notification; the user answers it, and the call screen that it opens is returned.
     */
    private fun answerRing(houseId: String, msgId: Int): ActivityController<DoorbellCallActivity> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val earlier = shadowOf(manager).allNotifications.toSet()
        val push = Robolectric.buildService(FirebaseMessaging::class.java).create().get()
        push.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "type" to "fenrofen_doorbell_call_start",
            "msg_id" to msgId.toString(),
            "device_id" to ID,
            "device_name" to NAME,
            "snapshot_url" to "",
            "house_id_v5" to houseId,
            "voice_mail" to "false",
            "notified_at" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date()),
        )).build())

        fun announced() = shadowOf(manager).allNotifications.firstOrNull { it.fullScreenIntent != null && it !in earlier }
        assertTrue("no call notification", StartFollower.waitFor(30_000) { announced() != null })
        val answer = shadowOf(announced()!!.fullScreenIntent).savedIntent
        assertEquals(DoorbellCallProxyFenrofenActivity::class.java.name, answer.component?.className)

        val proxy = Robolectric.buildActivity(DoorbellCallProxyFenrofenActivity::class.java, answer).setup().get()
        val callIntent = StartFollower.started(proxy, DoorbellCallActivity::class.java)
        assertNotNull("answering the ring opened no call screen", callIntent)
        // Its loading screen, which looks like the splash, goes once it has opened the call screen.
        assertTrue("the ring's loading screen stays behind the call", StartFollower.waitFor(5_000) { proxy.isFinishing })
        // On a phone the call screen's create, start and resume run in one go on the main thread, and the video start
        // that resume launches on another thread runs at once, before the main thread has taken in the doorbell's
        // record that the screen loads. Robolectric runs the main looper in setup()'s later steps: here they wait
        // until that start has run.
        liveTried = false
        val call = Robolectric.buildActivity(DoorbellCallActivity::class.java, callIntent).create().start().postCreate(null).resume()
        val until = System.currentTimeMillis() + 5_000
        while (!liveTried && System.currentTimeMillis() < until) Thread.sleep(1)
        Thread.sleep(100)
        return call.visible().windowFocusChanged(true).topActivityResumed(true)
    }

    /**
     * The phone's Wi-Fi network is up: the system tells each network callback whose request it satisfies (Robolectric
     * does so when the network's capabilities are set). The call screen shows the doorbell's live video: the
     * stand-in previews and the spinner is gone.
     */
    private fun showsLiveVideo(call: DoorbellCallActivity) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        for (capability in listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_VCN_MANAGED)) {
            shadowOf(wifi).addCapability(capability)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val spinner = call.findViewById<View>(R.id.progress)
        assertTrue("no live video", StartFollower.waitFor(30_000) { ConnectionManager.isPreviewing() && !spinner.isShown })
    }

    /** The user closes the ringing call by its "Close"; the system then destroys the call screen. */
    private fun close(call: ActivityController<DoorbellCallActivity>) {
        MainSteps.tapMiddle(MainSteps.viewWithText(call.get().window.decorView, "Close")!!)
        assertTrue(StartFollower.waitFor(5_000) { call.get().isFinishing })
        call.pause().stop().destroy()
    }

    /** The words that a user reads under [root]: each shown text that has a size, lies in the window and is on top at its middle. */
    private fun wordsRead(root: View): List<String> = MainSteps.views(root).filterIsInstance<TextView>()
        .filter { !it.text.isNullOrBlank() && it.isShown && it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(Rect()) && onTop(it) }
        .map { it.text.toString() }

    /** No view drawn after [view] (a later sibling of it or of a parent) draws over its middle. */
    private fun onTop(view: View): Boolean {
        val middle = IntArray(2).also { view.getLocationInWindow(it) }.let { intArrayOf(it[0] + view.width / 2, it[1] + view.height / 2) }
        fun draws(v: View): Boolean {
            if (v.visibility != View.VISIBLE) return false
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            if (middle[0] !in at[0] until at[0] + v.width || middle[1] !in at[1] until at[1] + v.height) return false
            return v.background != null || (v is TextView && !v.text.isNullOrBlank()) || (v is ImageView && v.drawable != null) ||
                (v is ViewGroup && (0 until v.childCount).any { draws(v.getChildAt(it)) })
        }
        var child = view
        while (true) {
            val parent = child.parent as? ViewGroup ?: return true
            if ((parent.indexOfChild(child) + 1 until parent.childCount).any { draws(parent.getChildAt(it)) }) return false
            child = parent
        }
    }

    companion object {
        /** Set when the call screen tries to start the live video (the app logs each try). */
        @Volatile
        private var liveTried = false

        const val EMAIL = "user@example.com"
        const val ID = "FFBELL001"
        const val NAME = "Front door"
        /** The vendor's device type of a doorbell. */
        const val DOORBELL = 4
    }
}
