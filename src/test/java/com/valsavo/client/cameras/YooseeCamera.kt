package com.valsavo.client.cameras

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.yoosee.monitor.MobileYooseeActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.standin.CloudIotStandIn
import org.robolectric.Robolectric
import com.valsavo.client.strings.R as StringsR

/** A signed-in account whose house holds a Yoosee camera; no camera answers (the P2P stand-in reports it offline). */
object YooseeCamera {
    const val EMAIL = "user@example.com"
    const val ID = "12345678"
    const val NAME = "Porch camera"

    /** Signs in to an account whose house has the camera (added by another client, with [password] when given, and what [more] adds) and opens the cameras tab. */
    fun camerasTab(password: String? = null, more: (houseId: String) -> Unit = {}): MainActivity {
        val houseId = CloudIotStandIn.addHouse(EMAIL, "Home")
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", ID)
            addProperty("class", "cam")
            addProperty("type", DeviceType.ChinaCloudCamera.toString())
            addProperty("name", NAME)
            addProperty("room", "Porch")
            if (password != null) add("custom_data", JsonObject().apply { addProperty("password", password) })
        })
        more(houseId)
        val main = StartFollower.signedInMain(EMAIL)
        main.findViewById<View>(R.id.navigation_cameras).performClick()
        check(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, NAME) != null }) {
            "no camera tile: " + StartFollower.texts(main.window.decorView)
        }
        return main
    }

    /** Taps the camera's tile and starts the live view it opens. */
    fun openLiveView(main: Activity): MobileYooseeActivity {
        StartFollower.tileNamed(main, NAME)!!.performClick()
        val intent = StartFollower.started(main, MobileYooseeActivity::class.java) ?: error("tapping the camera opened no live view")
        return Robolectric.buildActivity(MobileYooseeActivity::class.java, intent).setup().get()
    }

    /** In the settings sheet, opens General settings and, once that page is in sight (after [look] at it), About the device. */
    fun openAbout(monitor: MobileYooseeActivity, settings: View, look: (View) -> Unit = {}) {
        MainSteps.clickText(settings, monitor.getString(R.string.general_settings))
        val about = monitor.getString(StringsR.string.about_device)
        check(StartFollower.waitFor(15_000) { StartFollower.texts(settings).contains(about) }) { "no About in the general settings" }
        // The general settings page comes into sight (it is not left see-through over the page before it).
        val general = monitor.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment")!!.childFragmentManager
            .findFragmentByTag("GeneralSettingsFragment")!!
        check(StartFollower.waitFor(15_000) { general.requireView().alpha == 1f }) { "general settings stay unseen" }
        look(settings)
        MainSteps.clickText(settings, about)
    }

    /** Opens the live view's settings sheet once the camera is named and returns the sheet's view (showing its name and room). */
    fun openSettings(monitor: MobileYooseeActivity): View {
        val toolbar = monitor.findViewById<Toolbar>(R.id.toolbar)
        StartFollower.waitFor(15_000) { toolbar.title?.toString() == NAME }
        check(toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)) { "no settings in the menu" }
        val shown = StartFollower.waitFor(15_000) {
            val sheet = monitor.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") as? DialogFragment
            sheet?.dialog?.window?.decorView?.let { StartFollower.texts(it).containsAll(listOf(NAME, "Porch")) } == true
        }
        check(shown) { "no settings with the camera's name and room" }
        return (monitor.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") as DialogFragment).dialog!!.window!!.decorView
    }
}
