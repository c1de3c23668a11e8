package com.valsavo.client.data

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.repositories.house.HouseManager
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
class CloudHouseLoadTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun housesRoomsAndDevicesLoadFromTheServerAndShow() {
        val email = "owner@example.com"
        // The account already holds a house with a Wi-Fi relay in the kitchen, made by another client.
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("a0b1c2d3e4f5", "Kettle", "Kitchen", on = true))

        val main = StartFollower.signedInMain(email)

        val houseManager = GlobalContext.get().get<HouseManager>()
        // Sign-in opens the main screen while the houses still download.
        StartFollower.waitFor(30_000) { runBlocking { houseManager.getActiveHouse() } != null }
        val house = runBlocking { houseManager.getHouses() }.single()
        // houseIdV5 holds the server's id, while house.id is the local key that the device lookup
        // below uses.
        assertEquals(houseId, house.houseIdV5)
        assertEquals("Country house", house.name)
        assertEquals(house.id, runBlocking { houseManager.getActiveHouse() }?.id)
        // single() fails on no match and on a duplicate stored relay alike.
        val device = runBlocking { GlobalContext.get().get<DeviceDao>().getDevicesByNaturalId("a0b1c2d3e4f5", house.id) }.single()
        assertEquals("Kettle", device.name)
        assertEquals("Kitchen", device.room)
        // Both the device name and its room must appear among the dashboard's texts.
        val shown = StartFollower.waitFor(30_000) {
            StartFollower.texts(main.window.decorView).containsAll(listOf("Kettle", "Kitchen"))
        }
        assertTrue("not shown: " + StartFollower.texts(main.window.decorView), shown)
    }
}
