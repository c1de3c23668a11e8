package com.valsavo.client.cameras

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.p2p.core.P2PHandler
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.cameras.yoosee.records.remote.PlayRemoteRecordFragment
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
class YooseeRecordsTest {

    @After
    fun tearDown() {
        // insertSdCard below stored the card on the instance that getInstance returns;
        // forgetDevice is called with the same camera ID so that card does not reach the next
        // test.
        P2PHandler.getInstance().forgetDevice(YooseeCamera.ID)
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun liveViewListsTheSdCardRecordsAndTappingOnePlaysIt() {
        val older = "disc1/2024-05-01_10:20:30_M(30S).av"
        val newer = "disc1/2024-05-02_08:15:00_A(75S).av"
        P2PHandler.getInstance().insertSdCard(YooseeCamera.ID, 30_000, 12_000, older, newer)
        val monitor = YooseeCamera.openLiveView(YooseeCamera.camerasTab())

        // The user swipes to the records page; the camera lists its card's records, newest first.
        monitor.findViewById<ViewPager>(R.id.pager).currentItem = 1
        val list = monitor.findViewById<RecyclerView>(R.id.list)
        assertTrue("no records", StartFollower.waitFor(30_000) { list.adapter!!.itemCount == 2 })
        // The condition never holds and the result is ignored, so this call only lets time pass
        // before the rows are read.
        StartFollower.waitFor(500) { false }
        // Each row is read where the list shows it.
        val rows = (0 until 2).flatMap { i ->
            list.scrollToPosition(i)
            // A row has a view holder only once the list has laid it out after scrolling; the wait
            // covers that before its texts are read.
            StartFollower.waitFor(15_000) { list.findViewHolderForAdapterPosition(i) != null }
            StartFollower.texts(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        // Only texts with a colon are kept, two per row: the duration, then the start time. Newest
        // first gives the 75-second record as 01:15 with 08:15:00, then the 30-second one as 00:30
        // with 10:20:30.
        assertEquals(listOf("01:15", "08:15:00", "00:30", "10:20:30"), rows.filter { it.contains(':') })
        assertEquals(View.VISIBLE, monitor.findViewById<View>(R.id.saved_video_records_title).visibility)
        Placement.check(monitor.window.decorView)

        // Tapping the older record replaces the live picture with the record player for that file.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val playing = StartFollower.waitFor(15_000) {
            (monitor.supportFragmentManager.findFragmentByTag("player") as? PlayRemoteRecordFragment)?.isResumed == true
        }
        assertTrue("no record player", playing)
        val player = monitor.supportFragmentManager.findFragmentByTag("player") as PlayRemoteRecordFragment
        assertEquals(older, player.staticFile.name)
        // A channelId of -1 counts as no playback channel opened.
        assertTrue("no playback channel opened", player.channelId != -1)
        assertEquals(View.VISIBLE, monitor.findViewById<View>(R.id.play_frame).visibility)
        // The live picture view must be GONE, not merely covered, while play_frame shows the
        // record.
        assertEquals(View.GONE, monitor.findViewById<View>(R.id.p2pview).visibility)
        Placement.check(monitor.window.decorView)
    }
}
