package com.valsavo.client.cameras

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.YooseeCameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** General settings show the Yoosee camera's time zone by name and change it; About the device asks the camera over its P2P link and shows the Wi-Fi, address and time zone it reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YooseeAboutTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        YooseeCameraStandIn.stopAll()
    }

    @Test
    fun aZonePickedInGeneralSettingsIsTheCamerasAndAboutShowsItWithTheNetworkAndAddress() {
        // The camera is on the Wi-Fi "GardenNet" and set to zone 22 of the SDK, Magadan's (GMT+11:00); its password has letters.
        val camera = YooseeCameraStandIn.online(YooseeCamera.ID, "garden24").onWifi("GardenNet", 4).inTimeZone(22)
        val monitor = YooseeCamera.openLiveView(YooseeCamera.camerasTab(password = "garden24"))
        val settings = YooseeCamera.openSettings(monitor)
        YooseeCamera.openAbout(monitor, settings) { general ->
            val zone = "GMT+11:00 Magadan"
            assertTrue(StartFollower.texts(general).toString(), StartFollower.waitFor(30_000) { zone in StartFollower.texts(general) })

            // The user opens the time zone, steps three rows up the list to Yakutsk (GMT+9:00, the SDK's zone 20)
            // and confirms: the camera takes the zone and the page shows it.
            MainSteps.tapMiddle(SettingsFollower.row(general, monitor.getString(StringsR.string.settings_timezone_title)))
            fun dialog() = (monitor.supportFragmentManager.findFragmentByTag("time zone") as? DialogFragment)?.dialog as? AlertDialog
            assertTrue("no time zone list", StartFollower.waitFor(15_000) { dialog()?.isShowing == true })
            val picker = dialog()!!.findViewById<NumberPicker>(R.id.time_zone)!!
            // A quick tap on the row above the middle one (a longer touch would not step the list).
            fun tapRowAbove() {
                val at = IntArray(2).also { picker.getLocationInWindow(it) }
                val x = at[0] + picker.width / 2f
                val y = at[1] + picker.height / 6f
                val t = SystemClock.uptimeMillis()
                picker.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
                picker.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            }
            // The list steps as it is drawn, which Robolectric leaves to the test.
            repeat(3) { val was = picker.value; tapRowAbove(); StartFollower.waitFor(2_000) { MainSteps.drawn(picker.rootView); picker.value == was - 1 } }
            MainSteps.tapMiddle(dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE))
            val picked = "GMT+9:00 Yakutsk"
            assertTrue(StartFollower.texts(general).toString(), StartFollower.waitFor(30_000) { picked in StartFollower.texts(general) })
            assertEquals(20, camera.timeZone())
        }

        // Each row shows its title and the camera's value; the time zone row shows the offset in hours.
        fun row(title: Int) = StartFollower.texts(SettingsFollower.row(settings, monitor.getString(title)))
        val rows = listOf(StringsR.string.camera_settings_button, StringsR.string.ip_address, StringsR.string.settings_timezone_title)
        val expected = listOf("GardenNet", "127.0.0.1", "9")
        val shown = StartFollower.waitFor(30_000) { rows.map { row(it).last() } == expected }
        assertTrue("rows: " + rows.map { row(it) }, shown)
    }
}
