package com.valsavo.client.iot

import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs
import kotlinx.coroutines.runBlocking

/**
 * A phone's IoT camera tile shows the camera's live snapshot from the server, and a newer one every 30 seconds, also after a
 * new main screen has opened over the first one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IotCameraPreviewTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theCameraTileShowsTheCameraSnapshotAndRefreshesIt() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.activateSubscription(email, houseId, "standard")
        val camera = store.addIotDevice(houseId, JsonParser.parseString(
            """{"model_type": "Cameras::Device", "created_at": "2026-01-01T00:00:00Z", "updated_at": "2026-01-01T00:00:00Z",
               "natural_id": 555, "sh_room_id": null, "type": "camera", "webrtc_supported": true,
               "state": {"status": "online", "rtsp_url": "rtsp://127.0.0.1:8554/yard"},
               "parameters": {"name": "Yard camera", "is_hidden": false, "is_favorite": false}}"""
        ).asJsonObject).get("id").asString
        val first = StartFollower.signedInMainController(email)
        val main = first.get()
        MainSteps.tapMiddle((main.findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(0) as ViewGroup).getChildAt(4))

        val seen = store.snapshotColour(camera)
        assertTrue("the tile shows no snapshot: " + StartFollower.texts(main.window.decorView),
            StartFollower.waitFor(40_000) { tileShows(main, seen) })
        // The camera now sees something else; while the main screen shows, the app fetches its snapshot again within
        // 30 seconds and keeps it as the camera's preview. (The tile redraws on the preview file's close-write, which
        // Robolectric's FileObserver does not report for a file written over.)
        // A tap on a notification opens a new main screen: Android pauses the old one, starts the new one, then stops and
        // destroys the old one.
        first.pause()
        Robolectric.buildActivity(MainActivity::class.java, Intent(main, MainActivity::class.java)).setup()
        first.stop().destroy()
        store.cameraSees(camera, 0xB3E5FC)
        val refreshed = StartFollower.waitFor(50_000) {
            runBlocking { PreviewRepository.getPreview("555") }?.let { near(it.getPixel(it.width / 2, it.height / 2), 0xB3E5FC) } == true
        }
        assertTrue("the camera's preview stays the old snapshot", refreshed)
    }

    /** The camera's tile draws the colour [rgb] over at least a quarter of its area. */
    private fun tileShows(main: android.app.Activity, rgb: Int): Boolean {
        val tile = StartFollower.tileNamed(main, "Yard camera") ?: return false
        if (tile.width == 0 || tile.height == 0) return false
        val pixels = MainSteps.drawn(tile)
        return pixels.count { near(it, rgb) } > pixels.size / 4
    }

    private fun near(pixel: Int, rgb: Int) =
        abs(Color.red(pixel) - Color.red(rgb)) < 12 && abs(Color.green(pixel) - Color.green(rgb)) < 12 && abs(Color.blue(pixel) - Color.blue(rgb)) < 12
}
