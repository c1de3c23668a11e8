package com.valsavo.client.settings

import android.view.View
import androidx.fragment.app.DialogFragment
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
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

/** A card the server holds: the plan's price offers it (or another card); paying with it is refused and the account stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class SavedCardPaymentTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theHeldCardIsOfferedAndItsPaymentIsRefused() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        store.offerPlan("standard", store.addHouse(email, "Flat")["id"].asString)
        store.addCard(email, "Visa", "411111", "1111", "12/39")
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain(email))
        val screen = SettingsFollower.planPeriod(settings, "Standard")
        // The hub behind shows "Payment methods" once the period step has the account's cards.
        val paymentMethods = settings.getString(StringsR.string.payment_methods)
        assertTrue(StartFollower.waitFor(30_000) { paymentMethods in StartFollower.texts(settings.window.decorView) })
        // This is the period step's pay button; the next page has its own btn_save, tapped further
        // down.
        screen.findViewById<View>(R.id.btn_save).performClick()
        val shown = { StartFollower.texts(screen.window.decorView) }
        val otherCard = screen.getString(StringsR.string.subscriptions_pay_other_card)
        // With a card on the server, the next page must list that card and the other-card option
        // instead of the card form.
        assertTrue(StartFollower.waitFor(30_000) { shown().containsAll(listOf("Visa **1111", otherCard)) })

        val methods = screen.supportFragmentManager.findFragmentById(R.id.rootFr)!!
        // The rootFr container must now hold the fragment tagged PaymentMethodFragment.
        assertEquals("PaymentMethodFragment", methods.tag)
        methods.requireView().findViewById<View>(R.id.btn_save).performClick()
        val refused = screen.getString(StringsR.string.subscriptions_fail_payment_descr_try_again_later)
        val ending = { methods.childFragmentManager.findFragmentByTag("FinishPaymentFragment") as DialogFragment? }
        // Stays an empty list until the result dialog, found among the payment fragment's child
        // fragments, has a window.
        val result = { ending()?.dialog?.window?.decorView?.let { StartFollower.texts(it) } ?: emptyList() }
        assertTrue(StartFollower.waitFor(30_000) { refused in result() })
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/api/personal/v1/account_service_plans")
                .header("Authorization", "Bearer ${IOTApi.accessToken}").build()
        ).execute().use { assertEquals("[]", it.body!!.string().trim()) }
    }
}
