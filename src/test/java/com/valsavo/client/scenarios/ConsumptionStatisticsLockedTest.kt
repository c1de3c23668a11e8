package com.valsavo.client.scenarios

import com.google.gson.JsonParser
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** A house locked to the IoT account shows no statistics without a plan: the tile sends the user to the plans. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "h1200dp")
class ConsumptionStatisticsLockedTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aLockedHouseWithoutAPlanGetsTheSubscriptionScreen() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val house = store.addHouse(email, "Flat")
        house.addProperty("iot_locked_id", "iot-flat-1")
        store.addIotDevice(house["id"].asString, JsonParser.parseString(
            """{"natural_id": "wm-1", "type": "iot_water_meter", "parameters": {"name": "Kitchen water", "kind": "cold"}}"""
        ).asJsonObject)
        val main = StartFollower.signedInMain(email)

        val tile = main.getString(StringsR.string.statistics_tile_consumption_title)
        StartFollower.waitFor(20_000) { tile in StartFollower.texts(main.window.decorView) }
        MainSteps.clickText(main.window.decorView, tile)
        assertNotNull("no subscription screen", StartFollower.started(main, SubscriptionActivity::class.java, 10_000))
        assertNull(main.supportFragmentManager.findFragmentByTag("FavoritesEditorFragment"))
    }
}
