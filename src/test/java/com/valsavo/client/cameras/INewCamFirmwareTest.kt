package com.valsavo.client.cameras

import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netcore.NetCoreStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class INewCamFirmwareTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aboutTheCameraShowsTheFirmwareTheCameraReports() {
        val camera = NetCoreStandIn.addCamera(INewCamCamera.ID, "admin")
        // The camera runs build 71 of its firmware and has a memory card; the server offers build 62 for its model.
        camera.state("sysinfo").apply {
            put("softVersion", "V5.2.0.0071")
            put("model", "RV-3409")
        }
        camera.state("sdcfg").apply {
            put("sd_status", "mount")
            put("sdtotalspace", "30000")
            put("sdfreespace", "12000")
        }
        CloudIotStandIn.store().offerINewFirmware("RV3409(G7)", "ftp://updates.example.com/v62/fw.bin", "cam", "secret")
        val play = INewCamCamera.openLiveView(camera)
        assertTrue("no login", StartFollower.waitFor(15_000) { camera.loggedIn() })
        val settings = INewCamCamera.openSettings(play)

        // General settings > About the device: the camera is asked for its system info; as its build is newer than
        // the server's, no update is offered and the build it runs is shown.
        MainSteps.clickText(settings, play.getString(R.string.general_settings))
        val about = play.getString(StringsR.string.about_device)
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(settings).contains(about) })
        MainSteps.clickText(settings, about)
        val shown = StartFollower.waitFor(30_000) { StartFollower.texts(settings).contains("71") }
        assertTrue("no firmware version: " + StartFollower.texts(settings), shown)
    }
}
