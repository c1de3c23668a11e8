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
class INewCamFirmwareOtherModelTest {

    @After
    fun tearDown() {
        // Koin keeps one global context, so stopping it lets the next test's application start its
        // own.
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aboutTheCameraShowsTheFirmwareOfAModelTheAppDoesNotList() {
        val camera = NetCoreStandIn.addCamera(INewCamCamera.ID, "admin")
        // A model the app has no entry for is checked like the default RV-3409.
        camera.state("sysinfo").apply {
            put("softVersion", "V5.2.0.0071")
            put("model", "RV-3405")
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

        MainSteps.clickText(settings, play.getString(R.string.general_settings))
        val about = play.getString(StringsR.string.about_device)
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(settings).contains(about) })
        MainSteps.clickText(settings, about)
        // The About page gets up to 30 seconds to show "71", the build part of "V5.2.0.0071".
        val shown = StartFollower.waitFor(30_000) { StartFollower.texts(settings).contains("71") }
        assertTrue("no firmware version: " + StartFollower.texts(settings), shown)
    }
}
