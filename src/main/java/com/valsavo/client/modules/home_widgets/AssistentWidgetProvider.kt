/*
 * Home screen widget whose voice button opens a speech recognition activity chosen by the device
 * language; onUpdate redraws every widget id with the PendingIntent that the companion's
 * getVoiceIntent builds.
 */
package com.valsavo.client.modules.home_widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.valsavo.client.R
import com.valsavo.client.modules.settings.app.assistant.voice.VoiceRecognizeEN
import com.valsavo.client.modules.settings.app.assistant.voice.VoiceRecognizeRU
import java.util.Locale

class AssistentWidgetProvider: AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // A fresh RemoteViews for each id, because updateAppWidget replaces the whole layout,
            // so the click handler and icon are both set every time.
            val widgetView: RemoteViews = RemoteViews(context.packageName, R.layout.widget_searchvoice)
            widgetView.setOnClickPendingIntent(R.id.btn_voice, getVoiceIntent(context))
            widgetView.setImageViewResource(R.id.btn_voice, R.drawable.ic_widget_voice)
            appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    }

    companion object {
        fun getVoiceIntent(context: Context?): PendingIntent {
            val intent: Intent
            // Only the "ru" language picks VoiceRecognizeRU; any other, e.g. "en" or "de", falls
            // back to VoiceRecognizeEN.
            if (Locale.getDefault().language == "ru") {
                intent = Intent(context, VoiceRecognizeRU::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                intent = Intent(context, VoiceRecognizeEN::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // Request code 0 and the same target class make repeated calls return the same
            // PendingIntent; FLAG_IMMUTABLE stops the sender from altering the intent.
            val piShort = PendingIntent.getActivity(
                context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE
            )

            return piShort
        }
    }
}
