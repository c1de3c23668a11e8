package com.valsavo.client.scenarios

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.scenarios.ui.scenario_details.ScenarioDetailsViewBottomSheet
import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosMainFragment
import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosMainListViewModel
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

// A tall phone screen: the details sheet shows its condition and action blocks without scrolling.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ScenariosListTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The demo's main screen with the scenarios tab tapped; waits for the list to fill. */
    private fun demoScenarios(): Pair<MainActivity, RecyclerView> {
        val main = StartFollower.demoMain()
        main.binding.smartHomeMainBottomSheet!!.navView.findViewById<View>(R.id.navigation_scenarios).performClick()
        val list = main.findViewById<RecyclerView>(R.id.scenarios)
        StartFollower.waitFor(30_000) { (list?.adapter?.itemCount ?: 0) > 5 }
        return main to list
    }

    /** Scrolls the list (as the user does) until the tile named [name] is on screen. */
    private fun scrollTo(main: MainActivity, list: RecyclerView, name: String): View? {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            StartFollower.waitFor(200) { StartFollower.tileNamed(main, name) != null }
            StartFollower.tileNamed(main, name)?.let { return it }
        }
        return null
    }

    /** The text views of [view] that show a text. */
    private fun textViews(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.takeIf { it.text.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The tapped side of the security row that shows the word [text]; it must be on screen with a size. */
    private fun securityButton(main: MainActivity, text: Int): View {
        StartFollower.waitFor(5_000) { StartFollower.tileNamed(main, main.getString(text)) != null }
        var view: View = StartFollower.tileNamed(main, main.getString(text))?.let { MainSteps.viewWithText(it, main.getString(text)) }
            ?: error("no security word ${main.getString(text)}")
        while (!view.isClickable) view = view.parent as View
        assertTrue("${main.getString(text)} has no size", view.width > 0 && view.height > 0)
        return view
    }

    @Test
    fun scenariosTabListsTheDemoScenariosRunsAManualOneAndShowsDetails() {
        val (main, list) = demoScenarios()
        val names = listOf(R.string.turn_off_light, R.string.then_home_security_on, R.string.turn_on_light,
            R.string.evening_tea, R.string.aeration).map { main.getString(it) }
        // The tab shows the security row, the header and each tile at once, as it opens; a tile's texts lie apart.
        val onScreen = names + main.getString(R.string.home_security_on) + main.getString(R.string.fast_action)
        StartFollower.waitFor(5_000) { onScreen.all { name -> StartFollower.tileNamed(main, name)?.let { MainSteps.withinShown(list, it) } == true } }
        onScreen.forEach { name ->
            val tile = StartFollower.tileNamed(main, name)
            assertNotNull("$name is not listed", tile)
            assertTrue("$name is not on screen: " + StartFollower.texts(list), MainSteps.withinShown(list, tile!!))
        }
        names.forEach { name ->
            val texts = textViews(StartFollower.tileNamed(main, name)!!).map { Rect().also { r -> it.getGlobalVisibleRect(r) } }
            assertTrue("$name's texts overlap", texts.size == 2 && !Rect.intersects(texts[0], texts[1]))
        }

        // The security row on top of the list arms and disarms the house by its words. A tap sets the house in memory
        // at once; the row's state follows the stored house, so each tap is waited on until the row has the stored result.
        val houseManager = GlobalContext.get().get<HouseManager>()
        fun armed() = runBlocking { houseManager.requireActiveHouse().isAlarmed() }
        val rowOn = ViewModelProvider(main.supportFragmentManager.fragments.filterIsInstance<ScenariosMainFragment>().single())[ScenariosMainListViewModel::class.java].isSecurityOn
        list.scrollToPosition(0)
        securityButton(main, R.string.home_security_on).performClick()
        assertTrue("the security row did not arm the house", StartFollower.waitFor(15_000) { rowOn.value && armed() })
        securityButton(main, R.string.home_security_off).performClick()
        assertTrue("the security row did not disarm the house", StartFollower.waitFor(15_000) { !rowOn.value && !armed() })

        // "Then home security on" is a manual scenario: a tap runs it and its action arms the house.
        assertTrue(runBlocking { !houseManager.requireActiveHouse().isAlarmed() })
        scrollTo(main, list, main.getString(R.string.then_home_security_on))!!.performClick()
        StartFollower.waitFor(15_000) { runBlocking { houseManager.requireActiveHouse().isAlarmed() } }
        assertTrue("the scenario did not arm the house", runBlocking { houseManager.requireActiveHouse().isAlarmed() })

        // A long press opens the details: the demo's "Aeration" turns the living-room device on when the kitchen smoke sensor fires.
        scrollTo(main, list, main.getString(R.string.aeration))!!.performLongClick()
        fun details() = (main.supportFragmentManager.findFragmentByTag("ScenarioDetailsViewBottomSheet") as? ScenarioDetailsViewBottomSheet)
            ?.dialog?.window?.decorView?.let { StartFollower.texts(it) }.orEmpty()
        StartFollower.waitFor(30_000) { details().any { it.contains(main.getString(R.string.turn_on)) } }
        val shown = details()
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.aeration)))
        assertTrue(shown.toString(), shown.any { it.contains(main.getString(R.string.kitchen)) })
        assertTrue(shown.toString(), shown.any { it.contains(main.getString(R.string.turn_on)) })
    }
}
