package com.valsavo.client.cameras

import android.app.Notification
import android.app.NotificationManager
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.YooseeCameraStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** A Yoosee camera of the house reports motion over its P2P link: the phone shows a notification naming the camera. */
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
        YooseeCamera.camerasTab()
        YooseeCameraStandIn.online(YooseeCamera.ID, "123456").alarm(2)

        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val text = app.getString(StringsR.string.NOTIFICATION_EVENT_IPC_MOTION_DETECTED).format(YooseeCamera.NAME)
        val posted = StartFollower.waitFor(15_000) {
            notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text }
        }
        assertTrue("no notification \"$text\": " + notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT) }, posted)
    }
}
