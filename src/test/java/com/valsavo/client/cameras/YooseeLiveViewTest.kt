/*
 * Opens the Yoosee live view from the cameras tab while no camera answers over P2P. It checks that
 * the toolbar names the camera, that the video area goes away and that both error views are shown.
 * The screen's layout is checked last, in its error state.
 */
package com.valsavo.client.cameras

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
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
class YooseeLiveViewTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun liveViewNamesTheCameraCallsItAndReportsItOffline() {
        val monitor = YooseeCamera.openLiveView(YooseeCamera.camerasTab())

        val toolbar = monitor.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar gets 15 seconds to take the camera's name before the test looks for the
        // error.
        assertTrue(StartFollower.waitFor(15_000) { toolbar.title?.toString() == YooseeCamera.NAME })
        // The call goes out and the stand-in rejects it as offline: the screen shows its error instead of video.
        val error = StartFollower.waitFor(30_000) { monitor.findViewById<View>(R.id.container_for_video).visibility == View.GONE }
        assertTrue("the video area stays shown", error)
        assertEquals(View.VISIBLE, monitor.findViewById<View>(R.id.img_error).visibility)
        assertEquals(View.VISIBLE, monitor.findViewById<View>(R.id.tv_error).visibility)
        Placement.check(monitor.window.decorView)
    }
}
