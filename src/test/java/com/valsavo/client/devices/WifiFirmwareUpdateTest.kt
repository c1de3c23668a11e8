package com.valsavo.client.devices

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.view.View
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.database.dao.DeviceFirmwareDao
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDownloadService
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareUploadService
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareWorker
import com.valsavo.client.modules.settings.app.firmware_update.firmware.DeviceFirmwareDelayedUpdateRepository
import com.valsavo.client.modules.settings.app.firmware_update.wifi_firmware_update.WifiFirmwareUpdateActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.ui.SwitchItem
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.WifiDeviceStandIn
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class WifiFirmwareUpdateTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
        WifiDeviceStandIn.stopAll()
    }

    @Test
    fun anOfferedFirmwareListsTheBusyRelayOnTheUpdateScreenAndNowFlashesIt() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // The relay on the LAN runs firmware 45 and powers a boiling kettle; firmware 46 is released for its type.
        val relay = WifiDeviceStandIn.online(ID, TYPE, JsonObject().apply {
            addProperty("relay:on[0]", true)
            addProperty("pwr:Pact", 1800.0)
            addProperty("dev:version", "(45)")
        })
        CloudIotStandIn.addDevice(houseId, MainSteps.relay(ID, "Kettle", "Kitchen", on = true).apply {
            add("custom_data", JsonObject().apply { addProperty("key", relay.key()) })
        })
        CloudIotStandIn.store().offerWifiFirmware(TYPE, "46")
        val main = StartFollower.signedInMain(email)
        assertTrue(StartFollower.waitFor(30_000) { GlobalContext.get().get<WifiDeviceManager>().isLocal(ID) })

        // The owner turns on the house's automatic updates, which runs the app's firmware check: it learns of 46.
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val houseSettings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val autoUpdate = main.getString(StringsR.string.auto_updating)
        StartFollower.waitFor(15_000) { MainSteps.viewWithText(houseSettings.window.decorView, autoUpdate) != null }
        var row = MainSteps.viewWithText(houseSettings.window.decorView, autoUpdate)!!
        while (row !is SwitchItem) row = row.parent as View
        row.binding.switchView.apply { isPressed = true }.performClick()
        val dao = GlobalContext.get().get<DeviceFirmwareDao>()
        fun checked() = WorkManager.getInstance(main).getWorkInfosByTag(FirmwareWorker::class.java.name).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } }
        assertTrue("the app never learned of firmware 46", StartFollower.waitFor(30_000) {
            checked() && runBlocking { dao.typesVersions(listOf(TYPE)) }.singleOrNull()?.firmwareVersion == "46"
        })

        // A day later (a busy device is updated only by a firmware out a day), the update screen, as the
        // delayed-update notification opens it, lists the relay; "Now" downloads 46 and flashes the relay.
        runBlocking { dao.saveVersion(dao.typesVersions(listOf(TYPE)).single().apply { releasedTime -= TimeUnit.DAYS.toMillis(1) }) }
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(WifiFirmwareUpdateActivity::class.java, Intent(app, WifiFirmwareUpdateActivity::class.java)
            .putExtra(WifiFirmwareUpdateActivity.DELAYED_UPDATE_KEY, true)).setup().get()
        assertTrue("the update screen lists no relay", StartFollower.waitFor(30_000) { StartFollower.tileNamed(screen, "Kettle") != null })
        assertTrue(MainSteps.viewWithText(screen.window.decorView, screen.getString(StringsR.string.update_at_night)) != null)
        MainSteps.clickText(screen.window.decorView, screen.getString(StringsR.string.update_now))
        // The owner's choice is kept as made: the update is scheduled now, not put off as "ask later".
        assertEquals(DeviceFirmwareDelayedUpdateRepository.DELAYED_UPDATE_SCHEDULED_NOW, DeviceFirmwareDelayedUpdateRepository.getDelayedUpdateStatus())
        runStarted(FirmwareDownloadService::class.java)
        // A client stays bound to the upload service (the relay's About screen binds it), so the system keeps this
        // service for the app's next upload run.
        val upload = Robolectric.buildService(FirmwareUploadService::class.java, started(FirmwareUploadService::class.java))
            .create().bind().startCommand(0, 1)
        StartFollower.waitFor(30_000) { relay.state()["dev:version"].asString == "(46)" }
        assertEquals("(46)", relay.state()["dev:version"].asString)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun uploaded() = notifications.getNotification(FirmwareUploadService.FIRMWARES_UPLOADED_NOTIFICATION_ID)
        assertTrue("no notification of the updated relay", StartFollower.waitFor(30_000) { uploaded() != null })
        val firstRun = uploaded()

        // Firmware 47, learned when the owner turns automatic updates off and on and out a day, is flashed by that same
        // service: its notification names the relay once, as the one device this run updated.
        CloudIotStandIn.store().offerWifiFirmware(TYPE, "47")
        val houses = GlobalContext.get().get<HouseManager>()
        row.binding.switchView.apply { isPressed = true }.performClick()
        assertTrue(StartFollower.waitFor(15_000) { runBlocking { houses.getActiveHouse() }?.devicesAutoUpdate == false })
        row.binding.switchView.apply { isPressed = true }.performClick()
        assertTrue("the app never learned of firmware 47", StartFollower.waitFor(30_000) {
            checked() && runBlocking { dao.typesVersions(listOf(TYPE)) }.singleOrNull()?.firmwareVersion == "47"
        })
        runBlocking { dao.saveVersion(dao.typesVersions(listOf(TYPE)).single().apply { releasedTime -= TimeUnit.DAYS.toMillis(1) }) }
        generateSequence { shadowOf(app).nextStartedService }.count()
        val again = Robolectric.buildActivity(WifiFirmwareUpdateActivity::class.java, Intent(app, WifiFirmwareUpdateActivity::class.java)
            .putExtra(WifiFirmwareUpdateActivity.DELAYED_UPDATE_KEY, true)).setup().get()
        assertTrue("the update screen lists no relay", StartFollower.waitFor(30_000) { StartFollower.tileNamed(again, "Kettle") != null })
        MainSteps.clickText(again.window.decorView, again.getString(StringsR.string.update_now))
        runStarted(FirmwareDownloadService::class.java)
        upload.withIntent(started(FirmwareUploadService::class.java)).startCommand(0, 2)
        StartFollower.waitFor(30_000) { relay.state()["dev:version"].asString == "(47)" }
        assertEquals("(47)", relay.state()["dev:version"].asString)
        assertTrue("no notification of this run", StartFollower.waitFor(30_000) { uploaded() !== firstRun })
        assertEquals("Kettle", uploaded().extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
    }

    /** The intent of the service of [type] that the app started. */
    private fun started(type: Class<out Service>): Intent {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = null
        StartFollower.waitFor(60_000) {
            intent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return intent ?: error("no ${type.simpleName} started")
    }

    /** Runs the service of [type] that the app started, as the system does. */
    private fun runStarted(type: Class<out Service>) {
        Robolectric.buildService(type, started(type)).create().startCommand(0, 1)
    }

    private companion object {
        const val ID = "a0b1c2d3e4fa"
        const val TYPE = "wifi_relay_1_v3"
    }
}
