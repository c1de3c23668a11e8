package com.valsavo.client.cameras

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.YooseeCameraStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** General settings show the Yoosee camera's time zone by name; About the device asks the camera over its P2P link and shows the Wi-Fi, address and time zone it reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YooseeAboutTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        YooseeCameraStandIn.stopAll()
    }

    @Test
    fun aboutShowsTheNetworkAddressAndTimeZoneTheCameraReports() {
        // The camera is on the Wi-Fi "GardenNet" and set to zone 22 of the SDK, Magadan's (GMT+11:00); its password has letters.
        YooseeCameraStandIn.online(YooseeCamera.ID, "garden24").onWifi("GardenNet", 4).inTimeZone(22)
        val monitor = YooseeCamera.openLiveView(YooseeCamera.camerasTab(password = "garden24"))
        val settings = YooseeCamera.openSettings(monitor)
        YooseeCamera.openAbout(monitor, settings) { general ->
            val zone = "GMT+11:00 Magadan"
            assertTrue(StartFollower.texts(general).toString(), StartFollower.waitFor(30_000) { zone in StartFollower.texts(general) })
        }

        // Each row shows its title and the camera's value; the time zone row shows the offset in hours.
        fun row(title: Int) = StartFollower.texts(SettingsFollower.row(settings, monitor.getString(title)))
        val rows = listOf(StringsR.string.camera_settings_button, StringsR.string.ip_address, StringsR.string.settings_timezone_title)
        val expected = listOf("GardenNet", "127.0.0.1", "11")
        val shown = StartFollower.waitFor(30_000) { rows.map { row(it).last() } == expected }
        assertTrue("rows: " + rows.map { row(it) }, shown)
    }
}
