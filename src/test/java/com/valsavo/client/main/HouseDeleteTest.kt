package com.valsavo.client.main

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.AddHouseActivity
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseDeleteTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun deletingTheOnlyHouseMarksItDeletedAndAsksForANewOne() {
        val main = MainSteps.firstHouseMain("Dacha")
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val delete = settings.getString(StringsR.string.home_setting_del)
        // The wait is not asserted; if the delete row never shows, the click below is where the
        // test breaks.
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(delete) }
        // The layout is checked while the settings screen is still uncovered, before the dialog
        // opens over it.
        Placement.check(settings.window.decorView)

        MainSteps.clickText(settings.window.decorView, delete)
        // The test waits until the latest dialog is an AlertDialog, so the cast on the next line
        // has one to work with.
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The house stays in the server's list. single() requires exactly one entry there, and the
        // deletion shows up as deleted_at changing from JSON null to a value.
        assertTrue(StartFollower.waitFor(30_000) {
            MainSteps.serverHouses().single().asJsonObject["deleted_at"].let { !it.isJsonNull }
        })
        // With no house left the app asks for a new one.
        assertNotNull(StartFollower.started(main, AddHouseActivity::class.java, 10_000) ?: StartFollower.started(settings, AddHouseActivity::class.java, 1_000))
    }
}
