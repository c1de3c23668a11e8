package com.valsavo.client.settings

import android.view.View
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.modules.settings.app.payment_methods.PaymentMethodsActivity
import com.google.gson.JsonParser
import com.valsavo.standin.CloudIotStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** Cards the account holds on the server: once the app has seen them, the hub lists them and one is made the main card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class PaymentMethodsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theHeldCardsAreListedAndAnotherBecomesTheMainCard() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        store.offerPlan("standard", store.addHouse(email, "Flat")["id"].asString)
        store.addCard(email, "Visa", "411111", "1111", "12/39")
        val mir = store.addCard(email, "Mir", "220000", "5678", "01/38")["id"].asString
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain(email))
        val paymentMethods = settings.getString(StringsR.string.payment_methods)
        assertTrue(paymentMethods !in StartFollower.texts(settings.window.decorView))

        // The period step loads the account's cards; the hub behind it then shows its "Payment methods" row.
        SettingsFollower.planPeriod(settings, "Standard").finish()
        assertTrue(StartFollower.waitFor(30_000) { paymentMethods in StartFollower.texts(settings.window.decorView) })
        SettingsFollower.row(settings, paymentMethods).performClick()
        val methods = SettingsFollower.open(settings, PaymentMethodsActivity::class.java)
        val shown = { StartFollower.texts(methods.window.decorView) }
        assertTrue(shown().toString(), StartFollower.waitFor(30_000) { shown().containsAll(listOf("Visa **1111", "Mir **5678")) })

        val mirRow = SettingsFollower.row(methods, "Mir **5678")
        mirRow.performClick()
        SettingsFollower.confirm()
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        val active = {
            OkHttpClient().newCall(
                Request.Builder().url("http://127.0.0.1:$port/api/personal/v1/cards")
                    .header("Authorization", "Bearer ${IOTApi.accessToken}").build()
            ).execute().use { r -> JsonParser.parseString(r.body!!.string()).asJsonArray
                .map { it.asJsonObject }.filter { it["is_active"].asBoolean }.map { it["id"].asString } }
        }
        assertTrue(active().toString(), StartFollower.waitFor(30_000) { active() == listOf(mir) })

        // Once the list shows each answer of the server, the cards are removed (a long press, then the dialog's
        // button): removing the last one, the main card, closes the screen.
        val redrawn = { old: View -> StartFollower.waitFor(30_000) { SettingsFollower.row(methods, "Mir **5678") !== old } }
        assertTrue(redrawn(mirRow))
        val mirShown = SettingsFollower.row(methods, "Mir **5678")
        SettingsFollower.row(methods, "Visa **1111").performLongClick()
        SettingsFollower.confirm()
        assertTrue(redrawn(mirShown))
        SettingsFollower.row(methods, "Mir **5678").performLongClick()
        SettingsFollower.confirm()
        assertTrue(StartFollower.waitFor(30_000) { methods.isFinishing })
    }
}
