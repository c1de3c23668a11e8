package com.valsavo.client.cameras

import android.view.View
import com.fenrofen.sdk.FenrofenDeviceController
import com.valsavo.client.Placement
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FenrofenRecordSettingsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun cloudSettingsOpenTheRecordPageWithTheCamerasMemoryCard() {
        FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Porch")
        FenrofenDeviceController.switchOn(ID)
        FenrofenDeviceController.insertSdCard(ID)
        val (_, settings) = FenrofenSteps.monitorSettings(StartFollower.signedInMain(EMAIL), NAME)
        MainSteps.clickText(settings()!!, "Cloud settings")

        // The record page comes into sight (none of it see-through) with the room left on the camera's card.
        fun title(): View? = MainSteps.viewWithText(settings()!!, "Smartcamera settings record")
        fun seen(view: View) = generateSequence(view) { it.parent as? View }.all { it.alpha > 0f }
        val shown = StartFollower.waitFor(40_000) {
            title()?.let { seen(it) } == true && StartFollower.texts(settings()!!).any { it.startsWith("29.72 ") && " free of 29.72 " in it }
        }
        assertTrue("no record page in sight: " + StartFollower.texts(settings()!!) + title()?.let { seen(it) }, shown)
        Placement.check(settings()!!)
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0005"
        const val NAME = "Porch camera"
    }
}
