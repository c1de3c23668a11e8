package com.valsavo.client.scenarios

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.scenarios.ui.scenario_details.ScenarioDetailsViewBottomSheet
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/**
 * A scenario whose condition is an RF-868 smoke sensor reporting no smoke: its details read "no smoke".
 * (Its own class: SignInTestApplication starts WorkManager and the stand-in once per class, as ScenarioEditTest does.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScenarioSmokeConditionTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aNoSmokeConditionReadsAsNoSmokeInTheScenarioDetails() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        // Made on the user's other phone: while the hall smoke sensor (heard by the hall relay) reports no smoke, the relay turns on.
        CloudIotStandIn.addDevice(houseId, JsonParser.parseString("""{"natural_id":"r100","class":"wifi","type":"wifi_relay_1_esp32_v4",
            "name":"Hall relay","room":"Hall","online":true,"state":{"relay:on[0]":false,"rf868:dev:tab:dev_id[0]":4660}}""").asJsonObject)
        CloudIotStandIn.addDevice(houseId, JsonParser.parseString("""{"natural_id":"4660","class":"868","type":"smoke_868_v2",
            "name":"Hall smoke","room":"Hall","online":true}""").asJsonObject)
        store.addScript(houseId, JsonParser.parseString("""{"kind":"cloud","junction":"and","name":"Fresh air","icon":"scenario_default",
            "conditions":[{"type":"rf.868","rf_id":4660,"value":"smoke.st","eq":"false","check_mode":"equal"}],
            "actions":[{"type":"switch","device":"r100","action":"on"}]}""").asJsonObject)
        // The app saves a smoke condition as two entries of the sensor, its state "smoke.st" and its change "smoke.ch".
        store.addScript(houseId, JsonParser.parseString("""{"kind":"cloud","junction":"and","name":"Smoke alarm","icon":"scenario_default",
            "conditions":[{"type":"rf.868","rf_id":4660,"value":"smoke.st","eq":"true","check_mode":"equal"},
                {"type":"rf.868","rf_id":4660,"value":"smoke.ch","eq":"true","check_mode":"equal"}],
            "actions":[{"type":"switch","device":"r100","action":"on"}]}""").asJsonObject)
        val main = StartFollower.signedInMain(email)

        main.binding.smartHomeMainBottomSheet!!.navView.findViewById<View>(R.id.navigation_scenarios).performClick()
        StartFollower.waitFor(40_000) {
            main.findViewById<RecyclerView>(R.id.scenarios)?.let { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            StartFollower.tileNamed(main, "Fresh air") != null
        }
        StartFollower.tileNamed(main, "Fresh air")!!.performLongClick()
        fun shown() = (main.supportFragmentManager.findFragmentByTag("ScenarioDetailsViewBottomSheet") as? ScenarioDetailsViewBottomSheet)
            ?.dialog?.window?.decorView?.let { StartFollower.texts(it) }.orEmpty()
        val noSmoke = main.getString(StringsR.string.condition_no_smoke)
        val smoke = main.getString(StringsR.string.smoke_sensor_on)
        StartFollower.waitFor(30_000) { shown().any { noSmoke in it || smoke in it } }
        // The sensor's row reads "no smoke", not the smoke alarm's words.
        val texts = shown()
        assertTrue(texts.toString(), texts.any { "Hall smoke" in it } && texts.any { noSmoke in it })
        assertTrue(texts.toString(), texts.none { smoke in it })

        // The two-entry scenario reads as one smoke row of the sensor.
        (main.supportFragmentManager.findFragmentByTag("ScenarioDetailsViewBottomSheet") as ScenarioDetailsViewBottomSheet).dismiss()
        StartFollower.waitFor(5_000) { main.supportFragmentManager.findFragmentByTag("ScenarioDetailsViewBottomSheet") == null }
        StartFollower.waitFor(40_000) {
            main.findViewById<RecyclerView>(R.id.scenarios)?.let { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            StartFollower.tileNamed(main, "Smoke alarm") != null
        }
        StartFollower.tileNamed(main, "Smoke alarm")!!.performLongClick()
        StartFollower.waitFor(30_000) { shown().any { smoke in it } }
        val alarm = shown()
        val unknown = main.getString(StringsR.string.scenario_unknown_state)
        assertTrue(alarm.toString(), alarm.count { "Hall smoke" in it } == 1 && alarm.any { smoke in it } && alarm.none { unknown in it })
    }
}
