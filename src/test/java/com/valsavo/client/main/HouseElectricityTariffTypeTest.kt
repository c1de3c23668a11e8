package com.valsavo.client.main

import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.client.ui.ComplexItem
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

/**
 * The house settings' electricity tariffs open in a sheet; on a phone, each of a house's manual zones is edited by
 * finger, and two edited zones keep their own prices, on screen and on the server; a heat price set there reaches
 * the server too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseElectricityTariffTypeTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun twoManualZonesEditedOneAfterTheOtherKeepTheirOwnPrices() {
        val email = "owner@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        CloudIotStandIn.addDevice(houseId, MainSteps.relay("relay-1", "Lamp", "Hall", on = true))
        // The heat meter goes in as a raw device record, unlike the relay, which MainSteps.relay
        // builds.
        store.addIotDevice(houseId, JsonParser.parseString(
            """{"natural_id": "hm-1", "type": "iot_heat_meter", "created_at": "2026-01-01T00:00:00Z", "updated_at": "2026-01-01T00:00:00Z",
               "state": {"status": "online"}, "parameters": {"name": "Heat meter"}}"""
        ).asJsonObject)
        // There are three zones: 1.0 from 0:00, 2.0 from 8:00 and 3.0 from 16:00. The test edits
        // zones 1 and 3 and leaves zone 2 at 2.0.
        store.putTariffs(houseId, "electricity", JsonParser.parseString(
            """{"type": "electricity_custom", "electricity_tariffs": [{"start": "0:00", "price": 1.0}, {"start": "8:00", "price": 2.0}, {"start": "16:00", "price": 3.0}]}"""
        ))
        val main = StartFollower.signedInMain(email)
        // This is not asserted; if Lamp never shows, the later steps fail instead.
        StartFollower.waitFor(40_000) { "Lamp" in StartFollower.texts(main.window.decorView) }

        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val electricity = settings.getString(StringsR.string.tariffs_еlectricity)
        StartFollower.waitFor(30_000) { electricity in StartFollower.texts(settings.window.decorView) }
        MainSteps.clickText(settings.window.decorView, electricity)

        // The sheet is looked up again on each call. Before the fragment is added, or after it is
        // dismissed, findFragmentByTag gives null, and so does this function.
        fun sheet() = settings.supportFragmentManager.findFragmentByTag("TariffSettingsFragment")?.view
        val zone = settings.getString(StringsR.string.timezone_rate)
        // The label for zone 3 appearing is taken as the sign that the sheet has listed its zones.
        assertTrue(StartFollower.waitFor(30_000) { sheet()?.let { "$zone 3" in StartFollower.texts(it) } == true })
        // Each zone's start time is named.
        val start = settings.getString(StringsR.string.tariffs_title_start)
        // There must be exactly 3 start labels, one per seeded zone; on failure, the message lists
        // the sheet's texts.
        assertEquals(StartFollower.texts(sheet()!!).toString(), 3, StartFollower.texts(sheet()!!).count { it == start })

        // A zone's row, tapped by finger once scrolled to: its price, then its start time's OK.
        fun edit(number: Int, price: String) {
            // The row is found by its label, which is the zone string followed by the number, for
            // example "$zone 1" for the first zone.
            val row = MainSteps.viewWithText(sheet()!!, "$zone $number")!!
            // This asks the scrolling parents to bring a rectangle four rows tall, starting at the
            // row's top, into view; passing true makes the scroll immediate rather than animated.
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height * 4), true)
            // A half-second pause lets the scroll settle before the tap lands at the row's
            // position.
            StartFollower.waitFor(500) { false }
            MainSteps.tapMiddle(row)
            // The tap opens an AlertDialog, and the test takes it as the most recent dialog.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.dialog_editText)!!.setText(price)
            // Confirming the price is the step that brings up the start-time picker.
            MainSteps.tapMiddle(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            var picker: MaterialTimePicker? = null
            assertTrue("no start time picker", StartFollower.waitFor(15_000) {
                // The picker is searched for again on each poll and only counts once its dialog is
                // showing.
                picker = timePicker(settings.supportFragmentManager); picker?.dialog?.isShowing == true
            })
            // This looks up the Material library's own id for the OK button inside the picker
            // dialog's window; the time is left unchanged.
            val ok = picker!!.dialog!!.window!!.decorView.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)
            MainSteps.tapMiddle(ok)
            // The test waits for the picker to close before the next edit starts.
            StartFollower.waitFor(15_000) { picker!!.dialog?.isShowing != true }
        }
        edit(1, "5.0")
        // Zone 3 is edited after zone 1, so a second edit that overwrote the first zone would show
        // up in the sorted prices.
        edit(3, "1.75")

        // Expected values, sorted: zone 1's 1.0 became 5.0 and zone 3's 3.0 became 1.75, while
        // zone 2 kept 2.0, which gives 1.75, 2.0, 5.0.
        fun prices() = store.tariffs(houseId, "electricity")!!.asJsonObject
            .getAsJsonArray("electricity_tariffs").map { it.asJsonObject["price"].asDouble }
        // Both edited zones start at the picker's time, so the server may hold them in either order.
        StartFollower.waitFor(40_000) { prices().sorted() == listOf(1.75, 2.0, 5.0) }
        // The wait above ignores its result; this assertion is what fails, printing the store's
        // electricity tariffs.
        assertEquals(store.tariffs(houseId, "electricity").toString(), listOf(1.75, 2.0, 5.0), prices().sorted())
        val texts = StartFollower.texts(sheet()!!)
        // The sheet must show all three prices, matching the texts it lists.
        assertTrue(texts.toString(), texts.containsAll(listOf("5.0", "2.0", "1.75")))

        // The heat tariff, opened next, sends its first price set to the server.
        (settings.supportFragmentManager.findFragmentByTag("TariffSettingsFragment") as DialogFragment).dismiss()
        // The heat energy row opens a fragment under the same tag, so sheet() now returns that
        // fragment's view.
        MainSteps.clickText(settings.window.decorView, settings.getString(StringsR.string.tariffs_heat_energy))
        val heatCost = settings.getString(StringsR.string.title_heat_cost)
        // runCatching absorbs any throw from SettingsFollower.row while the heat cost row is
        // missing; the wait ends once the row is a ComplexItem.
        assertTrue(StartFollower.waitFor(30_000) { sheet()?.let { runCatching { SettingsFollower.row(it, heatCost) }.getOrNull() } is ComplexItem })
        MainSteps.tapMiddle(SettingsFollower.row(sheet()!!, heatCost))
        // The price dialog for heat uses the same edit-text id as the electricity dialogs.
        val priceDialog = ShadowDialog.getLatestDialog() as AlertDialog
        priceDialog.findViewById<EditText>(R.id.dialog_editText)!!.setText("3.5")
        MainSteps.tapMiddle(priceDialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue("the server keeps ${store.tariffs(houseId, "heat")}",
            StartFollower.waitFor(30_000) { store.tariffs(houseId, "heat")?.asJsonObject?.get("price")?.asDouble == 3.5 })
    }

    /**
     * This is a depth-first search. Each fragment is either the picker itself or is searched
     * through its child fragment manager; the first hit wins, and the result is null if none is
     * found.
     */
    private fun timePicker(manager: FragmentManager): MaterialTimePicker? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? MaterialTimePicker ?: timePicker(f.childFragmentManager)
    }
}
