package com.valsavo.client.settings

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.standin.CloudIotStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class SubscriptionTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun plansAreOfferedAndTheAccountStaysUnpaid() {
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain())
        // The hub shows its "Subscriptions" row only for an owned house that a plan names, and the stand-in's plans
        // name none: the screen is started with the intent that row's handler builds.
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, SubscriptionActivity.newIntent(settings)).setup().get()
        val shown = { StartFollower.texts(screen.window.decorView) }
        assertTrue(shown().toString(), StartFollower.waitFor(30_000) { shown().containsAll(listOf("Standard", "Pro")) })
        assertTrue(shown().toString(), shown().any { it.contains("149") } && shown().any { it.contains("299") })
        assertTrue("a plan's row shows no arrow", MainSteps.imageShowing(SettingsFollower.row(screen, "Pro"), R.drawable.arrow_right) != null)
        // Nothing is paid: no "my subscriptions" section, and the server holds no plan for the account.
        assertFalse(shown().contains(screen.getString(R.string.subscriptions_my_title)))
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/api/personal/v1/account_service_plans")
                .header("Authorization", "Bearer ${IOTApi.accessToken}").build()
        ).execute().use { assertEquals("[]", it.body!!.string().trim()) }
    }
}
