/*
 * Checks the tablet scenarios page reached from the left panel. It waits for the panel's section
 * to get a listener, taps it, then waits for more than five scenarios and asserts that the tablet
 * fragment is the one shown. Each demo scenario is then found by scrolling. Tapping the manual
 * scenario is checked through the house that the shared HouseManager reports as alarmed.
 */
package com.valsavo.client.scenarios

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.scenarios.ui.scenarios_list.TabletScenariosMainFragment
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A landscape tablet: the main screen has the left panel, and the scenarios page is the tablet one.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
class TabletScenariosListTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun leftPanelScenariosListsTheDemoScenariosAndRunsAManualOne() {
        val main = StartFollower.demoMain()
        val section = main.findViewById<View>(R.id.section_scenario)
        // A click before a listener is set would do nothing, so the test waits for one.
        StartFollower.waitFor(30_000) { section.hasOnClickListeners() }
        section.performClick()
        // Only more than five items end the wait, so an empty or partly filled adapter keeps it
        // polling.
        StartFollower.waitFor(30_000) { main.findViewById<RecyclerView>(R.id.scenarios)?.adapter?.itemCount ?: 0 > 5 }
        val list = main.findViewById<RecyclerView>(R.id.scenarios)
        assertTrue(main.supportFragmentManager.fragments.any { it is TabletScenariosMainFragment })

        // Scrolls one position at a time and gives each 200 ms for the tile to bind; it returns
        // the first match, or null once every position is tried, which the assert reports as not
        // listed.
        fun scrollTo(name: String): View? {
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                StartFollower.waitFor(200) { StartFollower.tileNamed(main, name) != null }
                StartFollower.tileNamed(main, name)?.let { return it }
            }
            return null
        }
        listOf(R.string.turn_off_light, R.string.then_home_security_on, R.string.turn_on_light,
            R.string.evening_tea, R.string.aeration).map { main.getString(it) }
            .forEach { assertNotNull("$it is not listed", scrollTo(it)) }

        // "Then home security on" is manual: a tap runs it and its action arms the house.
        val houseManager = GlobalContext.get().get<HouseManager>()
        // The house must start disarmed, or the later wait for an alarmed house would pass without
        // the scenario running.
        assertTrue(runBlocking { !houseManager.requireActiveHouse().isAlarmed() })
        scrollTo(main.getString(R.string.then_home_security_on))!!.performClick()
        // The wait's result is ignored; the assert after it reports a failure with its message.
        StartFollower.waitFor(15_000) { runBlocking { houseManager.requireActiveHouse().isAlarmed() } }
        assertTrue("the scenario did not arm the house", runBlocking { houseManager.requireActiveHouse().isAlarmed() })
    }
}
