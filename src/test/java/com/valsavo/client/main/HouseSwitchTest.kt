/*
 * Starts from a main screen with one house, adds a second house through the toolbar's plus sheet,
 * then switches houses from the houses list. The add sheet and the houses list are fragments,
 * found in the fragment manager of the first and the second main screen respectively. HouseManager
 * is taken from the global Koin context and read with runBlocking to learn which house is active,
 * so the test can tap whichever house is not. The add-house intent is used twice: once for a
 * separate activity that tests the back arrow, then through MainSteps.createHouse.
 */
package com.valsavo.client.main

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.AddHouseActivity
import com.valsavo.client.modules.houses_list.FragmentHousesList
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseSwitchTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun plusSheetAddsASecondHouseAndTheHousesListSwitchesBack() {
        val main = MainSteps.firstHouseMain("Dacha")

        // "+" opens the add sheet; its "create a new house" item opens AddHouseActivity.
        main.binding.demoClose2!!.toolbar.menu.performIdentifierAction(R.id.add_devices, 0)
        // The test waits for the sheet fragment's view to exist; if it never does, the !! on the
        // next line fails.
        StartFollower.waitFor(15_000) { main.supportFragmentManager.findFragmentByTag("AddBottomSheetDialog")?.view != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("AddBottomSheetDialog")!!.requireView()
        // Waiting on the create item's text lets the sheet fill before its items are read.
        StartFollower.waitFor(15_000) { StartFollower.texts(sheet).contains(main.getString(StringsR.string.create_new_house)) }
        val shown = StartFollower.texts(sheet)
        // Besides creating a house, the sheet must also offer adding a device and adding an
        // automation.
        assertTrue(shown.toString(), shown.containsAll(listOf(main.getString(StringsR.string.title_add_device), main.getString(StringsR.string.add_automatization))))
        MainSteps.clickText(sheet, main.getString(StringsR.string.create_new_house))
        val add = StartFollower.started(main, AddHouseActivity::class.java)!!
        // The default here is true, so a missing extra fails the check; the flag must be present
        // and false for a second house.
        assertFalse(add.getBooleanExtra(AddHouseActivity.FIRST_HOUSE_KEY, true))
        // The screen, titled as the item that opened it, is left by its back arrow; the user opens it again.
        val left = Robolectric.buildActivity(AddHouseActivity::class.java, add).setup().get()
        MainSteps.tapMiddle(MainSteps.backArrow(left.window.decorView, main.getString(StringsR.string.create_new_house)))
        assertTrue("the back arrow left Add house open", left.isFinishing)
        // createHouse returns the main screen that opens after Garage is saved.
        val second = MainSteps.createHouse(add, "Garage")
        // The houses are compared as a set, so the server's order of the two does not matter.
        assertEquals(setOf("Dacha", "Garage"), MainSteps.serverHouses().map { it.asJsonObject["name"].asString }.toSet())

        // A long press on the main tab lists the houses; tapping one makes it the active house.
        second.findViewById<BottomNavigationView>(R.id.nav_view).findViewById<View>(R.id.navigation_main).performLongClick()
        // The long press must bring up a FragmentHousesList whose view has been created before it
        // is read.
        StartFollower.waitFor(15_000) { second.supportFragmentManager.fragments.any { it is FragmentHousesList && it.view != null } }
        val list = second.supportFragmentManager.fragments.first { it is FragmentHousesList }.requireView()
        val houseManager = GlobalContext.get().get<HouseManager>()
        // The test picks whichever house is not active now; for example, if Dacha is active it
        // picks Garage. runBlocking reads the suspend getter from the test thread.
        val other = if (runBlocking { houseManager.getActiveHouse() }?.name == "Dacha") "Garage" else "Dacha"
        StartFollower.waitFor(15_000) { StartFollower.texts(list).contains(other) }
        MainSteps.clickText(list, other)

        // The switch is checked first in HouseManager, then in the title shown on screen.
        assertTrue(StartFollower.waitFor(15_000) { runBlocking { houseManager.getActiveHouse() }?.name == other })
        assertTrue(StartFollower.waitFor(15_000) { second.binding.houseTitle?.text.toString() == other })
    }
}
