package com.valsavo.client.settings

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.yoosee.AccountPersist
import com.valsavo.client.modules.cameras.yoosee.entity.Account
import com.valsavo.client.modules.dev.settings.DevelopersSettings
import com.valsavo.client.ui.AppAboutItem
import com.valsavo.standin.CloudIotStandIn
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/**
 * Runs on a simulated 360 by 640 dp screen with native graphics, so views are measured and drawn
 * by the real Android graphics code instead of stubs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeveloperSettingsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun versionTapsOpenDeveloperSettingsWhoseWifiLogSwitchTellsTheDevices() {
        // Set only inside the callback below, to the id of the house it seeds; the server lookup
        // in the Wi-Fi step reads whatever id that callback received.
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f5", "Kettle", "Kitchen")
        }
        // The relay's tile must appear on the main screen before the settings are opened from it;
        // 30 000 ms is the limit given to waitFor.
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Kettle") != null })
        val settings = SettingsFollower.appSettings(main)

        // Five quick taps on the app version open the developer settings.
        val version = MainSteps.views(SettingsFollower.decor(settings)).filterIsInstance<AppAboutItem>().single()
        repeat(5) { version.performClick() }
        val developer = SettingsFollower.open(settings, DevelopersSettings::class.java)
        Placement.check(developer.window.decorView)

        // The Wi-Fi logs switch tells every Wi-Fi device of the house the log server typed above it.
        developer.findViewById<EditText>(R.id.et_wifi_logs).setText("127.0.0.1")
        (MainSteps.viewWithText(developer.window.decorView, developer.getString(StringsR.string.developer_wifi_logs_send)) as CompoundButton).performClick()
        assertTrue(StartFollower.waitFor(30_000) {
            // single() fails unless the house holds exactly one device on the server, which is the
            // relay seeded above.
            MainSteps.serverDevices(house).single().getAsJsonObject("state")["logs:remoteHost"]?.asString == "127.0.0.1"
        })

        // With a camera account saved, a cleared port and a new server, "save camera account" leaves the account as it was.
        AccountPersist.getInstance().setActiveAccount(settings, Account().apply { three_number = "0517401"; server = "smtp.example.com"; port = 25 })
        // Advances the main looper two seconds and runs what was queued in that time, before the
        // second burst of five taps on the same version item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        repeat(5) { version.performClick() }
        // The fields below are found by the saved values "25" and the server name, so this fresh
        // screen must show the account saved just above.
        val again = SettingsFollower.open(settings, DevelopersSettings::class.java).window.decorView
        (MainSteps.viewWithText(again, "25") as EditText).setText("")
        (MainSteps.viewWithText(again, "smtp.example.com") as EditText).setText("smtp2.example.com")
        MainSteps.viewWithText(again, developer.getString(StringsR.string.developer_save_camera_account))!!.performClick()
        assertEquals("smtp.example.com", AccountPersist.getInstance().getActiveAccountInfo(settings).server)
    }
}
