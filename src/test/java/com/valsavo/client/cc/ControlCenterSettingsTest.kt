package com.valsavo.client.cc

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.qr.QRCodeFragment
import com.valsavo.client.modules.control_center.QrDecoder
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.strings.R as StringsR
import java.util.TimeZone

/** The control center's settings sheet, opened from its dashboard tile: what the controller answers, and a change sent to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlCenterSettingsTest : ControlCenterTest() {

    @Test
    fun theSheetShowsWhatTheControllerHoldsAndAChosenZoneIsSetOnTheController() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        // A 16 GB card with 8 GB free is in the controller.
        controller.plugStorage(16_000_000_000L, 8_000_000_000L)
        var sheet = ControlCenters.openSettings(main, "Hall controller")
        // The rows' arrows load in the background (ComplexItem.setRightIcon): the check waits for them.
        StartFollower.waitFor(15_000) { runCatching { Placement.check(sheet.rootView) }.isSuccess }
        Placement.check(sheet.rootView)

        // A name of only spaces is refused: the toast says so, and the reopened sheet's name row keeps the name.
        val nameRow = main.getString(StringsR.string.manage_device_name)
        MainSteps.clickText(sheet, nameRow)
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.dialog_editText)!!.setText("   ")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val noEmpty = main.getString(StringsR.string.settings_project_name_device_no_empty)
        assertTrue("no refusal", StartFollower.waitFor(15_000) { ShadowToast.getTextOfLatestToast() == noEmpty })
        rename.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        StartFollower.waitFor(15_000) { !rename.isShowing }
        sheet = ControlCenters.openSettings(main, "Hall controller")
        assertEquals("Hall controller", shown(sheet, nameRow))

        // The PIN, HomeKit and storage rows show what the controller answers.
        val pinRow = main.getString(StringsR.string.pin_code)
        val homeKitRow = main.getString(StringsR.string.wifi_device_settings_pass_homekit)
        assertTrue("no requisites: " + StartFollower.texts(sheet), StartFollower.waitFor(30_000) {
            shown(sheet, pinRow) == "4321" && shown(sheet, homeKitRow) == controller.homeKitCode
        })
        assertTrue("no storage: " + StartFollower.texts(sheet),
            shown(sheet, main.getString(StringsR.string.external_storage))!!.contains("7.45"))

        // The time zone row shows the zone that the controller answers (the phone's zone, set on the first connection).
        val row = main.getString(StringsR.string.settings_timezone_title)
        assertEquals(TimeZoneRepository.getTimeZoneNameFromOffset(TimeZone.getTimeZone(controller.timezone()).rawOffset / 1000),
            shown(sheet, row))

        // The user picks another zone in the list; the controller is set to it and the row shows its answer.
        val chosen = if (shown(sheet, row) == "Moscow") "Samara" else "Moscow"
        MainSteps.clickText(sheet, row)
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(sheet).contains(chosen) })
        MainSteps.clickText(sheet, chosen)
        assertTrue("the row shows no $chosen: " + StartFollower.texts(sheet),
            StartFollower.waitFor(30_000) { StartFollower.texts(sheet).contains(row) && shown(sheet, row) == chosen })
        val hours = if (chosen == "Moscow") 3 else 4
        assertEquals(hours * 3_600_000, TimeZone.getTimeZone(controller.timezone()).rawOffset)

        // HomeKit: the dialog shows the code while the controller's HomeKit bridge is on; cancelling turns it off.
        MainSteps.clickText(sheet, homeKitRow)
        assertTrue(StartFollower.waitFor(15_000) { controller.homeKitOn() })
        val homeKit = ShadowDialog.getLatestDialog()
        Placement.check(homeKit.window!!.decorView)
        assertTrue(StartFollower.texts(homeKit.window!!.decorView).contains(controller.homeKitCode))
        homeKit.cancel()
        assertTrue(StartFollower.waitFor(15_000) { !controller.homeKitOn() })

        // Tech info names the controller.
        MainSteps.clickText(sheet, main.getString(StringsR.string.tech_info))
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog() != homeKit }
        val techInfo = ShadowDialog.getLatestDialog()
        // Its title above its message.
        val info = StartFollower.texts(techInfo.window!!.decorView)
        assertTrue(info.toString(), info.indexOf(main.getString(StringsR.string.tech_info)) in 0 until info.indexOf(main.getString(StringsR.string.cc_id) + ": cc-hall-1"))
        techInfo.dismiss()

        // The QR screen shows the controller's QR, which the adding wizard reads as its id and PIN.
        MainSteps.clickText(sheet, main.getString(StringsR.string.show_qr))
        val settings = main.supportFragmentManager.findFragmentByTag("ControlCenterSettingsFragment")!!
        assertTrue(StartFollower.waitFor(15_000) { settings.childFragmentManager.findFragmentByTag("QRCodeFragment") != null })
        val qr = QrDecoder().decodeCC((settings.childFragmentManager.findFragmentByTag("QRCodeFragment") as QRCodeFragment).getPresenter().qr)!!
        assertEquals("cc-hall-1" to "4321", qr.id to qr.password)
    }

    /** The second text of the settings row titled [row]. */
    private fun shown(sheet: View, row: String): String? =
        StartFollower.texts(sheet).let { it.getOrNull(it.indexOf(row) + 1) }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
