package com.valsavo.client.main

import android.view.View
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditActivity
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HideDeviceTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aDeviceMarkedHiddenInHouseSettingsLeavesTheDashboard() {
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            // The two natural ids differ only in their last digit, and both relays share the
            // Kitchen room.
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f5", "Kettle", "Kitchen")
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f6", "Lamp", "Kitchen")
        }
        // Both tiles must be shown first, so that Kettle's later absence comes from the hide and
        // not from a slow load.
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Kettle") != null && StartFollower.tileNamed(main, "Lamp") != null })

        // Main menu -> house settings -> "Hidden" opens the edit screen on its hidden lists.
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val hidden = settings.getString(StringsR.string.hidden)
        // The wait's result is ignored; clickText on the next line depends on the row having
        // appeared.
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(hidden) }
        MainSteps.clickText(settings.window.decorView, hidden)
        val edit = MainSteps.follow(settings, EntitiesEditActivity::class.java)
        MainSteps.tapInEntitiesEdit(edit, "Kettle")

        // single() throws if the server holds no device named Kettle, or more than one; that
        // device's hidden field must read true.
        assertTrue(StartFollower.waitFor(30_000) { MainSteps.serverDevices(house).single { it["name"].asString == "Kettle" }["hidden"].asBoolean })
        Placement.check(edit.window.decorView)
        // The screens are closed from the top down: first the edit screen, then the settings it
        // was opened from.
        edit.finish()
        settings.finish()
        // Kettle's tile must disappear within 30 s; on failure, the message carries the main
        // screen's texts.
        assertTrue(StartFollower.texts(main.window.decorView).toString(), StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Kettle") == null })
        // This is checked straight after with no wait: Lamp must still be on the dashboard.
        assertTrue(StartFollower.tileNamed(main, "Lamp") != null)
    }
}
