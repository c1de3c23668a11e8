package com.valsavo.client.data

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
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
        StartFollower.signedInMain(email)
        val houseManager = GlobalContext.get().get<HouseManager>()
        assertEquals(first, runBlocking { houseManager.getActiveHouse() }?.houseIdV5)

        // Another client of the account deletes the active house; the app's next download drops it.
        CloudIotStandIn.deleteHouse(first)
        val download = GlobalContext.get().get<HousesDownloader>().syncHouses()
        assertTrue(StartFollower.waitFor(15_000) { download.isCompleted })

        assertEquals(listOf(second), runBlocking { houseManager.getHouses() }.map { it.houseIdV5 })
        // The other house is made active once the download has dropped the deleted one.
        StartFollower.waitFor(30_000) { runBlocking { houseManager.getActiveHouse() }?.houseIdV5 == second }
        assertEquals(second, runBlocking { houseManager.getActiveHouse() }?.houseIdV5)
    }
}
