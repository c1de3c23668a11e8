package com.valsavo.client.cameras

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class FenrofenMonitorTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun fenrofenCameraOnTheCamerasTabOpensItsMonitorWhichReportsItUnreachable() {
        FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Garden")
        val main = StartFollower.signedInMain(EMAIL)
        val monitor = FenrofenSteps.openMonitor(main, NAME)

        // The monitor starts connecting to the tapped camera; none answers, so it shows its error instead of video.
        assertTrue(StartFollower.waitFor(30_000) { ConnectionManager.info?.deviceID == ID })
        val error = StartFollower.waitFor(30_000) { monitor.findViewById<View>(R.id.imgError).visibility == View.VISIBLE }
        assertTrue("no error shown", error)
        assertEquals(View.VISIBLE, monitor.findViewById<View>(R.id.error_message_text).visibility)
        assertTrue(ConnectionManager.isOnline.value != true)
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0001"
        const val NAME = "Garden camera"
    }
}
