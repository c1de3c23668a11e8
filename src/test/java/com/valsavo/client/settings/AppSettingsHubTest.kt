package com.valsavo.client.settings

import android.app.Activity
import com.valsavo.client.Placement
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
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
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain(email))
        Placement.check(settings.window.decorView)
        fun opens(text: String, screen: Class<out Activity>) {
            SettingsFollower.row(settings, text).performClick()
            assertNotNull("'$text' opened no ${screen.simpleName}", StartFollower.started(settings, screen, 15_000))
        }
        opens(email, AccountSettingsComposeActivity::class.java)
        opens(settings.getString(StringsR.string.active_sessions), ActiveSessionsActivity::class.java)
        opens(settings.getString(StringsR.string.settings_item_confidentiality), ConfidentialityActivity::class.java)
        opens(settings.getString(StringsR.string.appearance), ChooseThemeActivity::class.java)
        SettingsFollower.row(settings, settings.getString(StringsR.string.language)).performClick()
        StartFollower.waitFor(15_000) { settings.supportFragmentManager.findFragmentByTag("ChooseLanguageFragment") != null }
        assertTrue(settings.supportFragmentManager.findFragmentByTag("ChooseLanguageFragment") is ChooseLanguageFragment)
    }
}
