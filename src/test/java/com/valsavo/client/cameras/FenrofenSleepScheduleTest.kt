package com.valsavo.client.cameras

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.fenrofen.sdk.FenrofenDeviceController
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.PrivateModeSettingsFragment
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep_timed.FenrofenSleepTimedSettingsFragment
import com.valsavo.client.ui.custom.TimePicker
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FenrofenSleepScheduleTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun sleepScheduleSetInTheMonitorsGeneralSettingsIsStoredOnTheCamera() {
        FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Hall") { pdt = 1 }
        // The camera is switched on and sleeps on a schedule that has no times yet (an empty list).
        val camera = FenrofenDeviceController.switchOn(ID).apply {
            sleepMode = 2
            sleepTimeList = "[]"
        }
        val (monitor, settings) = FenrofenSteps.monitorSettings(StartFollower.signedInMain(EMAIL), NAME)
        // The monitor says over the video that the camera is in private mode, and offers to end it.
        val asleep = StartFollower.waitFor(30_000) { MainSteps.viewWithText(monitor.window.decorView, "Private mode") != null }
        assertTrue("no private mode notice: " + StartFollower.texts(monitor.window.decorView), asleep)
        assertTrue(MainSteps.viewWithText(monitor.window.decorView, "Disable")!!.isShown)
        Placement.check(monitor.window.decorView)
        Placement.check(settings()!!)
        MainSteps.clickText(settings()!!, "General settings")
        val listed = StartFollower.waitFor(40_000) { StartFollower.texts(settings()!!).contains("Private mode") }
        assertTrue("no private mode: " + StartFollower.texts(settings()!!), listed)
        Placement.check(settings()!!)
        MainSteps.clickText(settings()!!, "Private mode")

        val dialog = monitor.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") as DialogFragment
        fun shown(tag: String): Fragment? = dialog.childFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed }
        // The schedule's add row shows its "+" icon (the art that ic_add stands for); a tap on the row opens the times.
        fun plus(): View? = shown(PrivateModeSettingsFragment.TAG)?.view?.let { MainSteps.imageShowing(it, R.drawable.ic_add) }
        assertTrue("no schedule to add to", StartFollower.waitFor(40_000) { plus() != null })
        (plus()!!.parent.parent as View).performClick()
        check(StartFollower.waitFor(30_000) { shown(FenrofenSleepTimedSettingsFragment.TAG) != null })
        val timed = shown(FenrofenSleepTimedSettingsFragment.TAG)!!.requireView()

        // Start and end times are picked, then the schedule is saved.
        fun pick(item: String, hour: Int, minute: Int) {
            MainSteps.clickText(timed, item)
            check(StartFollower.waitFor(30_000) { shown("TIME_PICKER") != null })
            val picker = (shown("TIME_PICKER") as TimePicker).dialog!!.window!!.decorView
            picker.findViewById<NumberPickerView>(R.id.hoursPicker).value = hour
            picker.findViewById<NumberPickerView>(R.id.minutesPicker).value = minute
            picker.findViewById<View>(R.id.btn_save).performClick()
            check(StartFollower.waitFor(30_000) { shown("TIME_PICKER") == null })
        }
        pick("Start time", 1, 30)
        pick("End time", 6, 45)
        // Besides Monday, ticked from the start, the schedule also runs on Wednesdays and Saturdays.
        MainSteps.tapMiddle(MainSteps.viewWithText(timed, "Wed")!!)
        MainSteps.tapMiddle(MainSteps.viewWithText(timed, "Sat")!!)
        Placement.check(timed.rootView)
        MainSteps.clickText(timed, "Save")
        val stored = StartFollower.waitFor(30_000) {
            synchronized(camera) { camera.sleepTimeList }?.let { "\"01:30\"" in it && "\"06:45\"" in it } == true
        }
        assertTrue("the camera keeps " + camera.sleepTimeList, stored)
        // The camera counts the days from Monday (1) to Sunday (7): Wednesday is its day 3, Saturday its day 6.
        assertTrue("the camera keeps " + camera.sleepTimeList, Regex("\"repeat\":\\[1,3,6]").containsMatchIn(camera.sleepTimeList!!))
        // Back on private mode, the schedule's row shows its times, days and switch each in its place.
        fun row() = shown(PrivateModeSettingsFragment.TAG)?.view?.let { MainSteps.viewWithText(it, "01:30 - 06:45") }
        assertTrue("no schedule row", StartFollower.waitFor(30_000) { row()?.isLaidOut == true })
        val days = listOf(R.string.weekday_monday, R.string.wednesday_short, R.string.saturday).joinToString(", ") { monitor.getString(it) }
        val rowTexts = StartFollower.texts(row()!!.parent as View)
        assertTrue("the row reads $rowTexts", days in rowTexts)
        Placement.check(generateSequence(row() as View) { it.parent as? View }.first { it is RecyclerView })
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0003"
        const val NAME = "Hall camera"
    }
}
