package com.valsavo.client.settings

import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** A feature closed without a plan opens the paywall: the owner sees what a plan gives and goes on to choose one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "h1200dp")
class PayWallTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theOwnerSeesThePaywallAndItsTariffButtonOpensThePlans() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val house = store.addHouse(email, "Flat")
        house.addProperty("iot_locked_id", "iot-flat-1")
        store.addIotDevice(house["id"].asString, JsonParser.parseString(
            """{"natural_id": "wm-1", "type": "iot_water_meter", "parameters": {"name": "Kitchen water", "kind": "cold"}}"""
        ).asJsonObject)
        val main = StartFollower.signedInMain(email)
        val tile = main.getString(StringsR.string.statistics_tile_consumption_title)
        // The tile's title must be on screen before clickText can find it by its text.
        StartFollower.waitFor(40_000) { tile in StartFollower.texts(main.window.decorView) }
        MainSteps.clickText(main.window.decorView, tile)

        // A locked house without a plan gets the paywall instead of its consumption statistics.
        val paywall = MainSteps.follow(main, SubscriptionActivity::class.java)
        // The tile's tap must not also open the favourites editor on the main screen.
        assertNull(main.supportFragmentManager.findFragmentByTag("FavoritesEditorFragment"))
        val shown = { StartFollower.texts(paywall.window.decorView) }
        val selectTariff = paywall.getString(StringsR.string.select_tariff)
        // On failure, the message lists every text shown on the paywall at that moment.
        assertTrue(shown().toString(), StartFollower.waitFor(30_000) { selectTariff in shown() })
        assertTrue(shown().toString(), shown().containsAll(listOf(
            paywall.getString(StringsR.string.get_full_access_title),
            paywall.getString(StringsR.string.subscriptions_face_recognition),
            paywall.getString(StringsR.string.subscriptions_face_recognition_details),
        )))

        MainSteps.clickText(paywall.window.decorView, selectTariff)
        assertTrue(shown().toString(), StartFollower.waitFor(30_000) {
            // The plan list counts as open once the rootFr container holds the fragment tagged
            // SubscriptionFragment and both plan names are shown.
            paywall.supportFragmentManager.findFragmentById(R.id.rootFr)?.tag == "SubscriptionFragment" &&
                shown().containsAll(listOf("Standard", "Pro"))
        })
    }
}
