/*
 * Opens the records page of a camera whose card holds one motion record for today. It then opens
 * the calendar dialog and checks its layout on a 360 by 640 dp screen. Last, it taps today's day
 * cell and waits for the records list to fill. Lookups are lambdas or local functions, so each
 * poll finds the fragment and its views anew instead of holding ones that may have been replaced.
 */
package com.valsavo.client.cameras

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.bean.VideoTimeRecord
import com.google.android.material.chip.Chip
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.new_control.records.PlaybackFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FenrofenRecordsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aDayPickedInTheRecordsCalendarShowsItsRecords() {
        FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Hall")
        // The camera is on; its memory card holds a span recorded today, just after midnight.
        FenrofenDeviceController.switchOn(ID)
        FenrofenDeviceController.insertSdCard(ID)
        val today = LocalDate.now()
        FenrofenDeviceController.addCardRecord(ID, today, VideoTimeRecord().apply { EndSecond = 30; recordType = VideoTimeRecord.TYPE_MOVE })
        val monitor = FenrofenSteps.openMonitor(StartFollower.signedInMain(EMAIL), NAME)
        val records = monitor.findViewById<Chip>(R.id.chip_video)
        assertTrue(StartFollower.waitFor(40_000) { records.isEnabled })
        MainSteps.tapMiddle(records)
        fun page() = monitor.supportFragmentManager.fragments.firstOrNull { it is PlaybackFragment && it.isVisible }?.view
        val list = { page()?.findViewById<RecyclerView>(R.id.records_list) }
        // The page opens on today, whose records are not loaded yet: it offers the calendar.
        val button = { page()?.findViewById<View>(R.id.btn_calendar) }
        assertTrue("no calendar: " + StartFollower.texts(monitor.window.decorView), StartFollower.waitFor(40_000) { button()?.isShown == true })
        MainSteps.tapMiddle(button()!!)
        val dialog = { (monitor.supportFragmentManager.findFragmentByTag("Calendar") as? DialogFragment)?.dialog?.window?.decorView }
        // A day cell reading "1" shows that the month has been drawn into the dialog.
        assertTrue(StartFollower.waitFor(10_000) { dialog()?.let { StartFollower.texts(it).contains("1") } == true })
        val root = dialog()!!
        Placement.check(root)
        // Seven days to a row, each whole on the screen.
        val cells = MainSteps.views(root).filterIsInstance<TextView>().filter { it.id == R.id.day && it.text.isNotEmpty() }.associate { it.text.toString().toInt() to it.parent as View }
        fun at(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        val screen = Rect(0, 0, root.resources.displayMetrics.widthPixels, root.resources.displayMetrics.heightPixels)
        // When a cell's visible rectangle equals its own size, nothing clips it, and the screen
        // check keeps it within the display.
        assertTrue(cells.values.all { it.width > 0 && it.height > 0 && at(it).width() == it.width && at(it).height() == it.height && screen.contains(at(it)) })
        val rows = cells.values.groupBy { at(it).top }.values.toList()
        // Cells are grouped into rows by their top edge, and only the first and last rows may be
        // partial. For example, 28 days starting in the first column fill exactly 4 rows, while 31
        // days starting in the last column give rows of 1, 7, 7, 7, 7 and 2, that is 6 rows.
        assertTrue("rows: " + rows.map { it.size }, rows.size in 4..6 && rows.all { it.size <= 7 } && rows.drop(1).dropLast(1).all { it.size == 7 })
        // Today, picked there, shows its records.
        MainSteps.tapMiddle(cells.getValue(today.dayOfMonth))
        assertTrue("no records: " + StartFollower.texts(monitor.window.decorView),
            StartFollower.waitFor(40_000) { list()?.let { it.isShown && it.childCount > 0 } == true })
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0006"
        const val NAME = "Hall camera"
    }
}
