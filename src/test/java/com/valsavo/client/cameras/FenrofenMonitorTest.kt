package com.valsavo.client.cameras

import android.view.View
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.cameras.fenrofen.CameraProxyFenrofenActivity
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorActivity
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
        val houseId = CloudIotStandIn.addHouse(EMAIL, "Home")
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", ID)
            addProperty("class", "cam")
            addProperty("type", DeviceType.FenrofenCamera.toString())
            addProperty("name", NAME)
            addProperty("room", "Garden")
        })
        // The camera is also in the camera vendor's account, whose device list the app matches the tile against.
        FenrofenUser.getInstance().addAccountCamera(CameraInfo().apply {
            deviceID = ID
            deviceName = NAME
        })
        val main = StartFollower.signedInMain(EMAIL)
        main.findViewById<View>(R.id.navigation_cameras).performClick()
        val shown = StartFollower.waitFor(10_000) { StartFollower.tileNamed(main, NAME) != null }
        assertTrue("no camera tile: " + StartFollower.texts(main.window.decorView), shown)

        StartFollower.tileNamed(main, NAME)!!.performClick()
        val proxyIntent = StartFollower.started(main, CameraProxyFenrofenActivity::class.java)
        assertNotNull("tapping the camera opened nothing", proxyIntent)
        val proxy = Robolectric.buildActivity(CameraProxyFenrofenActivity::class.java, proxyIntent).setup().get()
        val monitorIntent = StartFollower.started(proxy, FenrofenMonitorActivity::class.java)
        assertNotNull("the vendor's camera list gave no monitor", monitorIntent)
        val monitor = Robolectric.buildActivity(FenrofenMonitorActivity::class.java, monitorIntent).setup().get()

        // The monitor starts connecting to the tapped camera; none answers, so it shows its error instead of video.
        assertTrue(StartFollower.waitFor(10_000) { ConnectionManager.info?.deviceID == ID })
        val error = StartFollower.waitFor(10_000) { monitor.findViewById<View>(R.id.imgError).visibility == View.VISIBLE }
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
