/*
 * Drives two settings of a signed-in user and checks what each stores. Language is a sheet
 * fragment on the settings screen, found by its tag. Appearance is a separate ChooseThemeActivity,
 * built from the intent that the settings screen started. The language is checked in both
 * LocaleRepository and the JVM's default locale. The theme is checked as both its stored name and
 * its style resource.
 */
package com.valsavo.client.settings

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.modules.settings.app.theme.ChooseThemeActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ThemeLanguageTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun languageSheetAndAppearanceScreenChangeTheApp() {
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain())

        // Language: the sheet's "Russian" row stores the choice and switches the app's locale.
        SettingsFollower.row(settings, settings.getString(StringsR.string.language)).performClick()
        // The result of the wait is ignored, so a sheet that never shows surfaces as the !! on the
        // next line failing.
        StartFollower.waitFor(15_000) { settings.supportFragmentManager.findFragmentByTag("ChooseLanguageFragment")?.view != null }
        val sheet = settings.supportFragmentManager.findFragmentByTag("ChooseLanguageFragment")!!
        // Searched under the sheet's own view, not the activity's decor, because the sheet's rows
        // are not in the activity's window.
        SettingsFollower.row(sheet.requireView(), "Русский (Russian)").performClick()
        assertEquals("ru", LocaleRepository.getLanguage())
        assertEquals("ru", Locale.getDefault().language)

        // Appearance: "Dark" stores the midnight theme, which the screens then take.
        SettingsFollower.row(settings, settings.getString(StringsR.string.appearance)).performClick()
        // Fails with an error when the appearance row started no ChooseThemeActivity.
        val theme = SettingsFollower.open(settings, ChooseThemeActivity::class.java)
        SettingsFollower.row(theme, theme.getString(StringsR.string.theme_dark)).performClick()
        val app = RuntimeEnvironment.getApplication()
        // The stored theme name and the style it maps to must both be the midnight one.
        assertEquals(ThemeRepository.MIDNIGHT_THEME, ThemeRepository.getThemeNameContext(app))
        assertEquals(ThemeR.style.Midnight_Blue, ThemeRepository.getThemeContext(app))
    }
}
