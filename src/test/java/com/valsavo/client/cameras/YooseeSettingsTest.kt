package com.valsavo.client.cameras

import android.widget.EditText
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
        val settings = YooseeCamera.openSettings(YooseeCamera.openLiveView(YooseeCamera.camerasTab()))
        Placement.check(settings)

        // The user taps the name, types a new one and confirms.
        MainSteps.clickText(settings, YooseeCamera.NAME)
        StartFollower.waitFor(200) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_editText)!!.setText("Garden camera")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val renamed = StartFollower.waitFor(30_000) {
            runBlocking { YooseeRepository.getCameraByNaturalId(YooseeCamera.ID) }?.name == "Garden camera"
        }
        assertTrue("the camera keeps its name", renamed)
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(settings).contains("Garden camera") })
    }
}
