package com.valsavo.client.cameras

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsActivity
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class AddCameraTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun addingAYooseeCameraSearchesTheLanFindsNoneAndOffersWifiSetup() {
        CloudIotStandIn.addHouse(YooseeCamera.EMAIL, "Home")
        val main = StartFollower.signedInMain(YooseeCamera.EMAIL)

        // The empty house's "add a device" placeholder, then Video monitoring > Indoor > RV-3402.
        main.findViewById<View>(R.id.button_placeholder).performClick()
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java, StartFollower.nextStarted(main)).setup().get()
        var tapped = 0L
        for (tile in listOf(StringsR.string.video_monitoring, StringsR.string.add_device_category_camera_indoor, StringsR.string.add_device_camera_rv_3402)) {
            val name = add.getString(tile)
            // The next tap comes once the screen is in and the tiles' 300 ms tap debounce has passed.
            val shown = StartFollower.waitFor(15_000) {
                System.currentTimeMillis() > tapped + 400 &&
                    StartFollower.tileNamed(add, name)?.let { FragmentManager.findFragment<Fragment>(it).isResumed } == true
            }
            check(shown) { "no '$name': " + StartFollower.texts(add.window.decorView) }
            StartFollower.tileNamed(add, name)!!.performClick()
            tapped = System.currentTimeMillis()
        }
        val searchIntent = StartFollower.started(add, LocalCamsActivity::class.java)
        assertNotNull("the camera tile opened no LAN search", searchIntent)
        assertEquals("RV-3402", searchIntent!!.getStringExtra(LocalCamsActivity.CAMERA_MODEL_KEY))

        // The LAN search runs and, with no camera on the network, ends on the "none found" placeholder.
        val search = Robolectric.buildActivity(LocalCamsActivity::class.java, searchIntent).setup().get()
        val refresh = search.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        assertTrue("no search under way", refresh.isRefreshing)
        assertTrue("the search never ends", StartFollower.waitFor(15_000) { !refresh.isRefreshing })
        assertEquals(0, search.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        assertEquals(View.GONE, search.findViewById<View>(R.id.contentLayout).visibility)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tvPlaceholderTitle).visibility)

        // "Wireless" leads to the Wi-Fi step, which stays closed while the phone is on no known Wi-Fi.
        search.findViewById<View>(R.id.wireless).performClick()
        val wifiIntent = StartFollower.started(search, NetworkSelectorActivity::class.java)
        assertEquals("searchChinaCam", wifiIntent!!.getStringExtra("classTypeKey"))
        val wifi = Robolectric.buildActivity(NetworkSelectorActivity::class.java, wifiIntent).setup().get()
        assertFalse(wifi.findViewById<View>(R.id.btn_check).isActivated)
    }
}
