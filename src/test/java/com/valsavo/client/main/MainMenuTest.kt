package com.valsavo.client.main

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.valsavo.client.Placement
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingActivity
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.settings.app.AppSettingsActivity
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainMenuTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theMenuShowsHouseSettingsSortingAndAppSettingsAndEachOpensItsScreen() {
        val main = MainSteps.firstHouseMain("Dacha")
        // A phone's main screen: the toolbar, the house name, the page and the bottom bar each in its own place.
        Placement.check(main.window.decorView)
        val rows = listOf(
            StringsR.string.menu_settings_home to HouseSettingsActivity::class.java,
            StringsR.string.elements_order_control_title to EntitiesSortingActivity::class.java,
            StringsR.string.settings to AppSettingsActivity::class.java,
        )
        for ((word, screen) in rows) {
            val row = SettingsFollower.row(MainSteps.openMainMenu(main), main.getString(word))
            assertTrue(main.getString(word) + " has no size", row.width > 0 && row.height > 0)
            row.performClick()
            val intent = StartFollower.started(main, screen) ?: error("no " + screen.simpleName)
            val opened: Activity = Robolectric.buildActivity(screen, intent).setup().get()
            assertTrue(!opened.isFinishing)
        }

        // The toolbar's "+" opens the add sheet, each of its rows in its own place.
        MainSteps.openAddSheet(main, main.getString(StringsR.string.title_add_device))
        Placement.check((main.supportFragmentManager.findFragmentByTag("AddBottomSheetDialog") as DialogFragment).requireDialog().window!!.decorView)

        // Turned with the sheet open, the screen is made anew; the sheet closes (its tap target went with the old
        // screen), and "+" opens it again.
        val turned = MainSteps.turn(main, "w640dp-h360dp-land")
        StartFollower.waitFor(2_000) { false }
        assertTrue(turned.supportFragmentManager.findFragmentByTag("AddBottomSheetDialog") == null)
        MainSteps.openAddSheet(turned, turned.getString(StringsR.string.title_add_device))
    }
}
