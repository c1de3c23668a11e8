package com.valsavo.client.settings

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.main.MainSteps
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** No saved card: the plan's price leads to the card screen; the payment service declines and the account stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentCardTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aNewCardIsDeclinedAndTheAccountStaysUnpaid() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        store.offerPlan("standard", store.addHouse(email, "Flat")["id"].asString)
        val screen = SettingsFollower.planPeriod(SettingsFollower.appSettings(StartFollower.signedInMain(email)), "Standard")
        val pay = screen.findViewById<View>(R.id.btn_save)
        // The test waits until the pay button has a click listener before tapping it.
        assertTrue(StartFollower.waitFor(30_000) { pay.hasOnClickListeners() })
        // The period page's title names the plan, with no placeholder left in it.
        val title = screen.supportFragmentManager.findFragmentById(R.id.rootFr)!!.requireView().findViewById<Toolbar>(R.id.toolbar).title.toString()
        // A "%" left in the title would be an unfilled format placeholder; the assertion's message
        // shows the title.
        assertFalse(title, "%" in title)
        // One period shows the green mark, the other only its grey one; a tap on the monthly row moves the green mark there.
        val monthly = SettingsFollower.row(screen, screen.getString(StringsR.string.subscriptions_period_monthly))
        val yearly = SettingsFollower.row(screen, screen.getString(StringsR.string.subscriptions_period_yearly))
        // A row counts as marked when it holds an image showing the ic_check_state_on drawable.
        fun marked(row: View) = MainSteps.imageShowing(row, R.drawable.ic_check_state_on) != null
        // The two sides differ only when exactly one of the two period rows is marked.
        assertTrue("both or neither period marked", marked(monthly) != marked(yearly))
        monthly.performClick()
        assertTrue("the monthly period is not marked alone", StartFollower.waitFor(10_000) { marked(monthly) && !marked(yearly) })
        Placement.check(screen.window.decorView)
        pay.performClick()
        // With no saved card, paying replaces the rootFr fragment with the one tagged
        // PaymentCardFragment.
        assertTrue(StartFollower.waitFor(30_000) { screen.supportFragmentManager.findFragmentById(R.id.rootFr)?.tag == "PaymentCardFragment" })

        val card = screen.supportFragmentManager.findFragmentById(R.id.rootFr)!!
        card.requireView().findViewById<EditText>(R.id.edit_number).setText("4111111111111111")
        card.requireView().findViewById<EditText>(R.id.edit_card_exp).setText("1239")
        card.requireView().findViewById<EditText>(R.id.edit_card_cvv).setText("123")
        card.requireView().findViewById<EditText>(R.id.edit_email).setText(email)
        val save = card.requireView().findViewById<View>(R.id.btn_save)
        // Save must be enabled once number, expiry, CVV and email are all filled in.
        assertTrue(save.isEnabled)
        save.performClick()

        val declined = screen.getString(StringsR.string.subscriptions_fail_payment_descr_try_again_later)
        // The result dialog is looked up among the card fragment's child fragments; shown stays an
        // empty list until the dialog and its window exist.
        val ending = { card.childFragmentManager.findFragmentByTag("FinishPaymentFragment") as DialogFragment? }
        val shown = { ending()?.dialog?.window?.decorView?.let { StartFollower.texts(it) } ?: emptyList() }
        assertTrue(shown().toString(), StartFollower.waitFor(30_000) { declined in shown() })
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        for (path in listOf("account_service_plans", "cards")) {
            OkHttpClient().newCall(
                Request.Builder().url("http://127.0.0.1:$port/api/personal/v1/$path")
                    .header("Authorization", "Bearer ${IOTApi.accessToken}").build()
            ).execute().use { assertEquals(path, "[]", it.body!!.string().trim()) }
        }
    }
}
