package com.valsavo.client.devices

import android.content.pm.PackageManager
import android.widget.EditText
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.meter.AddMeterActivity
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

/**
 * `typeMeterSerial` signs in with this account, so houses passed to it must be added under it.
 */
private const val EMAIL = "owner@example.com"
/**
 * The master relay's natural id. `AddMeterUnknownSerialTest` repeats this literal when it reads
 * the relay's state.
 */
private const val MASTER = "b0c1d2e3f4a5"

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class AddMeterTest {

    private companion object {
        const val SERIAL = "1234567890123"
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aWaterMeterAddedThroughAnRf868RelayReachesTheServerAndItsProperties() {
        val houseId = CloudIotStandIn.addHouse(EMAIL, "Country house")
        CloudIotStandIn.store().addMeterSerial(SERIAL)
        val meter = typeMeterSerial(houseId, SERIAL)

        // The master's state object as the server holds it, or null while the server has no such
        // device.
        fun masterState() = CloudIotStandIn.device(houseId, MASTER)?.getAsJsonObject("state")
        // Pairing has started once the app has written `add_start` true and an `add_id` into the
        // master's state.
        assertTrue("the relay keeps " + masterState(), StartFollower.waitFor(30_000) {
            masterState()?.get("child:rf868:add_start")?.asBoolean == true && masterState()?.has("child:rf868:add_id") == true
        })
        // The id the app chose for the meter. It must later appear in the master's device table
        // and as the meter's device id on the server.
        val rfId = masterState()!!["child:rf868:add_id"].asInt
        // The relay (standing in here for the device) reports the meter joining, then joined.
        CloudIotStandIn.setDeviceState(houseId, MASTER, JsonObject().apply { addProperty("child:rf868:add_status", 1) })
        // The condition is never true, so this waits out the 1 s timeout. The app sees status 1
        // before status 2 arrives.
        StartFollower.waitFor(1_000) { false }
        CloudIotStandIn.setDeviceState(houseId, MASTER, JsonObject().apply { addProperty("child:rf868:add_status", 2) })

        // The app must put the meter's id into slot 0 of the master's device table.
        assertTrue("the relay keeps " + masterState(), StartFollower.waitFor(30_000) { masterState()?.get("rf868:dev:tab:dev_id[0]")?.asInt == rfId })
        assertTrue("the server has no meter", StartFollower.waitFor(30_000) { CloudIotStandIn.device(houseId, rfId.toString()) != null })
        // The meter is stored on the server with this type string.
        assertEquals("rm_cmt_868_v1", CloudIotStandIn.device(houseId, rfId.toString())!!["type"].asString)

        // The added screen asks cold or hot water; "Next" opens the new meter's properties.
        assertTrue("no meter kind step: " + StartFollower.texts(meter.window.decorView), StartFollower.waitFor(30_000) {
            // The `HWS_CWS` fragment is the cold-or-hot-water step; its `nextBtn` is pressed only
            // once it is resumed.
            meter.supportFragmentManager.findFragmentByTag("HWS_CWS")?.isResumed == true
        })
        meter.supportFragmentManager.findFragmentByTag("HWS_CWS")!!.requireView().findViewById<android.view.View>(R.id.nextBtn).performClick()
        val properties = StartFollower.started(meter, PropertiesSettingActivity::class.java)
        assertNotNull("no properties screen after the meter was added", properties)
        // The properties screen receives the meter's id as a string extra, for example 42 becomes
        // "42".
        assertEquals(rfId.toString(), properties!!.getStringExtra("DEVICE_NATURAL_ID_KEY"))
        val propertiesScreen = Robolectric.buildActivity(PropertiesSettingActivity::class.java, properties).setup()
        val screen = propertiesScreen.get()
        // The default name of the `MeterWaterLocal` type, which the properties screen shows among
        // the meter's settings.
        val name = screen.getString(com.valsavo.client.base.devices.types.DeviceType.MeterWaterLocal.defName)
        assertTrue("properties show: " + StartFollower.texts(screen.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.texts(screen.window.decorView).contains(name) })
        // Turned, the screen is made anew and still shows the meter's settings once.
        val shown = StartFollower.texts(screen.window.decorView).count { it == name }
        // Adds the landscape qualifier, so `configurationChange()` recreates the screen in the new
        // orientation.
        RuntimeEnvironment.setQualifiers("+land")
        val turned = propertiesScreen.configurationChange().visible().get()
        // A never-true condition that waits out 1 s, so any repeated loading can add its views
        // before they are counted.
        StartFollower.waitFor(1_000) { false }
        // An equal count means the recreated screen did not add the meter's settings a second
        // time.
        assertEquals("turned properties show: " + StartFollower.texts(turned.window.decorView),
            shown, StartFollower.texts(turned.window.decorView).count { it == name })
    }
}

/** The owner of [houseId] (whose Wi-Fi relay is an RF868 master) opens the wizard's water meter and types [serial]. */
internal fun typeMeterSerial(houseId: String, serial: String): AddMeterActivity {
    // The house has a Wi-Fi relay that is an RF868 master.
    CloudIotStandIn.addDevice(houseId, MainSteps.relay(MASTER, "Boiler", "Hall", on = false).apply { addProperty("type", "wifi_relay_1_esp32_v4") })
    // This phone has no camera, so the serial is typed rather than scanned.
    shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
    // Signing in after the relay was added means the first houses download already includes it.
    val main = StartFollower.signedInMain(EMAIL)
    StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Boiler") != null }
    // The state push below reaches the app only over an open events socket.
    assertTrue("no events socket", StartFollower.waitFor(30_000) { CloudIotStandIn.openSockets() >= 1 })
    CloudIotStandIn.setDeviceState(houseId, MASTER, JsonObject().apply { addProperty("relay:on[0]", false) })
    // Waits until the app's `DeviceManager` holds the master before the wizard is opened.
    StartFollower.waitFor(30_000) { DeviceManager.getDeviceByNaturalId(MASTER) != null }

    // "+", "Add device", then resource accounting, meters, water meter.
    MainSteps.clickText(MainSteps.openAddSheet(main, main.getString(StringsR.string.title_add_device)), main.getString(StringsR.string.title_add_device))
    // Returns the wizard activity started from the main screen's add sheet.
    val wizard = MainSteps.follow(main, AddNewDeviceActivity::class.java)
    fun tap(text: String) = DeviceSheets.tapWizardPage(wizard, text)
    tap(wizard.getString(StringsR.string.resource_accounting))
    tap(wizard.getString(StringsR.string.add_device_category_meters))
    // The wizard's path: resource accounting, then meters, then water meter.
    tap(wizard.getString(StringsR.string.add_device_device_water_meter))
    val meter = MainSteps.follow(wizard, AddMeterActivity::class.java)

    // "Next" asks for the serial number; "Continue" checks it with the server and starts pairing on the relay.
    StartFollower.waitFor(1_000) { false }
    // The short pause above lets the meter screen settle before `nextBtn` is pressed.
    meter.findViewById<android.view.View>(R.id.nextBtn).performClick()
    assertTrue("no serial dialog", StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.edit_text)!!.setText(serial)
    // Sends the serial. The function returns right away, so callers wait for the server's answer
    // themselves.
    dialog.findViewById<android.view.View>(R.id.btn_send)!!.performClick()
    return meter
}
