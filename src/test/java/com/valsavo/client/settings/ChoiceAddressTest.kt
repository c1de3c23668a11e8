/*
 * Seeds CloudIotStandIn with three houses for one user, each offered the standard plan, two of
 * them named Flat. It then opens Subscriptions from App settings. The plan's address screen must
 * list the names, and the house picked there must reach the period fragment's arguments under
 * HouseIdV5. Going back and picking the second Flat checks that the choice is handed on by house
 * id, since the two rows share a name.
 */
package com.valsavo.client.settings

import android.widget.TextView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

/** A plan offered for three owned houses, two of one name: the address screen lists them and hands the chosen one on to the period. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ChoiceAddressTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theChosenAddressGoesOnToThePeriod() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        // addHouse returns the new house as JSON; its id is kept to compare with what the screen
        // hands on.
        val flat = store.addHouse(email, "Flat")["id"].asString
        val dacha = store.addHouse(email, "Dacha")["id"].asString
        store.offerPlan("standard", flat)
        store.offerPlan("standard", dacha)
        // The second Flat is added after the others, and the last check expects it to be the later
        // of the two Flat rows.
        val secondFlat = store.addHouse(email, "Flat")["id"].asString
        store.offerPlan("standard", secondFlat)
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain(email))
        val subscriptions = settings.getString(StringsR.string.subscriptions)
        // The hub is polled for the Subscriptions text before its row is clicked.
        assertTrue(StartFollower.waitFor(30_000) { subscriptions in StartFollower.texts(settings.window.decorView) })
        SettingsFollower.row(settings, subscriptions).performClick()

        val screen = MainSteps.follow(settings, SubscriptionActivity::class.java)
        val shown = { StartFollower.texts(screen.window.decorView) }
        assertTrue(StartFollower.waitFor(30_000) { "Standard" in shown() })
        MainSteps.clickText(screen.window.decorView, "Standard")
        // Only the two distinct names are checked here; the duplicate count is checked after going
        // back.
        assertTrue(StartFollower.waitFor(30_000) { shown().containsAll(listOf("Flat", "Dacha")) })

        MainSteps.clickText(screen.window.decorView, "Dacha")
        MainSteps.clickText(screen.window.decorView, screen.getString(StringsR.string.start_next))
        // The fragment in rootFr is told apart by its tag; the wait ends once the period step has
        // replaced the address step.
        StartFollower.waitFor(30_000) { screen.supportFragmentManager.findFragmentById(R.id.rootFr)?.tag == "ChoicePeriodFragment" }
        val period = screen.supportFragmentManager.findFragmentById(R.id.rootFr)
        assertEquals("ChoicePeriodFragment", period?.tag)
        // Picking Dacha must hand on exactly the id that addHouse returned for Dacha.
        assertEquals(dacha, period!!.requireArguments().getString("HouseIdV5"))

        // Back on the addresses, the second of the two houses named "Flat" is the one handed on.
        screen.onBackPressedDispatcher.onBackPressed()
        // Both Flat rows must be back before the last one is picked.
        assertTrue(StartFollower.waitFor(30_000) { shown().count { it == "Flat" } == 2 })
        // The last TextView reading Flat in view order is taken, and its row is clicked; the
        // assert below expects it to be secondFlat.
        SettingsFollower.row(MainSteps.views(screen.window.decorView).filterIsInstance<TextView>().last { it.text.toString() == "Flat" }).performClick()
        MainSteps.clickText(screen.window.decorView, screen.getString(StringsR.string.start_next))
        StartFollower.waitFor(30_000) { screen.supportFragmentManager.findFragmentById(R.id.rootFr)?.tag == "ChoicePeriodFragment" }
        assertEquals(secondFlat, screen.supportFragmentManager.findFragmentById(R.id.rootFr)?.arguments?.getString("HouseIdV5"))
    }
}
