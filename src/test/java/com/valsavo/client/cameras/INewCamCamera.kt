package com.valsavo.client.cameras

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.cameras.inewcam.CameraProxyGaozhiActivity
import com.valsavo.client.modules.cameras.inewcam.ui.video.PlayActivity
import com.valsavo.client.modules.cameras.settings.ui.video.VideoSettingsFragment
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netcore.NetCoreStandIn
import org.robolectric.Robolectric

/** A signed-in account whose house holds an iNewCam camera that is on and keeps the default password, unless a test gives the house another. */
object INewCamCamera {
    const val EMAIL = "user@example.com"
    const val ID = "INEW-123456-ABCDE"
    const val NAME = "Hall camera"

    /** The main screen that the last [openLiveView] signed in to; it stays open under the live view. */
    lateinit var main: MainActivity

    /**
     * Puts the camera in the house and within reach, signs in, taps its tile and starts the live view it opens. The
     * house may keep [customData] for the camera (its password, alarm ...).
     */
    fun openLiveView(camera: NetCoreStandIn.Camera, customData: JsonObject? = null): PlayActivity {
        val houseId = CloudIotStandIn.addHouse(EMAIL, "Home")
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", camera.did)
            addProperty("class", "cam")
            addProperty("type", DeviceType.InewCamera.toString())
            addProperty("name", NAME)
            addProperty("room", "Hall")
            if (customData != null) add("custom_data", customData)
        })
        main = StartFollower.signedInMain(EMAIL)
        main.findViewById<View>(R.id.navigation_cameras).performClick()
        check(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, NAME) != null }) {
            "no camera tile: " + StartFollower.texts(main.window.decorView)
        }
        StartFollower.tileNamed(main, NAME)!!.performClick()
        val proxyIntent = StartFollower.started(main, CameraProxyGaozhiActivity::class.java) ?: error("tapping the camera opened nothing")
        val proxy = Robolectric.buildActivity(CameraProxyGaozhiActivity::class.java, proxyIntent).setup().get()
        val playIntent = StartFollower.started(proxy, PlayActivity::class.java) ?: error("no live view")
        return Robolectric.buildActivity(PlayActivity::class.java, playIntent).setup().get()
    }

    /** Opens the live view's settings sheet once the camera is named and returns the sheet's view. */
    fun openSettings(play: PlayActivity): View {
        val toolbar = play.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        check(StartFollower.waitFor(15_000) { StartFollower.texts(toolbar).contains(NAME) }) { "the live view is not named" }
        check(StartFollower.waitFor(15_000) { toolbar.menu.findItem(R.id.menu_settings)?.isVisible == true }) { "no settings in the menu" }
        check(toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)) { "no settings in the menu" }
        val shown = StartFollower.waitFor(15_000) {
            val sheet = play.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") as? DialogFragment
            sheet?.dialog?.window?.decorView?.let { StartFollower.texts(it).contains(NAME) } == true
        }
        check(shown) { "no settings with the camera's name" }
        return (play.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") as DialogFragment).dialog!!.window!!.decorView
    }

    /** The video settings that the sheet shows once its video row is tapped. */
    fun videoSettings(play: PlayActivity): VideoSettingsFragment {
        fun shown() = play.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment")?.childFragmentManager
            ?.findFragmentByTag("VideoControlFragment") as? VideoSettingsFragment
        check(StartFollower.waitFor(15_000) { shown()?.view != null }) { "no video settings" }
        return shown()!!
    }
}
