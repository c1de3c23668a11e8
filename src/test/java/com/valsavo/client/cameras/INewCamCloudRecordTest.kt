package com.valsavo.client.cameras

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.inewcam.ui.settings.records.settingcloud.SettingCloudActivity
import com.valsavo.client.modules.cameras.settings.ui.record.RecordSettingsFragment
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netcore.NetCoreStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class INewCamCloudRecordTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun cloudRecordSettingsSetTheSizeLimitOnTheCameraOverItsSignedWebSocket() {
        // The camera records to Google Drive, up to 4 GB, its cloud module still starting; the phone knows it on the
        // home network at this machine's address.
        val camera = NetCoreStandIn.addCamera(INewCamCamera.ID, "admin")
        camera.state("sysinfo")["softVersion"] = "V5.2.0.0320"
        camera.state(NetCoreStandIn.CLOUD_STATE).apply {
            put("ready", "false")
            put("cloud", "google")
            // 4L shl 30 is 4 × 1 073 741 824 = 4 294 967 296, which the state holds as a decimal
            // string.
            put("size_limit", (4L shl 30).toString())
            put("camera_name", INewCamCamera.NAME)
        }
        val context = RuntimeEnvironment.getApplication()
        // commit finishes the write before it returns, so the address is stored before the live
        // view opens.
        context.getSharedPreferences("ipAddresses", Context.MODE_PRIVATE).edit().putString(INewCamCamera.ID, NetCoreStandIn.settingsHost()).commit()
        (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)

        val play = INewCamCamera.openLiveView(camera)
        assertTrue("no login", StartFollower.waitFor(30_000) { camera.loggedIn() })
        val settings = INewCamCamera.openSettings(play)

        // Record settings sign in on the camera's socket; once its cloud module is ready, the cloud settings open.
        MainSteps.clickText(settings, play.getString(R.string.cloud_settings))
        fun record() = play.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment")?.childFragmentManager
            ?.findFragmentByTag("RecordSettingsFragment") as? RecordSettingsFragment
        // The commands list is read under its own lock. A handshake shows up as a command that
        // starts with ws followed by a JSON object whose type is handshake.
        assertTrue("no socket handshake", StartFollower.waitFor(30_000) {
            synchronized(camera.commands) { camera.commands.any { it.startsWith("ws {\"type\":\"handshake\"") } }
        })
        // The screen's receiver of the socket's news registers on the main looper (which Robolectric runs when idled).
        shadowOf(Looper.getMainLooper()).idle()
        // The readiness change is reported only after the idle above, so the receiver, now
        // registered, gets it.
        camera.state(NetCoreStandIn.CLOUD_STATE)["ready"] = "true"
        camera.report()
        // The cloud item must be enabled and also titled with the video cloud setting string;
        // either condition alone is not enough.
        val editable = StartFollower.waitFor(30_000) {
            record()?.addRecordCloudItem?.let {
                it.isEnabled && it.binding.mainText.text.toString() == play.getString(StringsR.string.video_cloud_setting)
            } == true
        }
        assertTrue("no cloud settings to edit", editable)
        record()!!.addRecordCloudItem.performClick()
        val cloudIntent = StartFollower.started(play, SettingCloudActivity::class.java) ?: error("no cloud settings screen")
        // The test keeps the controller, not just the activity, so it can take the screen through
        // pause, stop and restart below.
        val screen = Robolectric.buildActivity(SettingCloudActivity::class.java, cloudIntent).setup()
        val cloud = screen.get()

        // The screen shows the camera's limit; the user leaves the app for a while and comes back to it, then picks the
        // first size, 1 GB, and confirms.
        val sizeText = cloud.findViewById<TextView>(R.id.tv_size_limit)
        assertTrue("the camera's limit is not shown", StartFollower.waitFor(30_000) { sizeText.text.startsWith("4") })
        screen.pause().stop()
        screen.restart().start().resume()
        cloud.findViewById<View>(R.id.layout_size_limit).performClick()
        val sheet = StartFollower.waitFor(30_000) {
            (cloud.supportFragmentManager.findFragmentByTag("BottomSheetInewLimit") as? SettingCloudActivity.BottomSheetInewLimit)?.view != null
        }
        assertTrue("no size sheet", sheet)
        val limit = cloud.supportFragmentManager.findFragmentByTag("BottomSheetInewLimit") as SettingCloudActivity.BottomSheetInewLimit
        limit.binding.btnConfirm.performClick()

        // 1L shl 30 is 1 073 741 824, so the camera's limit must drop from 4 294 967 296 to that
        // value.
        assertTrue("the camera keeps " + camera.state(NetCoreStandIn.CLOUD_STATE),
            StartFollower.waitFor(30_000) { camera.state(NetCoreStandIn.CLOUD_STATE)["size_limit"] == (1L shl 30).toString() })
        // Excluding "10" stops a text such as "10 ..." from passing as 1, which the first check
        // alone would accept.
        assertTrue(StartFollower.waitFor(30_000) { sizeText.text.startsWith("1") && !sizeText.text.startsWith("10") })
    }
}
