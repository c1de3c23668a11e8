/*
 * Checks the monitor's "Cloud settings" entry on a phone-sized screen of 360 by 640 dp with real
 * graphics. The record page must appear fully opaque, show the inserted card's free and total
 * room, and pass Placement.check. The test then drives the format flow: it presses the
 * confirmation dialog's positive button, and a second, different dialog must carry the record
 * alert text.
 */
package com.valsavo.client.cameras

import android.view.View
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog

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
        // Walks up from the view through each View parent. A single ancestor at alpha 0, such as a
        // container in the middle of a fade, makes the title count as unseen.
        fun seen(view: View) = generateSequence(view) { it.parent as? View }.all { it.alpha > 0f }
        val shown = StartFollower.waitFor(40_000) {
            // The text must both start with 29.72 and contain " free of 29.72 ", so the free room
            // shown equals the card's full size.
            title()?.let { seen(it) } == true && StartFollower.texts(settings()!!).any { it.startsWith("29.72 ") && " free of 29.72 " in it }
        }
        assertTrue("no record page in sight: " + StartFollower.texts(settings()!!) + title()?.let { seen(it) }, shown)
        Placement.check(settings()!!)

        // The user formats the card; this camera does not start the format, and the page says so (not that it is done).
        MainSteps.clickText(settings()!!, "Formatting card")
        assertTrue(StartFollower.waitFor(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The identity check skips the confirmation dialog itself. A null result means no other
        // dialog is showing yet.
        fun answer() = ShadowDialog.getLatestDialog()?.takeIf { it !== ask && it.isShowing }?.let { StartFollower.texts(it.window!!.decorView) }
        assertTrue("no answer to the format", StartFollower.waitFor(20_000) { answer() != null })
        assertTrue(answer().toString(), answer()!!.contains("Smartcamera record alert"))
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0005"
        const val NAME = "Porch camera"
    }
}
