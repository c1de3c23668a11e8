/*
 * Rings an intercom call, then hands the notification's delete intent to CallNotificationService,
 * built and started by hand as the system would on a swipe. Robolectric's shadow reads that intent
 * back from the PendingIntent. The test polls the NotificationManager shadow until nothing is
 * posted under the call notification id. It then requires that id to be empty and CallManager's
 * active call to be null.
 */
package com.valsavo.client.iot

import android.app.NotificationManager
import android.content.Context
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.iot.calls.CallNotificationService
import com.valsavo.client.modules.iot.calls.NotificationRepository
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Swiping the intercom's call notification away declines the call: the ringing ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class IntercomCallNotificationDismissTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun dismissingTheCallNotificationDeclinesTheCall() {
        // Only the notification is used here and the call session is dropped.
        val (_, notification) = Intercoms.ringingCall()

        // The system hands the dismissed notification's delete intent to the app's CallNotificationService.
        Robolectric.buildService(CallNotificationService::class.java, shadowOf(notification.deleteIntent).savedIntent)
            .create().startCommand(0, 1)

        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The wait's result is ignored, so on a timeout the assertion below reports that the call
        // still rings.
        StartFollower.waitFor(15_000) { notifications.getNotification(NotificationRepository.ID_NOTIFICATION_CALL) == null }
        assertNull("the call still rings", notifications.getNotification(NotificationRepository.ID_NOTIFICATION_CALL))
        // Removing the notification alone would not show that the call ended, so CallManager's
        // state is checked as well.
        assertNull("the call is still on", CallManager.instance().activeCall)
    }
}
