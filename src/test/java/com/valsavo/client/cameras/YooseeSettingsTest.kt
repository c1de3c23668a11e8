package com.valsavo.client.cameras

import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YooseeSettingsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun liveViewSettingsShowTheCameraAndRenameIt() {
        // Set by the callback passed to camerasTab and read only when the house is deleted below.
        var house = ""
        val monitor = YooseeCamera.openLiveView(YooseeCamera.camerasTab { house = it })
        val settings = YooseeCamera.openSettings(monitor)
        Placement.check(settings)

        // The user taps the name, types a new one and confirms.
        MainSteps.clickText(settings, YooseeCamera.NAME)
        // A pause with a never-true condition, giving the name dialog time to show before the
        // latest dialog is read.
        StartFollower.waitFor(200) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_editText)!!.setText("Garden camera")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val renamed = StartFollower.waitFor(30_000) {
            // runBlocking lets the suspending repository lookup run inside the polled condition; a
            // camera that is not found counts as not renamed.
            runBlocking { YooseeRepository.getCameraByNaturalId(YooseeCamera.ID) }?.name == "Garden camera"
        }
        assertTrue("the camera keeps its name", renamed)
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(settings).contains("Garden camera") })

        // Another client of the account deletes the house while the settings are open; the camera leaves the app.
        // Its video and record pages, opened then, find no camera and stay quiet.
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        CloudIotStandIn.deleteHouse(house)
        assertTrue(StartFollower.waitFor(30_000) { runBlocking { YooseeRepository.getCameraByNaturalId(YooseeCamera.ID) } == null })
        val video = monitor.getString(StringsR.string.smartcamera_setting_video)
        MainSteps.clickText(settings, video)
        StartFollower.waitFor(5_000) { false }
        // Picks the single shown toolbar that contains the video title; single throws if none or
        // more than one match. Of its buttons, the one whose drawable is the very navigationIcon
        // object is tapped to leave the video page.
        val bar = MainSteps.views(settings).filterIsInstance<Toolbar>().single { it.isShown && MainSteps.viewWithText(it, video) != null }
        MainSteps.tapMiddle(MainSteps.views(bar).filterIsInstance<ImageButton>().single { it.isShown && it.drawable === bar.navigationIcon })
        StartFollower.waitFor(2_000) { false }
        MainSteps.clickText(settings, monitor.getString(R.string.cloud_settings))
        StartFollower.waitFor(5_000) { false }
    }
}
