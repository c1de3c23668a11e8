package com.valsavo.client.main

import com.google.gson.JsonParser
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.tablet.DeviceMainFragmentSW
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.IOTCameraWatchActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A tablet's main screen: the left panel (clock, section rows, security widget) is a column of its own and the page fills
 * the rest, so a finger in a camera tile's middle opens the camera and a section row switches the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabletMainTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theLeftPanelAndThePageEachHaveTheirOwnPlace() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.activateSubscription(email, houseId, "standard")
        store.addIotDevice(houseId, JsonParser.parseString(
            """{"model_type": "Cameras::Device", "created_at": "2026-01-01T00:00:00Z", "updated_at": "2026-01-01T00:00:00Z",
               "natural_id": 555, "sh_room_id": null, "type": "camera", "webrtc_supported": true,
               "state": {"status": "online", "live_snapshot_url": null, "rtsp_url": "rtsp://127.0.0.1:8554/yard"},
               "parameters": {"name": "Yard camera", "is_hidden": false, "is_favorite": false}}"""
        ).asJsonObject)
        val main = StartFollower.signedInMain(email)

        MainSteps.tapMiddle(MainSteps.viewWithText(main.window.decorView, main.getString(R.string.cameras_tab))!!)
        StartFollower.waitFor(40_000) { StartFollower.tileNamed(main, "Yard camera") != null }
        val tile = StartFollower.tileNamed(main, "Yard camera")
        assertNotNull("no camera shown: " + StartFollower.texts(main.window.decorView), tile)
        Placement.check(main.window.decorView)
        MainSteps.tapMiddle(tile!!)
        assertNotNull("the tile's middle opened no watch screen", StartFollower.started(main, IOTCameraWatchActivity::class.java))

        MainSteps.tapMiddle(MainSteps.viewWithText(main.window.decorView, main.getString(R.string.devices_tab))!!)
        assertTrue("the devices row left the page as it was", StartFollower.waitFor(10_000) {
            main.supportFragmentManager.fragments.any { it is DeviceMainFragmentSW && it.isVisible }
        })
    }
}
