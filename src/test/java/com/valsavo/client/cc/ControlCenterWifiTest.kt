package com.valsavo.client.cc

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.control_center.ValsavoSettingsWiFi
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The control center's Wi-Fi settings (settings sheet → Wi-Fi): the controller's Wi-Fi turned on, a network in its range joined. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ControlCenterWifiTest : ControlCenterTest() {

    @Test
    fun theWifiTabTurnsTheControllersWifiOnAndItJoinsTheChosenNetworkOnlyWithItsPassword() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        controller.addWifiNetwork("HomeNet", "secret123")
        val sheet = ControlCenters.openSettings(main, "Hall controller")

        // The wired controller's Wi-Fi is off, as its row shows; the row opens the Wi-Fi settings.
        val row = main.getString(StringsR.string.settings_wifi_title)
        val off = main.getString(StringsR.string.cc_ap_disabled)
        assertTrue("the row shows " + StartFollower.texts(sheet), StartFollower.waitFor(30_000) {
            StartFollower.texts(sheet).let { it.getOrNull(it.indexOf(row) + 1) } == off
        })
        MainSteps.clickText(sheet, row)
        val wifi = MainSteps.follow(main, ValsavoSettingsWiFi::class.java)

        // The screen shows the wired mode that the controller reports; the Wi-Fi tab turns its Wi-Fi on, and the list
        // shows the network in its range.
        val wired = wifi.getString(StringsR.string.edit_app_mode)
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.texts(wifi.window.decorView).contains(wired) })
        // The wired mode may show from the settings sheet's own status request; the user taps once the screen's requests
        // (the network list, then the status) have their answers, which the controller's library hands on once a second.
        assertTrue(StartFollower.waitFor(30_000) { controller.wifiScans() > 0 })
        StartFollower.waitFor(2_000) { false }
        MainSteps.clickText(wifi.findViewById(R.id.layout_main_header), wifi.getString(StringsR.string.settings_wifi_title))
        val list = wifi.findViewById<RecyclerView>(R.id.wifi_list)
        assertTrue("no network listed: " + StartFollower.texts(wifi.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.texts(list).contains("HomeNet") })
        assertTrue("the locked network shows no lock", MainSteps.imageShowing(MainSteps.itemNamed(list, "HomeNet"), R.drawable.ic_lock) != null)

        // A wrong password: the controller stays off the network and the screen says so.
        join(list, "wrong-pass")
        val incorrect = wifi.getString(StringsR.string.incorrect_password)
        assertTrue(StartFollower.waitFor(30_000) { ShadowToast.getTextOfLatestToast() == incorrect })
        assertNull(controller.wifiJoined())

        // The right one: the controller joins the network, and the row stops showing the connecting progress.
        join(list, "secret123")
        assertTrue("the controller joined no network", StartFollower.waitFor(30_000) { controller.wifiJoined() == "HomeNet" })
        assertTrue(StartFollower.waitFor(30_000) {
            MainSteps.itemNamed(list, "HomeNet").findViewById<View>(R.id.progressBar).visibility == View.GONE
        })
        assertEquals(View.VISIBLE, wifi.findViewById<View>(R.id.radioWiFiConnection).visibility)
    }

    /** Taps the network and types [password] in the dialog that asks for it. */
    private fun join(list: RecyclerView, password: String) {
        MainSteps.clickText(list, "HomeNet")
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.password)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
