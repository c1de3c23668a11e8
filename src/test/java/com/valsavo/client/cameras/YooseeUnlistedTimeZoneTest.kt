package com.valsavo.client.cameras

import androidx.fragment.app.DialogFragment
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.client.ui.ComplexItem
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.YooseeCameraStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** General settings of a Yoosee camera set to a zone that the app's list of zones lacks still open, and so does its time zone list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YooseeUnlistedTimeZoneTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        YooseeCameraStandIn.stopAll()
    }

    @Test
    fun aCameraInAZoneOffTheListOpensItsTimeZoneList() {
        // The camera reports zone 30 of the SDK, past the 30 zones (0 to 29) that the app lists.
        YooseeCameraStandIn.online(YooseeCamera.ID, "garden24").inTimeZone(30)
        val monitor = YooseeCamera.openLiveView(YooseeCamera.camerasTab(password = "garden24"))
        val settings = YooseeCamera.openSettings(monitor)
        MainSteps.clickText(settings, monitor.getString(R.string.general_settings))

        // Once the camera's zone is in, the time zone row takes a tap and opens the list of zones.
        val title = monitor.getString(StringsR.string.settings_timezone_title)
        fun dialog() = (monitor.supportFragmentManager.findFragmentByTag("time zone") as? DialogFragment)?.dialog
        val opened = StartFollower.waitFor(30_000) {
            runCatching { SettingsFollower.row(settings, title) }.getOrNull()?.takeIf { it is ComplexItem }?.let { MainSteps.tapMiddle(it) }
            dialog()?.isShowing == true
        }
        assertTrue("no time zone list: " + StartFollower.texts(settings), opened)
    }
}
