package com.valsavo.client.cameras

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.add_device.cam.inew.AddINewCamActivity
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netcore.NetCoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddINewCamTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun anINewCamTakesTheHomeNetworkOverItsAccessPointAndIsAddedToTheHouse() {
        val houseId = CloudIotStandIn.addHouse(AddCameraSteps.EMAIL, "Home")
        // The camera list on the server has the camera's sticker number and DID; the camera is switched on with its
        // factory password and opens its access point "IPC0A-<sticker>". The phone is on the home Wi-Fi.
        CloudIotStandIn.store().addINewCamDid("1234567", DID)
        val camera = NetCoreStandIn.addCamera(DID, "admin")
        AddCameraSteps.phoneOnWifi(AddCameraSteps.HOME_WIFI)
        val main = StartFollower.signedInMain(AddCameraSteps.EMAIL)

        val wizard = AddCameraSteps.tapIndoorCamera(main, StringsR.string.add_device_camera_rv_3406_3408)
        val controller = Robolectric.buildActivity(AddINewCamActivity::class.java, AddCameraSteps.wirelessSetup(wizard)).setup()
        val adding = controller.get()

        // "Next" asks the user to join the camera's access point, then opens the Wi-Fi settings; there the phone joins it,
        // and the user comes back to the app.
        adding.findViewById<View>(R.id.nextBtn).performClick()
        adding.findViewById<View>(R.id.nextBtn).performClick()
        controller.pause()
        AddCameraSteps.phoneOnWifi("IPC0A-1234567")
        controller.resume()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }

        // The app finds the camera's DID by its number, logs in, sets its clock and hands it the home network.
        val added = AddCameraSteps.saveProperties(adding, houseId, DID)
        assertEquals(camera.commands.toString(), AddCameraSteps.HOME_WIFI, camera.state("wificfg")["ssid"])
        assertEquals("cam", added["class"].asString)

        val name = main.getString(R.string.camera_default_name) + " RV-3406 "
        assertTrue("no camera tile: " + StartFollower.texts(main.window.decorView), AddCameraSteps.onCamerasTab(main, name))
    }

    companion object {
        const val DID = "INEW-765432-FGHIJ"
    }
}
