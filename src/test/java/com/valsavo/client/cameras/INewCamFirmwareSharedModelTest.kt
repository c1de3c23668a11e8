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
class INewCamFirmwareSharedModelTest {

    @After
    fun tearDown() {
        stopKoin()
        // JUnit runs this after every test, whether it passed or failed.
        CloudIotStandIn.stop()
    }

    @Test
    fun aboutTheCameraChecksTheFirmwareOfAModelThatSharesItsFirmware() {
        val camera = NetCoreStandIn.addCamera(INewCamCamera.ID, "admin")
        // An RV-3406 runs build 71; the server offers build 62 for the RV-3406/RV-3408 firmware and build 80 for the RV-3409's.
        camera.state("sysinfo").apply {
            put("softVersion", "V5.2.0.0071")
            put("model", "RV-3406")
        }
        camera.state("sdcfg").apply {
            put("sd_status", "mount")
            put("sdtotalspace", "30000")
            put("sdfreespace", "12000")
        }
        CloudIotStandIn.store().offerINewFirmware("RV3406_08(GX3S)", "ftp://updates.example.com/v62/fw.bin", "cam", "secret")
        // The RV3409(G7) offer points at a different file (v80) from the shared model's offer
        // (v62).
        CloudIotStandIn.store().offerINewFirmware("RV3409(G7)", "ftp://updates.example.com/v80/fw.bin", "cam", "secret")
        val play = INewCamCamera.openLiveView(camera)
        assertTrue("no login", StartFollower.waitFor(15_000) { camera.loggedIn() })
        val settings = INewCamCamera.openSettings(play)

        // Its own firmware is older than build 71, so no update is offered and the build it runs is shown.
        MainSteps.clickText(settings, play.getString(R.string.general_settings))
        val about = play.getString(StringsR.string.about_device)
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(settings).contains(about) })
        MainSteps.clickText(settings, about)
        // The firmware must be on screen within 30 seconds; if it is not, the failure message
        // lists every text the sheet shows.
        val shown = StartFollower.waitFor(30_000) { StartFollower.texts(settings).contains("71") }
        assertTrue("no firmware version: " + StartFollower.texts(settings), shown)
    }
}
