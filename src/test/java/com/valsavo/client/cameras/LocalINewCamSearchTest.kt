package com.valsavo.client.cameras

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.WifiDeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** An iNewCam already on the home network, beaconing there, is listed once by the LAN search that its tile opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
class LocalINewCamSearchTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        WifiDeviceStandIn.stopAll()
    }

    @Test
    fun anINewCamOnTheHomeNetworkIsListedByTheLanSearch() {
        CloudIotStandIn.addHouse(AddCameraSteps.EMAIL, "Home")
        WifiDeviceStandIn.online(ID, "inew_camera", JsonObject())
        AddCameraSteps.phoneOnWifi(AddCameraSteps.HOME_WIFI)
        val main = StartFollower.signedInMain(AddCameraSteps.EMAIL)

        val wizard = AddCameraSteps.tapIndoorCamera(main, StringsR.string.add_device_camera_rv_3406_3408)
        val search = MainSteps.follow(wizard, LocalCamsActivity::class.java)
        val refresh = search.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        assertTrue("the search never ends", StartFollower.waitFor(15_000) { !refresh.isRefreshing })
        // The condition is never true, so this waits the full second and lets a late or repeated
        // answer reach the list before it is counted.
        StartFollower.waitFor(1_000) { false }
        val texts = StartFollower.texts(search.window.decorView)
        // Counting the equal texts catches a camera that is listed twice, which a plain contains
        // check would miss.
        assertEquals("the search shows $texts", 1, texts.count { it == ID })
    }

    companion object {
        const val ID = "INEW-135790-KLMNO"
    }
}
