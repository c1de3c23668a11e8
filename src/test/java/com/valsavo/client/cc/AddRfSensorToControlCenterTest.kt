package com.valsavo.client.cc

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

/** Adding an RF sensor to the control center: "+" → Add device → Security → PIR sensor → RS-3201, then the sensor is switched on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddRfSensorToControlCenterTest : ControlCenterTest() {

    @Test
    fun aSensorSwitchedOnInAddModeIsAddedToTheControllerStoredInTheHouseAndItsSettingsOpen() {
        val houseId = CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!

        val addDevice = main.getString(StringsR.string.title_add_device)
        MainSteps.clickText(MainSteps.openAddSheet(main, addDevice), addDevice)
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java,
            StartFollower.started(main, AddNewDeviceActivity::class.java)).setup().get()
        ControlCenters.tapTiles(add, StringsR.string.category_security_control, StringsR.string.pir_sensor, StringsR.string.add_device_device_rs_3201)
        val sensorIntent = StartFollower.started(add, AddSensorActivity::class.java)
        assertNotNull("the RS-3201 tile opened no sensor adding", sensorIntent)
        // getIntExtra returns the default 0 when the intent lacks the extra, so this also checks
        // that the extra is set to the control-center type.
        assertEquals(AddSensorActivity.CONTROL_TYPE_CC, sensorIntent!!.getIntExtra(AddSensorActivity.CONTROL_DEVICE_TYPE_KEY, 0))
        val adding = Robolectric.buildActivity(AddSensorActivity::class.java, sensorIntent).setup().get()
        Placement.check(adding.window.decorView)

        // The screen turns on the controller's add mode; the user presses the sensor's button and the controller reports it.
        assertTrue("the controller is not in add mode", StartFollower.waitFor(30_000) { controller.switchOnRfSensor(RF_ID, "pir_sensor") })

        // The app adds it to the controller as a PIR sensor, stores it in the house and opens its first settings.
        val properties = StartFollower.started(adding, PropertiesSettingActivity::class.java)
        assertNotNull("no settings screen for the sensor", properties)
        val house = runBlocking { ControllerRepository.houseManager.getActiveHouse() }!!
        // DeviceDao comes from the global Koin context. The lookup is by RF_ID within the active
        // house, and single fails unless exactly one device is stored.
        val stored = runBlocking { GlobalContext.get().get<DeviceDao>().getDevicesByNaturalId(RF_ID, house.id) }.single()
        assertEquals("pir_sensor", stored.type)
        // The stored sensor must point at the controller added above by its natural id.
        assertEquals("cc-hall-1", stored.ccIdDeviceAttachedTo)
        assertTrue("the cloud has no sensor", StartFollower.waitFor(30_000) {
            // The server entry is matched by its natural_id field against the same RF_ID.
            MainSteps.serverDevices(houseId).any { it["natural_id"]?.asString == RF_ID }
        })
    }

    private companion object {
        const val EMAIL = "user@example.com"
        /**
         * Serves as the sensor's id on the controller, in the local store and on the server alike.
         */
        const val RF_ID = "a1b2c3"
    }
}
