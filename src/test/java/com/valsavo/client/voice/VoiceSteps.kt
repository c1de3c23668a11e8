package com.valsavo.client.voice

import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import com.valsavo.client.modules.home_widgets.AssistentWidgetProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.util.Locale

/** Steps of the voice-assistant jobs. */
object VoiceSteps {

    /**
     * The phone (its language [language]) has a speech recognition service; the user taps the assistant widget's
     * button and the assistant screen it starts opens.
     */
    fun openFromWidget(language: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        Locale.setDefault(Locale(language))
        val service = ComponentName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.serviceapi.GoogleRecognitionService")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(app).checkActivities(true) // as Android does: a screen the manifest does not declare fails to start
        AssistentWidgetProvider.getVoiceIntent(app).send()
        val intent = shadowOf(app).nextStartedActivity ?: error("the widget started nothing")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** What the recognizer hands the app for [phrase]: its hypotheses under RESULTS_RECOGNITION (and, while listening, the unstable tail). */
    fun heard(phrase: String, unstable: String? = null) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase))
        if (unstable != null) putStringArrayList("android.speech.extra.UNSTABLE_TEXT", arrayListOf(unstable))
    }

    fun recognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
}
