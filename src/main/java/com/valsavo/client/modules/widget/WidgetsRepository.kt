/*
 * Keeps the home-screen open-door widgets in step with intercom data. It gathers widget ids from
 * every colour provider through AppWidgetManager, loads each widget's saved intercom settings, and
 * redraws the widget through the static helpers of AbstractWidgetOpenDoor. refreshWidgetsIfNeeded
 * looks each intercom up, then either renames and redraws the widget or marks it as failed.
 * setErrorOnWidgets and setErrorOnWidgetById put widgets into the error view directly. Widgets
 * without saved settings are skipped in every path.
 */
package com.valsavo.client.modules.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.widget.base.AbstractWidgetOpenDoor
import com.valsavo.client.modules.widget.base.IntercomWidgetPreferencesInteractor
import com.valsavo.client.modules.widget.provider.GreenWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.PinkWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.RedWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.VioletWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.YellowWidgetOpenDoor
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

object WidgetsRepository {

    private val intercomWidgetPreferencesInteractor: IntercomWidgetPreferencesInteractor by Di.inject()

    /** The open-door widget providers of the manifest, one per colour; the abstract base has no widgets of its own. */
    private val widgetProviders = listOf(
        WidgetOpenDoor::class.java,
        GreenWidgetOpenDoor::class.java,
        PinkWidgetOpenDoor::class.java,
        RedWidgetOpenDoor::class.java,
        VioletWidgetOpenDoor::class.java,
        YellowWidgetOpenDoor::class.java,
    )

    /**
     * Shows the error view for one widget, and does nothing if no settings are saved for that id.
     */
    internal fun setErrorOnWidgetById(id: Int) {
        val intercomWidget = intercomWidgetPreferencesInteractor.loadIntercomWidgetPref(id) ?: return
        AbstractWidgetOpenDoor.setErrorAppWidget(
            context = ValsavoApplication.context,
            appWidgetManager = AppWidgetManager.getInstance(ValsavoApplication.context),
            widgetData = intercomWidget
        )
    }

    suspend fun refreshWidgetsIfNeeded() {
        // Id collection, settings reads and the intercom lookup all run on the IO dispatcher.
        withContext(dispatcherIO) {
            val appWidgetManager = AppWidgetManager.getInstance(ValsavoApplication.context)
            val widgetIds = widgetProviders.flatMap { provider ->
                appWidgetManager.getAppWidgetIds(ComponentName(ValsavoApplication.context, provider)).asList()
            }
            for (widgetId in widgetIds) {
                val intercomWidget = intercomWidgetPreferencesInteractor.loadIntercomWidgetPref(widgetId)
                    ?: continue
                // The widget's intercom id is matched as a natural-id string, and only the first
                // hit is used.
                val intercomEntity = IntercomRelaysRepository
                    .getIntercomByNaturalId(intercomWidget.intercomId.toString())
                    .firstOrNull()
                // Widget redraws and settings writes switch to the main thread, one widget at a
                // time.
                withContext(Dispatchers.Main) {
                    if (intercomEntity == null) {
                        // An intercom that no longer exists gets the error view, and this call
                        // reloads the settings itself.
                        setErrorOnWidgetById(widgetId)
                    } else {
                        // The name is saved first so the reload below renders the current intercom
                        // name. If that reload returns null, the settings read earlier are drawn
                        // instead.
                        intercomWidgetPreferencesInteractor.updateIntercomNameForWidget(
                            appWidgetId = widgetId,
                            intercomName = intercomEntity.name
                        )
                        AbstractWidgetOpenDoor.updateAppWidget(
                            context = ValsavoApplication.context,
                            appWidgetManager = appWidgetManager,
                            widgetData = intercomWidgetPreferencesInteractor.loadIntercomWidgetPref(widgetId)
                                ?: intercomWidget
                        )
                    }
                }
            }
        }

    }

    /**
     * Unlike the refresh, this runs on the caller's thread and marks every configured widget as
     * failed without any intercom lookup.
     */
    fun setErrorOnWidgets() {
        val appWidgetManager = AppWidgetManager.getInstance(ValsavoApplication.context)
        val widgetIds = widgetProviders.flatMap { provider ->
            appWidgetManager.getAppWidgetIds(ComponentName(ValsavoApplication.context, provider)).asList()
        }
        for (widgetId in widgetIds) {
            val intercomWidget = intercomWidgetPreferencesInteractor.loadIntercomWidgetPref(widgetId)
                ?: continue
            AbstractWidgetOpenDoor.setErrorAppWidget(
                context = ValsavoApplication.context,
                appWidgetManager = appWidgetManager,
                widgetData = intercomWidget
            )
        }
    }
}
