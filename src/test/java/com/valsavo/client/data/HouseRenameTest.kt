package com.valsavo.client.data

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class HouseRenameTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun renamingTheHouseInSettingsReachesTheServerAndComesBack() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        val main = StartFollower.signedInMain(email)

        // The main screen's menu opens the house settings.
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)

        // The user taps the name item and saves a new name in its dialog.
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(settings.getString(R.string.home_setting_name_header)) }
        MainSteps.clickText(settings.window.decorView, settings.getString(R.string.home_setting_name_header))
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_editText)!!.setText("Summer house")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server keeps the new name; the app's next download of the houses (as on a network change) brings back
        // the server's record of the house, and would put the old name back had the rename not reached the server.
        assertTrue(StartFollower.waitFor(30_000) { CloudIotStandIn.house(houseId)["name"].asString == "Summer house" })
        val download = GlobalContext.get().get<HousesDownloader>().syncHouses()
        assertTrue(StartFollower.waitFor(15_000) { download.isCompleted })
        val houseManager = GlobalContext.get().get<HouseManager>()
        val local = runBlocking { houseManager.getHouseByIdV5(houseId) }!!
        assertEquals(CloudIotStandIn.house(houseId)["updated_at"].asString, local.updated_at)
        assertEquals("Summer house", runBlocking { houseManager.getActiveHouse() }!!.name)
        assertTrue(StartFollower.texts(settings.window.decorView).contains("Summer house"))
    }
}
