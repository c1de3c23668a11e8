/*
 * Gives the demo kettle the same Russian turn-on command, then inspects the reply through
 * Robolectric's TextToSpeech shadow. The reply must be spoken as "Включаю.", with parameters that
 * route it to the alarm stream.
 */
package com.valsavo.client.voice

import android.media.AudioManager
import android.speech.tts.TextToSpeech
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class VoiceReplyStreamTest {

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        stopKoin()
    }

    /** The assistant mutes the music stream when it hears nothing, so its spoken replies go to the alarm stream. */
    @Test
    fun theReplyToTurnOnTheKettleIsSpokenOnTheAlarmStream() {
        val main = StartFollower.demoMain()
        VoiceSteps.openFromWidget("ru")
        VoiceSteps.recognizer().triggerOnResults(VoiceSteps.heard("Включи " + main.getString(R.string.demo_devices_kettle)))

        // Taken after the command, from the last TextToSpeech instance created.
        val tts = Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertTrue("no reply: " + tts.spokenTextList, StartFollower.waitFor(15_000) { tts.lastSpokenText == "Включаю." })
        // A default of -1 makes a missing stream parameter fail the comparison.
        assertEquals(AudioManager.STREAM_ALARM, ShadowTextToSpeech.getLastParams()?.getInt(TextToSpeech.Engine.KEY_PARAM_STREAM, -1))
    }
}
