package com.valsavo.client.cameras

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netcore.NetCoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
class INewCamLiveViewTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun liveViewFromTheCamerasTabLogsInToTheCameraAndStartsLiveVideo() {
        // The house keeps the camera disarmed, with the password that the camera has.
        val camera = NetCoreStandIn.addCamera(INewCamCamera.ID, "Hall-2024")
        // The camera has no memory card: its SD info carries no sizes.
        camera.state("sdcfg").put("sd_status", "umount")
        val play = INewCamCamera.openLiveView(camera, JsonObject().apply {
            addProperty("password", "Hall-2024")
            addProperty("alarm", false)
        })

        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(play.findViewById(R.id.toolbar)).contains(INewCamCamera.NAME) })
        // The live view logs in with the camera's password and asks for live video; the camera counts one viewer.
        assertTrue("no login", StartFollower.waitFor(15_000) { camera.loggedIn() })
        assertTrue("no live video asked", StartFollower.waitFor(30_000) { camera.watching() == 1 })
        val spectators = play.findViewById<TextView>(R.id.tv_spectators)
        assertTrue(StartFollower.waitFor(30_000) { spectators.visibility == View.VISIBLE })
        assertEquals("1", spectators.text.toString())
        // Its SD answer ends the first loading over the picture.
        val progress = play.findViewById<View>(R.id.inew_cam_player).findViewById<View>(R.id.progress)
        assertTrue("still loading", StartFollower.waitFor(15_000) { progress.visibility != View.VISIBLE })
        Placement.check(play.window.decorView)

        // While the live view keeps the camera connected, the user arms the house by the security row on top of the
        // main screen's scenarios tab: the camera turns its motion detection on.
        val main = INewCamCamera.main
        main.findViewById<View>(R.id.navigation_scenarios).performClick()
        val armText = main.getString(R.string.home_security_on)
        assertTrue("no security row", StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, armText) != null })
        var arm: View = MainSteps.viewWithText(StartFollower.tileNamed(main, armText)!!, armText)!!
        while (!arm.isClickable) arm = arm.parent as View
        assertTrue("the security row has no size", arm.width > 0 && arm.height > 0)
        val sent = camera.commands.size
        arm.performClick()
        assertTrue("the camera's motion detection was not turned on: " + camera.commands, StartFollower.waitFor(30_000) {
            synchronized(camera.commands) { camera.commands.drop(sent).contains("580 vdacfg -act enable -type md -name 1") }
        })
    }
}
