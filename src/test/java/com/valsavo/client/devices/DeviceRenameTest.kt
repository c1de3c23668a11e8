/*
 * Renames a relay in its settings and checks both the server record and the settings screen. The
 * test seeds the relay Kettle, signs in and opens the tile's sheet. It takes the settings intent
 * the sheet started and builds DeviceSettingsActivityNew from it with Robolectric, because
 * Robolectric records started activities instead of launching them. It then types the new name
 * into the rename dialog and confirms.
 */
package com.valsavo.client.devices

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class DeviceRenameTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun renamingARelayInItsSettingsReachesTheServer() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // The relay is seeded switched on; the test only changes its name.
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("a0b1c2d3e4f5", "Kettle", "Kitchen", on = true))
        val main = StartFollower.signedInMain(email)
        // The result is not asserted here, since openSheet waits for the tile again and fails with
        // the screen's texts.
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Kettle") != null }

        // The owner opens the relay's sheet, then its settings, and renames it there.
        val sheet = DeviceSheets.openSheet(main, "Kettle")
        sheet.requireView().findViewById<android.view.View>(R.id.iv_settings).performClick()
        val intent = StartFollower.started(main, DeviceSettingsActivityNew::class.java)
        assertNotNull("the sheet's settings button opened no device settings", intent)
        // setup() runs create, start and resume, so the settings rows exist before the tap.
        val settings = Robolectric.buildActivity(DeviceSettingsActivityNew::class.java, intent).setup().get()
        DeviceSheets.tapText(settings, settings.getString(R.string.manage_device_name))
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast throws if the latest dialog is not an androidx AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_editText)!!.setText("Tea kettle")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Polls the server record for up to 30 s until its name field reads the new value.
        val renamed = StartFollower.waitFor(30_000) { CloudIotStandIn.device(houseId, "a0b1c2d3e4f5")?.get("name")?.asString == "Tea kettle" }
        assertTrue("the server keeps " + CloudIotStandIn.device(houseId, "a0b1c2d3e4f5"), renamed)
        // Checked after the server changed, so the name row must already show the new name without
        // another wait.
        assertTrue("the name row shows " + StartFollower.texts(settings.window.decorView),
            StartFollower.texts(settings.window.decorView).contains("Tea kettle"))
    }
}
