package com.valsavo.client.scenarios

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.devices.DeviceSheets
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

/** A sensor's value in a scenario condition: a number typed over the one the user selected replaces it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScenarioValueInputTest {

    @After
    fun tearDown() {
        // The dependency container is global: a later startKoin fails while one is still running,
        // so each test stops it here.
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aHumidityTypedOverTheSelectedOneReplacesIt() {
        // The first and last arguments are reused below: the sensor id keys the state pushed next,
        // and the name is the tile the waits look for.
        val (houseId, main) = DeviceSheets.rf868Main("f0a1b2c3d4e5", 0x1234, "temperat_humid_868_v2", "Nursery climate")
        // The sensor reports 23.5 °C and 45 % through its master, which notes when it heard it.
        CloudIotStandIn.setDeviceState(houseId, "f0a1b2c3d4e5", JsonObject().apply {
            addProperty("rf868:dev:tab:status[0]", "0d5c12245a")
            // Stamped in Unix seconds at the moment the test runs.
            addProperty("rf868:dev:tab:last_activity[0]", System.currentTimeMillis() / 1000)
        })
        // Waits up to 30 s for the tile's texts to contain 23.5, so the pushed state has reached
        // the screen before the editor is opened.
        StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Nursery climate")?.let { StartFollower.texts(it) }.orEmpty().any { "23.5" in it } }
        val add = main.getString(StringsR.string.add_automatization)
        MainSteps.clickText(MainSteps.openAddSheet(main, add), add)
        val editor = MainSteps.follow(main, ScenarioActivity::class.java)
        val root = editor.window.decorView
        fun tap(text: String) {
            StartFollower.waitFor(15_000) { MainSteps.viewWithText(root, text) != null }
            MainSteps.clickText(root, text)
            // The condition is never met, so the wait runs its full second and lets the next
            // screen settle before the following tap.
            StartFollower.waitFor(1_000) { false }
        }

        // The "If" block's plus, then the sensor's humidity in the hall.
        val ifHint = editor.getString(StringsR.string.if_script_label)
        StartFollower.waitFor(15_000) { MainSteps.viewWithText(root, ifHint) != null }
        var row = MainSteps.viewWithText(root, ifHint)!!
        // Climbs from the hint's text to the view that is a direct child of the list, which is the
        // whole If row holding the plus.
        while (row.parent !is RecyclerView) row = row.parent as View
        // The plus may show either of two icons; whichever is found is tapped in its middle, and
        // the !! fails the test if neither is there.
        MainSteps.tapMiddle((MainSteps.imageShowing(row, R.drawable.ic_add_circle_list_item) ?: MainSteps.imageShowing(row, R.drawable.ic_add_circle_header_item))!!)
        StartFollower.waitFor(1_000) { false }
        tap(editor.getString(StringsR.string.device_status))
        tap("Hall")
        tap("Nursery climate")
        tap(editor.getString(StringsR.string.humidity))

        // The user types 80, selects it and types 45 over it.
        val hint = editor.getString(StringsR.string.select_range_hint, 0, 100, "%")
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val field = MainSteps.views(ShadowDialog.getLatestDialog().window!!.decorView)
            .filterIsInstance<TextInputLayout>().first { it.hint?.toString() == hint }.editText!!
        field.requestFocus()
        // Text goes in through the field's input connection one character at a time, as a keyboard
        // sends it, rather than by setting the text.
        val keyboard = field.onCreateInputConnection(EditorInfo())!!
        "80".forEach { keyboard.commitText(it.toString(), 1) }
        assertEquals("80", field.text.toString())
        // With all of "80" selected, the next commit replaces the selection, so the assert below
        // expects 45 and not 8045 or 4580.
        field.setSelection(0, field.length())
        "45".forEach { keyboard.commitText(it.toString(), 1) }
        assertEquals("45", field.text.toString())
    }
}
