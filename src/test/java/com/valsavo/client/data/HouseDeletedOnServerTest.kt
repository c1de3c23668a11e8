package com.valsavo.client.data

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class HouseDeletedOnServerTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aHouseDeletedOnTheServerLeavesTheAppAndTheOtherHouseBecomesActive() {
        val email = "owner@example.com"
        val first = CloudIotStandIn.addHouse(email, "A house")
        val second = CloudIotStandIn.addHouse(email, "B house")
        val main = StartFollower.signedInMain(email)
        val houseManager = GlobalContext.get().get<HouseManager>()
        // Sign-in opens the main screen while the houses still download.
        StartFollower.waitFor(30_000) { runBlocking { houseManager.getActiveHouse() } != null }
        assertEquals(first, runBlocking { houseManager.getActiveHouse() }?.houseIdV5)

        // The user is on the active house's settings (its tariff block follows the active house) when another client of
        // the account deletes that house; the server tells the app on the events socket (house_delete), and the app drops
        // it and makes the other house active.
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains("A house") }
        val thrown = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
        CloudIotStandIn.deleteHouse(first)
        assertTrue(StartFollower.waitFor(30_000) { runBlocking { houseManager.getHouses() }.map { it.houseIdV5 } == listOf(second) })
        StartFollower.waitFor(2_000) { false }
        assertEquals(second, runBlocking { houseManager.getActiveHouse() }?.houseIdV5)
        assertEquals(emptyList<Throwable>(), thrown)

        // The app's next download keeps it so.
        val download = GlobalContext.get().get<HousesDownloader>().syncHouses()
        assertTrue(StartFollower.waitFor(15_000) { download.isCompleted })

        assertEquals(listOf(second), runBlocking { houseManager.getHouses() }.map { it.houseIdV5 })
        assertEquals(second, runBlocking { houseManager.getActiveHouse() }?.houseIdV5)
    }
}
