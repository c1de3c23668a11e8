package com.valsavo.client.cc

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.modules.devices.DeviceSettingsActivity
import com.valsavo.client.modules.devices.zwave.RemoveZwaveActivity
import com.valsavo.client.modules.devices.zwave.ValsavoSettingsZwaveActivity
import com.valsavo.client.modules.devices.zwave.ValsavoSettingsZwaveLearnActivity
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.sync.HousesDownloader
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
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.Placement
import org.robolectric.shadows.ShadowDialog

/** The control center's Z-Wave screen (settings sheet → Z-Wave, behind its password): include a device, exclude it, learn mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlCenterZwaveTest : ControlCenterTest() {

    @Test
    fun aDeviceIncludedByTheControllerIsStoredAndExcludedAgainAndTheControllerJoinsAnotherNetworkInLearnMode() {
        val houseId = CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        val sheet = ControlCenters.openSettings(main, "Hall controller")

        // The Z-Wave row asks for the Z-Wave password; the user types it and the Z-Wave screen opens.
        MainSteps.clickText(sheet, main.getString(StringsR.string.z_wave))
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The field says what it asks for.
        val hint = main.getString(StringsR.string.enter_password)
        MainSteps.views(dialog.window!!.decorView).filterIsInstance<EditText>().single { it.hint?.toString() == hint }
            .setText(main.getString(StringsR.string.zwave_password))
        Placement.check(dialog.window!!.decorView)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val zwave = MainSteps.follow(main, ValsavoSettingsZwaveActivity::class.java)
        val menu = zwave.findViewById<Toolbar>(R.id.toolbar).menu

        // "Include node": the controller's add mode is on; the user presses the device's button and the controller includes it.
        menu.performIdentifierAction(R.id.includeNode, 0)
        val adding = MainSteps.follow(zwave, AddSensorToCCActivity::class.java)
        assertTrue("the controller is not in Z-Wave add mode", StartFollower.waitFor(30_000) { controller.pressZwaveButton(NODE, "binary_switch", "PAN03") })
        val settings = StartFollower.started(adding, DeviceSettingsActivity::class.java)
        assertNotNull("no settings screen for the included device", settings)
        assertEquals(NODE, settings!!.getStringExtra("naturalId"))
        val house = runBlocking { ControllerRepository.houseManager.getActiveHouse() }!!
        val stored = runBlocking { GlobalContext.get().get<DeviceDao>().getDevicesByNaturalId(NODE, house.id) }.single()
        assertEquals("z_wave", stored.moduleName)
        assertEquals("cc-hall-1", stored.ccIdDeviceAttachedTo)
        // The cloud names a controller's device by the controller, the device's id there and its own id.
        val cloudId = "cc-hall-1:${stored.localCCId}:$NODE"
        assertTrue("the cloud has no device", StartFollower.waitFor(30_000) {
            MainSteps.serverDevices(houseId).any { it["natural_id"]?.asString == cloudId }
        })
        // The Z-Wave screen's node list (polled every 5 s) shows the new node.
        assertTrue("no node 2: " + StartFollower.texts(zwave.window.decorView),
            StartFollower.waitFor(12_000) { StartFollower.texts(zwave.window.decorView).contains("Node id: 2") })

        // A push about the change makes the app sync the house: the device takes the cloud's id.
        runBlocking { GlobalContext.get().get<HousesDownloader>().syncHouses().join() }

        // "Exclude node": the user starts the removal and presses the device's button; the device leaves the house and the cloud.
        menu.performIdentifierAction(R.id.excludeNode, 0)
        val remove = MainSteps.follow(zwave, RemoveZwaveActivity::class.java)
        // While it waits, the screen says that the controller is entering its remove mode.
        assertTrue(StartFollower.texts(remove.window.decorView).toString(), StartFollower.texts(remove.window.decorView)
            .containsAll(listOf(remove.getString(StringsR.string.delete_mode), remove.getString(StringsR.string.delete_mode_initialization))))
        Placement.check(remove.window.decorView)
        remove.findViewById<View>(R.id.delete_button).performClick()
        assertTrue("the controller is not in remove mode", StartFollower.waitFor(30_000) { controller.pressZwaveButton(NODE, "binary_switch", "PAN03") })
        val ready = remove.getString(StringsR.string.common_ready_action)
        assertTrue("no success: " + StartFollower.texts(remove.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.texts(remove.window.decorView).contains(ready) })
        assertTrue("the device stays stored", StartFollower.waitFor(30_000) {
            runBlocking { GlobalContext.get().get<DeviceDao>().getDevicesByNaturalId(NODE, house.id) }.isEmpty()
        })
        assertTrue("the cloud keeps the device", StartFollower.waitFor(30_000) {
            MainSteps.serverDevices(houseId).none { it["natural_id"]?.asString == cloudId }
        })
        assertTrue("node 2 stays listed", StartFollower.waitFor(30_000) { !StartFollower.texts(zwave.window.decorView).contains("Node id: 2") })

        // "Learn mode": the controller waits to join another network, and reports when another controller includes it.
        menu.performIdentifierAction(R.id.learnMode, 0)
        val learn = MainSteps.follow(zwave, ValsavoSettingsZwaveLearnActivity::class.java)
        assertTrue("the controller is not in learn mode", StartFollower.waitFor(30_000) { controller.includedByAnotherController() })
        val joined = learn.getString(StringsR.string.z_wave_learn_mode_complete_on)
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.texts(learn.window.decorView).contains(joined) })
    }

    private companion object {
        const val EMAIL = "user@example.com"
        const val NODE = "zw-porch-1"
    }
}
