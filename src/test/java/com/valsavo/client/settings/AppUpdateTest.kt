/*
 * Sends the update broadcast straight to UpdaterReceiver and checks which content URIs lead to an
 * installer. A URI from another provider starts nothing. A URI from the updater's provider starts
 * ACTION_INSTALL_PACKAGE with that URI as its data.
 */
package com.valsavo.client.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.valsavo.client.modules.app_update.UpdaterReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theUpdatersBroadcastOpensTheInstallerForItsPackageOnly() {
        val app = RuntimeEnvironment.getApplication()
        // The updater app tells the app of a new package in its provider, as a broadcast to the app's receiver.
        fun update(uri: Uri) {
            // The explicit class name delivers the intent only to this receiver; idling the main
            // looper lets onReceive run before the check.
            app.sendBroadcast(Intent("com.valsavo.client.UPDATE", uri).setClassName(app.packageName, UpdaterReceiver::class.java.name))
            shadowOf(Looper.getMainLooper()).idle()
        }
        update(Uri.parse("content://com.example.other.provider/update.apk"))
        // Reading nextStartedActivity takes the activity off the queue, so the null here also
        // leaves nothing for the second check to mistake for its own.
        assertNull(shadowOf(app).nextStartedActivity)

        val apk = Uri.parse("content://com.valsavo.app.updater.provider/update.apk")
        update(apk)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install?.action)
        assertEquals(apk, install.data)
    }
}
