/*
 * Builds a home-screen widget with one voice button. For each widget id, onUpdate inflates the
 * layout, sets the button icon and attaches a click action from getVoiceIntent. That action opens
 * a Russian or English voice recognition screen, chosen by the device's default language at the
 * moment of the update.
 */
package com.valsavo.client;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.valsavo.client.ui.voice.VoiceRecognizeEN;
import com.valsavo.client.ui.voice.VoiceRecognizeRU;

import java.util.Locale;

public class AssistentWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Each id gets its own RemoteViews and its own call to getVoiceIntent, but every instance
        // ends up pointing at the same activity.
        for (int i = 0; i < appWidgetIds.length; i++) {
            int widgetId = appWidgetIds[i];

            RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_searchvoice);
            widgetView.setOnClickPendingIntent(R.id.btn_voice, getVoiceIntent(context));
            widgetView.setImageViewResource(R.id.btn_voice, R.drawable.ic_widget_voice);

            appWidgetManager.updateAppWidget(widgetId, widgetView);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    }

    public static PendingIntent getVoiceIntent(Context context) {
        // This Russian intent is always replaced by one of the two branches below.
        Intent intent = new Intent(context, VoiceRecognizeRU.class);
        String language = Locale.getDefault().getLanguage();
        // Only the exact code "ru" selects Russian; any other language, for example "uk" or "en",
        // opens VoiceRecognizeEN.
        if (language.equals("ru")) {
            intent = new Intent(context, VoiceRecognizeRU.class);
            // NEW_TASK is required because the activity is launched from a widget, outside any
            // existing activity task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(context, VoiceRecognizeEN.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // With request code 0 and no flags, a later call for the same activity gets back the
        // PendingIntent that already exists.
        PendingIntent pending = PendingIntent.getActivity(context, 0,
                intent, 0);
        return pending;
    }

}
