/*
 * Drives the SMS-alert phones of a house that starts with one phone on the CloudIotStandIn server.
 * From house settings it opens the SMS screen, then adds a number through the bottom sheet. The
 * country is chosen there with the code chooser, which must scroll under a finger drag and filter
 * by code or name. The number is then confirmed with the code the server stored. Last, the
 * original phone's row is swiped open and deleted. Each server effect is polled on
 * CloudIotStandIn, and each screen step waits for the views it needs next.
 */
package com.valsavo.client.main

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.devices.DeviceSheets
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.house.sms.SmsInformActivity
import com.valsavo.client.modules.house.sms.SmsInformBottomSheetFragment
import com.valsavo.client.ui.view.SwipeLayout
import com.valsavo.client.utils.AndroidUtils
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
import com.valsavo.client.settings.SettingsFollower
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmsPhonesTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aPhoneWithAChosenCountryAddedAndConfirmedForSmsAlertsReachesTheServerAndShows() {
        val email = "owner@example.com"
        // The owner's email ties the house to the user who signs in below.
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        // The house already sends SMS alerts to one phone, so its settings offer the SMS item.
        CloudIotStandIn.addPhone(houseId, "+79990000001")
        // Signs in as the house's owner and returns the main activity.
        val main = StartFollower.signedInMain(email)

        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val sms = settings.getString(StringsR.string.sms_notifications)
        // The settings load asynchronously, so the test waits for the SMS item's text before
        // clicking it.
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(sms) }
        MainSteps.clickText(settings.window.decorView, sms)
        // MainSteps.follow returns the SMS screen started from settings.
        val screen = MainSteps.follow(settings, SmsInformActivity::class.java)
        val phones = screen.findViewById<RecyclerView>(R.id.phoneList)
        // The seeded number must show formatted, with its country code, brackets and dashes.
        StartFollower.waitFor(15_000) { StartFollower.texts(phones).contains("+7 (999) 000-00-01") }
        Placement.check(screen.window.decorView)

        // "Add number" opens the sheet; the code field's chooser finds Belarus by its code, then the user types the number and asks for the code.
        screen.findViewById<View>(R.id.add_phone_number).performClick()
        // The sheet is found by its tag, and the wait lasts until its phone field exists.
        StartFollower.waitFor(15_000) { screen.supportFragmentManager.findFragmentByTag("SmsInformBottomSheetFragment")?.view?.findViewById<View>(R.id.etPhone) != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("SmsInformBottomSheetFragment") as SmsInformBottomSheetFragment
        // Tapping the current code text, "+7", opens the country chooser as a child fragment of
        // the sheet.
        MainSteps.clickText(sheet.requireView(), "+7")
        StartFollower.waitFor(15_000) { sheet.childFragmentManager.findFragmentByTag("CodeChooseContainerFragment")?.view != null }
        val chooser = sheet.childFragmentManager.findFragmentByTag("CodeChooseContainerFragment")!!.requireView()
        // The chooser's search box shows under the list, with its hint (the sheet's own views: the dialog's outside area lies under a full sheet).
        Placement.check(sheet.requireView())
        // Passes only when the chooser's list lays out more than three rows at once; a missing
        // list counts as zero.
        assertTrue("the chooser lists one country at a time", (chooser.findViewById<ListView?>(android.R.id.list)?.childCount ?: 0) > 3)
        // A finger drags the country list up: the list scrolls (not the sheet), and a country below its first screen shows.
        val list = chooser.findViewById<ListView>(android.R.id.list)
        // The texts laid out before the drag, used in the failure message below.
        val firstScreen = StartFollower.texts(list)
        // Countries past the last visible position are read from the adapter, since their rows
        // have no views until scrolled in.
        val belowFirstScreen = (list.lastVisiblePosition + 1 until list.count).map { (list.adapter.getItem(it) as AndroidUtils.CodeData).country }
        DeviceSheets.finger(list, 0.5f, 0.9f, 0.5f, 0.1f)
        // Passes once any visible text is a country that was below the first screen, which shows
        // that the list scrolled.
        assertTrue("the list stays at $firstScreen, now " + StartFollower.texts(list), StartFollower.texts(list).any { it in belowFirstScreen })
        // Typing "375" filters the chooser by code.
        chooser.findViewById<EditText>(R.id.search_code_country).setText("375")
        val countries = chooser.findViewById<ListView?>(android.R.id.list)
        // check throws IllegalStateException with the lazy message; the filtered list must show
        // exactly one row, "+375" and "Belarus".
        check(StartFollower.waitFor(15_000) { countries?.let(StartFollower::texts) == listOf("+375", "Belarus") }) { "chooser shows " + countries?.let(StartFollower::texts) }
        // The row is the text view's parent; position 0 and id 0 fit a list filtered down to one
        // row.
        countries!!.performItemClick(MainSteps.viewWithText(countries, "+375")!!.parent as View, 0, 0)
        // The sheet's code field must switch to the picked code.
        check(StartFollower.waitFor(15_000) { sheet.view?.findViewById<TextView>(R.id.countryCode)?.text?.toString() == "+375" }) { "code stays: " + StartFollower.texts(sheet.requireView()) }
        // A country with no number format (Tristan da Cunha, +290) takes a five-digit number; then back to Belarus.
        fun choose(search: String, code: String) {
            // Opens the chooser by tapping whatever code the sheet shows now, so this works from
            // any country.
            MainSteps.clickText(sheet.requireView(), sheet.requireView().findViewById<TextView>(R.id.countryCode).text.toString())
            check(StartFollower.waitFor(15_000) { sheet.childFragmentManager.findFragmentByTag("CodeChooseContainerFragment")?.view != null })
            val view = sheet.childFragmentManager.findFragmentByTag("CodeChooseContainerFragment")!!.requireView()
            view.findViewById<EditText>(R.id.search_code_country).setText(search)
            val found = view.findViewById<ListView>(android.R.id.list)
            // Waits for a row whose text equals the code before clicking that row.
            check(StartFollower.waitFor(15_000) { MainSteps.viewWithText(found, code) != null })
            found.performItemClick(MainSteps.viewWithText(found, code)!!.parent as View, 0, 0)
            // Returns only after the sheet shows the chosen code; each check throws if its wait
            // runs out.
            check(StartFollower.waitFor(15_000) { sheet.view?.findViewById<TextView>(R.id.countryCode)?.text?.toString() == code })
        }
        // Tristan is found by the start of its name rather than by its code.
        choose("Tristan", "+290")
        sheet.requireView().findViewById<EditText>(R.id.etPhone).setText("12345")
        assertTrue("add stays disabled for +290 12345", SettingsFollower.row(sheet.requireView(), sheet.getString(StringsR.string.add_phone_number_btn)).isEnabled)
        // Back to Belarus, which gives the "+375" prefix that the stored number is checked
        // against.
        choose("375", "+375")
        sheet.requireView().findViewById<EditText>(R.id.etPhone).setText("291234567")
        // SettingsFollower.row finds the add button by its label text.
        val add = SettingsFollower.row(sheet.requireView(), sheet.getString(StringsR.string.add_phone_number_btn))
        check(StartFollower.waitFor(15_000) { add.isEnabled }) { "add stays disabled: " + StartFollower.texts(sheet.requireView()) }
        // Sends the number; the server then stores it unconfirmed and keeps a code for it.
        add.performClick()

        // The server keeps the new phone unconfirmed and "texts" it a code; the user types the code on the next step.
        fun added() = CloudIotStandIn.phones(houseId).map { it.asJsonObject }.firstOrNull { it["phone"].asString.endsWith("291234567") }
        // The code step counts as shown only when the server holds the number and the sheet has
        // its pin field.
        check(StartFollower.waitFor(30_000) { added() != null && sheet.view?.findViewById<View>(R.id.pin) != null }) {
            "no code step: " + StartFollower.texts(sheet.requireView())
        }
        // The code typed is the last one the server stored for that exact number.
        sheet.requireView().findViewById<EditText>(R.id.pin).setText(CloudIotStandIn.store().lastCode(added()!!["phone"].asString))

        // Typing the code is enough to confirm the phone; no button is clicked.
        assertTrue(StartFollower.waitFor(30_000) { added()!!["confirmed"].asBoolean })
        // The stored number is the chosen code followed by the typed digits: "+375" + "291234567"
        // gives "+375291234567".
        assertEquals("the number is stored with the chosen country code", "+375291234567", added()!!["phone"].asString)
        assertTrue(StartFollower.texts(phones).toString(), StartFollower.waitFor(30_000) { StartFollower.texts(phones).contains("+375 29\u00A0123-45-67") })

        // The first phone's row slides open to its delete icon; confirmed, the phone leaves the server.
        val row = (0 until phones.childCount).map { phones.getChildAt(it) }.first { r -> StartFollower.texts(r).any { it.filter(Char::isDigit).endsWith("9990000001") } }
        val delete = row.findViewById<ImageView>(R.id.deleteButton)
        assertTrue("the delete button shows no icon", delete.drawable != null)
        (row as SwipeLayout).openRight()
        // The icon is clicked after the row has slid open; the next line confirms the dialog it
        // opens.
        delete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls up to 30 s until no phone on the server ends with the deleted number's digits.
        assertTrue(StartFollower.waitFor(30_000) { CloudIotStandIn.phones(houseId).none { it.asJsonObject["phone"].asString.endsWith("9990000001") } })
    }
}
