/*
 * Checks the App settings hub on a phone, then on a landscape tablet. On the phone it asserts that
 * four single-line rows are not clipped and runs Placement.check on the window. It then taps each
 * row and expects that row's activity to start within 15 s; Language instead shows a fragment,
 * found by tag. The same controller is then turned to tablet qualifiers. There settings open from
 * the settings icon and its popup menu, each tapped in its middle, and the Appearance row must lie
 * inside the window before it is tapped.
 */
package com.valsavo.client.settings

import android.app.Activity
import android.widget.TextView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.AppSettingsActivity
import com.valsavo.client.modules.settings.app.ChooseLanguageFragment
import com.valsavo.client.modules.settings.app.account.compose.AccountSettingsComposeActivity
import com.valsavo.client.modules.settings.app.confidentiality.ConfidentialityActivity
import com.valsavo.client.modules.settings.app.sessions.ActiveSessionsActivity
import com.valsavo.client.modules.settings.app.theme.ChooseThemeActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSettingsHubTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun hubRowsOpenTheirSections() {
        val email = "user@example.com"
        val controller = StartFollower.signedInMainController(email)
        // The controller is kept, not only its activity, because MainSteps.turn below needs it to
        // remake the screen with new qualifiers.
        val settings = SettingsFollower.appSettings(controller.get())
        // The single-line rows show their words whole within the rows' fixed height.
        for (row in listOf(StringsR.string.active_sessions, StringsR.string.settings_item_confidentiality, StringsR.string.language, StringsR.string.appearance)) {
            val word = MainSteps.viewWithText(settings.window.decorView, settings.getString(row)) as TextView
            // A text layout taller than its view means lines are cut, and zero height would pass
            // that check, so the height must also be positive; a 40 px view holding a 44 px layout
            // fails.
            assertTrue("'${word.text}' is cut to ${word.height} px", word.height > 0 && word.height >= word.layout.height)
        }
        Placement.check(settings.window.decorView)
        // Each row is tapped on the same hub screen, and its screen is looked for within 15 s.
        fun opens(text: String, screen: Class<out Activity>) {
            SettingsFollower.row(settings, text).performClick()
            assertNotNull("'$text' opened no ${screen.simpleName}", StartFollower.started(settings, screen, 15_000))
        }
        // The account row is labelled with the signed-in email rather than a fixed string.
        opens(email, AccountSettingsComposeActivity::class.java)
        opens(settings.getString(StringsR.string.active_sessions), ActiveSessionsActivity::class.java)
        opens(settings.getString(StringsR.string.settings_item_confidentiality), ConfidentialityActivity::class.java)
        opens(settings.getString(StringsR.string.appearance), ChooseThemeActivity::class.java)
        // Language shows a fragment within the hub instead of starting an activity, so it is found
        // by its tag.
        SettingsFollower.row(settings, settings.getString(StringsR.string.language)).performClick()
        StartFollower.waitFor(15_000) { settings.supportFragmentManager.findFragmentByTag("ChooseLanguageFragment") != null }
        assertTrue(settings.supportFragmentManager.findFragmentByTag("ChooseLanguageFragment") is ChooseLanguageFragment)

        // On a 1280x800 tablet, App settings opens from the settings button (by its icon) and its menu's "Settings", each
        // by a finger, as a window as high as its content: the rows lie within it, and a finger on Appearance opens the themes.
        val main = MainSteps.turn(controller, "sw800dp-w1280dp-h800dp-land")
        val settingsButton = MainSteps.imageShowing(main.window.decorView, R.drawable.ic_new_design_settings)!!
        StartFollower.waitFor(15_000) { settingsButton.hasOnClickListeners() } // the screen made anew sets it a moment after it shows
        MainSteps.tapMiddle(settingsButton)
        // The menu lives in a popup window, whose content view is searched for the Settings row.
        MainSteps.tapMiddle(SettingsFollower.row(main.popupWindow!!.contentView, main.getString(StringsR.string.settings)))
        val tabletSettings = MainSteps.follow(main, AppSettingsActivity::class.java)
        val appearance = MainSteps.viewWithText(tabletSettings.window.decorView, tabletSettings.getString(StringsR.string.appearance))!!
        // Index 1 is the row's y in window coordinates; with its height it must fit between 0 and
        // the decor's height, so a 56 px row at 700 fits an 800 px window because 756 is at most
        // 800.
        val top = IntArray(2).also { appearance.getLocationInWindow(it) }[1]
        assertTrue("Appearance (${appearance.height} px at $top) lies outside the ${tabletSettings.window.decorView.height} px window",
            appearance.height > 0 && top >= 0 && top + appearance.height <= tabletSettings.window.decorView.height)
        MainSteps.tapMiddle(appearance)
        assertNotNull("Appearance opened no ChooseThemeActivity", StartFollower.started(tabletSettings, ChooseThemeActivity::class.java, 15_000))
    }
}
