/*
 * Robolectric test that saying the command-list phrase to the widget-opened assistant starts voice
 * settings, and that turning off the settings' show-help switch hides the help view of the next
 * assistant opened. The switch's value must outlive the settings screen, which is destroyed before
 * the second assistant opens. tearDown puts back the default locale that openFromWidget changes,
 * and stops Koin.
 */
package com.valsavo.client.voice

import android.view.View
import android.widget.CompoundButton
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.assistant.VoiceSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
class VoiceSettingsTest {

    /**
     * Read when the test class is built, before openFromWidget changes the default, so tearDown
     * can restore it.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        stopKoin()
    }

    @Test
    fun theCommandListOpensVoiceSettingsWhoseHelpSwitchHidesTheAssistantsHelp() {
        StartFollower.demoMain()
        val assistant = VoiceSteps.openFromWidget("ru")
        assertEquals(View.VISIBLE, assistant.findViewById<View>(R.id.help_view).visibility)
        // Only a partial result arrives, with its last word still unstable, so settings must start
        // without any final result.
        VoiceSteps.recognizer().triggerOnPartialResults(VoiceSteps.heard("покажи список ", "команд"))

        val next = StartFollower.started(assistant, VoiceSettings::class.java)
        assertNotNull("the command list opened no voice settings", next)
        val controller = Robolectric.buildActivity(VoiceSettings::class.java, next).setup()
        val settings = controller.get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.help).visibility)

        // The user turns "show help" off and leaves; the next assistant opens without its help.
        (MainSteps.viewWithText(settings.window.decorView, settings.getString(StringsR.string.voice_show_help)) as CompoundButton).performClick()
        controller.pause().stop().destroy()
        assertEquals(View.GONE, VoiceSteps.openFromWidget("ru").findViewById<View>(R.id.help_view).visibility)
    }
}
