package com.valsavo.client.cameras

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.cam.yoosee.AddYooseeActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.YooseeCameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddCameraTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        YooseeCameraStandIn.stopAll()
    }

    @Test
    fun aYooseeCameraThatRefusesTheFactoryPasswordsEndsWithAMessageAndOneOnItsFactoryPasswordIsAdded() {
        val houseId = CloudIotStandIn.addHouse(AddCameraSteps.EMAIL, "Home")
        // A camera that keeps a password of an earlier owner's, switched on waiting for smart-config; the phone is on the home Wi-Fi.
        YooseeCameraStandIn.awaitingSmartConfig("7654320", "4242")
        AddCameraSteps.phoneOnWifi(AddCameraSteps.HOME_WIFI)
        val main = StartFollower.signedInMain(AddCameraSteps.EMAIL)

        // Video monitoring > Indoor > RV-3402; the LAN search finds none, "Wireless" and the home network lead to the adding step.
        val wizard = AddCameraSteps.tapIndoorCamera(main, StringsR.string.add_device_camera_rv_3402)
        val setup = AddCameraSteps.wirelessSetup(wizard)

        // The camera joins and answers, but takes neither factory password: the adding step says so and closes.
        val refused = Robolectric.buildActivity(AddYooseeActivity::class.java, setup).setup()
        MainSteps.tapMiddle(refused.get().findViewById(R.id.nextBtn))
        assertTrue("the adding step stays open", StartFollower.waitFor(30_000) { refused.get().isFinishing })
        assertEquals(main.getString(R.string.inewcam_start_adding_failed), ShadowToast.getTextOfLatestToast())
        refused.pause().stop().destroy()

        // That camera is switched off, a new one waits for smart-config with its factory password, and the network step,
        // in sight again, starts the adding step once more.
        YooseeCameraStandIn.stopAll()
        val camera = YooseeCameraStandIn.awaitingSmartConfig("7654321", "123")
        val adding = Robolectric.buildActivity(AddYooseeActivity::class.java, setup).setup().get()

        // Smart-config hands the network to the camera, which joins and answers; the app checks the factory password
        // and gives the camera a password of its own.
        adding.findViewById<View>(R.id.nextBtn).performClick()
        val added = AddCameraSteps.saveProperties(adding, houseId, "7654321")
        assertEquals(AddCameraSteps.HOME_WIFI, camera.ssid())
        assertEquals(AddCameraSteps.HOME_WIFI_PASSWORD, camera.wifiPassword())
        assertNotEquals("123", camera.password())
        assertEquals(camera.password(), added.getAsJsonObject("custom_data")["password"].asString)
        assertEquals("cam", added["class"].asString)

        val name = main.getString(R.string.camera_default_name) + " RV-3402"
        assertTrue("no camera tile: " + StartFollower.texts(main.window.decorView), AddCameraSteps.onCamerasTab(main, name))
    }
}
