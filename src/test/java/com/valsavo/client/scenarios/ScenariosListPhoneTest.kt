package com.valsavo.client.scenarios

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// A phone: ScenariosListTest takes a tall screen, where the whole list fits; here it does not (the app's singletons
// allow one demo start a JVM, so this is a class of its own).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScenariosListPhoneTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The main screen shows the tab below its toolbar, and the list scrolls its last tile up above the bottom bar. */
    @Test
    fun theLastScenarioScrollsUpAboveTheBottomBar() {
        val main = StartFollower.demoMain()
        main.binding.smartHomeMainBottomSheet!!.navView.findViewById<View>(R.id.navigation_scenarios).performClick()
        val list = main.findViewById<RecyclerView>(R.id.scenarios)
        StartFollower.waitFor(30_000) { (list?.adapter?.itemCount ?: 0) > 5 }
        Placement.check(main.window.decorView)

        val lastPosition = list.adapter!!.itemCount - 1
        list.scrollToPosition(lastPosition)
        fun last() = list.findViewHolderForAdapterPosition(lastPosition)?.itemView
        StartFollower.waitFor(5_000) { last()?.let { MainSteps.withinShown(list, it) } == true }
        val tile = last()
        assertTrue("the last tile is not on screen: " + StartFollower.texts(list), tile != null && MainSteps.withinShown(list, tile))
        val bar = Rect().also { main.findViewById<View>(R.id.nav_view).getGlobalVisibleRect(it) }
        val at = IntArray(2).also { tile!!.getLocationInWindow(it) }
        assertTrue("the bottom bar covers the last tile", at[1] + tile!!.height <= bar.top)
    }
}
