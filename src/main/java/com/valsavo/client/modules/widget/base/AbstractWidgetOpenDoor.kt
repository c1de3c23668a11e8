/*
 * Renders door-opening home screen widgets from each widget's saved IntercomWidgetPreference and
 * turns button taps into OpenDoorWorker jobs. On update or resize, createRemoteViews picks a
 * layout from the widget width and bindRemoteViews fills in the name, the button background and a
 * click PendingIntent. That PendingIntent broadcasts WIDGET_BUTTON back to the provider subclass
 * matching the drawable, and onReceive enqueues the worker. setErrorAppWidget swaps in an error
 * button whose broadcast carries SET_WIDGET_ERROR, which onReceive answers with a toast or the
 * splash screen. The companion's lastUnlock is shared by every subclass in the process.
 */
package com.valsavo.client.modules.widget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.iot.calls.OpenDoorWorker
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.modules.widget.WidgetsRepository
import com.valsavo.client.modules.widget.WidgetOpenDoor
import com.valsavo.client.modules.widget.provider.GreenWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.PinkWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.RedWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.VioletWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.YellowWidgetOpenDoor
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import timber.log.Timber

abstract class AbstractWidgetOpenDoor : AppWidgetProvider() {

    /**
     * Preferences are keyed by appWidgetId: onUpdate and onAppWidgetOptionsChanged load them, and
     * onDeleted removes them.
     */
    private val preferencesInteractor: IntercomWidgetPreferencesInteractor by Di.inject()
    /**
     * Used only on the error-tap path, to choose which message is shown.
     */
    private val authApiRepository: AuthApiRepository by Di.inject()

    /**
     * The refresh runs on applicationScope because this callback cannot suspend; it is launched
     * and not awaited.
     */
    override fun onEnabled(context: Context) {
        applicationScope.launch {
            WidgetsRepository.refreshWidgetsIfNeeded()
        }
    }

    /**
     * super.onReceive runs first so the standard widget actions still reach onUpdate, onDeleted
     * and the others; the custom WIDGET_BUTTON action is handled after it. A null intent throws at
     * the !! below.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // Error taps and unlock taps share the WIDGET_BUTTON action, so the SET_WIDGET_ERROR extra
        // is what separates them, and it must be checked first.
        val set_widget_error = intent!!.action == WIDGET_BUTTON && intent.hasExtra(SET_WIDGET_ERROR)
        if (set_widget_error) {
            // If not authorized, a toast is shown and the splash screen opens; if authorized, a
            // toast says the intercom does not exist.
            val isCloudAuthorized = authApiRepository.isCloudAuthorized()
            if (!isCloudAuthorized) {
                Toast.makeText(
                    ValsavoApplication.context,
                    context?.getString(StringsR.string.not_authorized_widget_error),
                    Toast.LENGTH_SHORT
                ).show()
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context,
                // and CLEAR_TASK drops any existing task so the splash screen starts fresh.
                context?.startActivity(
                    Intent(ValsavoApplication.context, SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            } else {
                Toast.makeText(
                    ValsavoApplication.context,
                    context?.getString(StringsR.string.intercom_not_exist_error),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Without this return the tap would fall into the unlock branch below, because the
            // action still matches WIDGET_BUTTON.
            return
        }

        if (intent.action == WIDGET_BUTTON) {
            // Gives -1 when the extra is absent.
            val doorId = intent.getIntExtra(UNLOCK_DOOR_ID, -1)
            val houseIdV5 = intent.getStringExtra(UNLOCK_HOUSE_ID_V5)
            // Ignore repeated taps on the same door within 3 seconds
            val previousUnlock = lastUnlock
            // Example: door 5 tapped at 10000 ms stores (5, 10000); a tap on door 5 at 12500 is
            // dropped because 13000 > 12500, while a tap at 13500 goes through. A different door
            // id is never blocked.
            if (previousUnlock != null && previousUnlock.first == doorId && (previousUnlock.second + 3000) > System.currentTimeMillis()) return
            // The time is recorded before the work is enqueued, so the window applies even if the
            // open later fails.
            lastUnlock = doorId to System.currentTimeMillis()
            // These keys form the worker's input data; houseIdV5 comes straight from the intent
            // and may be null.
            val data = Data.Builder()
            data.putAll(
                mapOf(
                    "intercom_id" to doorId,
                    "from" to OpenDoorWorker.Companion.OpenFrom.WIDGET.toString(),
                    "intercom_house_id_v5" to houseIdV5,
                )
            )
            val openDoorWorkRequest =
                OneTimeWorkRequest.Builder(OpenDoorWorker::class.java).setInputData(data.build())
                    .build()
            // Handing the request to WorkManager lets the door call outlive this short broadcast;
            // the application context is used so it does not depend on the receiver context.
            WorkManager.getInstance(ValsavoApplication.context).enqueue(openDoorWorkRequest)
        }
    }

    override fun onDisabled(context: Context) {
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // A widget with no saved preference is left untouched on resize.
        val widgetData = preferencesInteractor.loadIntercomWidgetPref(appWidgetId) ?: return
        buildRemoteViews(context, appWidgetManager, widgetData).run {
            appWidgetManager.updateAppWidget(appWidgetId, this)
        }
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * Drops the stored preference of each removed widget so its settings do not linger.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            preferencesInteractor.deleteIntercomWidgetPref(appWidgetId)
        }
    }

    /**
     * Two passes run in order: first every id gets a width-chosen layout with no data bound, then
     * the ids that have a saved preference are rebuilt and bound. An id without a preference keeps
     * the bare layout.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.forEach { widgetId ->
            val views = createRemoteViews(appWidgetManager, widgetId, context)
            appWidgetManager.updateAppWidget(widgetId, views)
        }

        appWidgetIds.asList().mapNotNull { widgetId ->
            preferencesInteractor.loadIntercomWidgetPref(widgetId)
        }.forEach { widgetData ->
            updateAppWidget(context, appWidgetManager, widgetData)
        }
    }

    companion object {
        /**
         * The method name RemoteViews.setInt calls reflectively on the button to change its
         * background.
         */
        private const val SET_BACKGROUND_RESOURCE = "setBackgroundResource"
        const val WIDGET_BUTTON = "com.valsavo.client.WIDGET_BUTTON"
        const val UNLOCK_DOOR_ID = "unlock_door_id"
        const val SET_WIDGET_ERROR = "set_widget_error"
        private const val UNLOCK_DOOR_NAME = "unlock_door_name"
        private const val UNLOCK_HOUSE_ID_V5 = "unlock_house_id_v5"

        /**
         * Pairs a door id with the tap time in milliseconds; it lives in the companion, so all
         * provider subclasses share it, and it resets when the process dies.
         */
        private var lastUnlock: Pair<Int, Long>? = null

        /**
         * Picks which provider subclass receives the unlock broadcast based on the button
         * drawable; any other drawable falls back to WidgetOpenDoor.
         */
        private fun getWidgetClass(backgroundDrawable: Int): Class<out Any?> {
            return when (backgroundDrawable) {
                R.drawable.ic_widget_lock_yellow -> YellowWidgetOpenDoor::class.java
                R.drawable.ic_widget_lock_pink -> PinkWidgetOpenDoor::class.java
                R.drawable.ic_widget_lock_violet -> VioletWidgetOpenDoor::class.java
                R.drawable.ic_widget_lock_red -> RedWidgetOpenDoor::class.java
                R.drawable.ic_widget_lock_green -> GreenWidgetOpenDoor::class.java
                else -> WidgetOpenDoor::class.java
            }
        }

        // Number of launcher cells that fit into the given widget width
        private fun calculateCellCount(widgetWidthDp: Int): Int {
            // The loop finds the smallest n ≥ 2 with n*70-30 ≥ width and returns n-1. For width
            // 110, n=2 gives 110, which is not below 110, so the result is 1. For width 111, the
            // loop reaches n=3 and the result is 2. For width 0 the result is 1, so it is never
            // below 1.
            val cellWidth = 70
            val cellGap = 30
            var cellCount: Int
            cellCount = 2
            while (cellCount * cellWidth - cellGap < widgetWidthDp) {
                cellCount++
            }
            return cellCount - 1
        }

        /**
         * Every error widget uses request code 0 and the same target WidgetOpenDoor, so they all
         * share one PendingIntent; FLAG_UPDATE_CURRENT refreshes its extras.
         */
        private fun createErrorPendingIntent(context: Context): PendingIntent {
            val intent =
                Intent(
                    context,
                    WidgetOpenDoor::class.java,
                ).apply {
                    action = WIDGET_BUTTON
                    putExtra(SET_WIDGET_ERROR, true)
                }
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * The request code is intercomId, so different doors get separate PendingIntents. Widgets
         * with the same door and the same provider class share one, and the latest extras win. Any
         * exception is logged and yields null, which leaves the button without a click action.
         */
        private fun createUnlockPendingIntent(
            context: Context,
            widgetData: IntercomWidgetPreference
        ): PendingIntent? {
            return try {
                val intent: Intent = Intent(
                    context,
                    getWidgetClass(widgetData.drawableRes),
                ).apply {
                    action = WIDGET_BUTTON
                    putExtra(UNLOCK_DOOR_NAME, widgetData.intercomName)
                    putExtra(UNLOCK_DOOR_ID, widgetData.intercomId)
                    putExtra(UNLOCK_HOUSE_ID_V5, widgetData.houseIdV5)
                }
                PendingIntent.getBroadcast(
                    context,
                    widgetData.intercomId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }

        private fun buildRemoteViews(
            context: Context,
            appWidgetManager: AppWidgetManager,
            widgetData: IntercomWidgetPreference
        ): RemoteViews {
            // A fresh layout is created and then bound, so every call replaces all of the widget's
            // views.
            return createRemoteViews(appWidgetManager, widgetData.appWidgetId, context).apply {
                bindRemoteViews(context, widgetData)
            }
        }

        private fun createRemoteViews(
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            context: Context
        ): RemoteViews {
            // The minimum width is read in dp; if the option is missing it is 0, which selects the
            // one-cell layout.
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val widthDp: Int = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val cellCount = calculateCellCount(widthDp)
            val views =
                if (cellCount == 1) {
                    RemoteViews(
                        context.packageName,
                        R.layout.widget_open_door_one_cell,
                    )
                } else {
                    RemoteViews(
                        context.packageName,
                        R.layout.widget_open_door,
                    )
                }
            // The name view's minimum height is set from the widget width, so it is recomputed
            // each time createRemoteViews runs.
            views.setInt(
                R.id.intercom_name_widget,
                "setMinimumHeight",
                widthDp - AndroidUtils.px(context, ThemeR.dimen.spacing_6xl)
            )
            return views
        }

        private fun RemoteViews.bindRemoteViews(
            context: Context,
            widgetData: IntercomWidgetPreference
        ) {
            setTextColor(
                R.id.intercom_name_widget,
                ContextCompat.getColor(context, android.R.color.white)
            )
            setTextViewText(R.id.intercom_name_widget, widgetData.intercomName)
            // drawableRes styles the button and, through getWidgetClass, also decides which
            // provider receives the tap.
            setInt(
                R.id.btn_widget_unlock,
                SET_BACKGROUND_RESOURCE,
                widgetData.drawableRes
            )
            setOnClickPendingIntent(
                R.id.btn_widget_unlock,
                createUnlockPendingIntent(
                    context,
                    widgetData
                )
            )
        }

        /**
         * Always uses the full layout whatever the width. It shows the error drawable and routes
         * taps to the error broadcast instead of an unlock.
         */
        internal fun setErrorAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            widgetData: IntercomWidgetPreference
        ) {
            val views = RemoteViews(
                context.packageName,
                R.layout.widget_open_door,
            )
            views.setTextColor(
                R.id.intercom_name_widget,
                ContextCompat.getColor(context, android.R.color.white)
            )
            views.setTextViewText(R.id.intercom_name_widget, widgetData.intercomName)
            views.setInt(
                R.id.btn_widget_unlock,
                SET_BACKGROUND_RESOURCE,
                R.drawable.widget_error,
            )
            views.setOnClickPendingIntent(R.id.btn_widget_unlock, createErrorPendingIntent(context))
            appWidgetManager.updateAppWidget(widgetData.appWidgetId, views)
        }

        /**
         * Fully rebuilds and pushes one widget from its preference; onUpdate calls it for each
         * widget that has saved data.
         */
        internal fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            widgetData: IntercomWidgetPreference
        ) {
            appWidgetManager.updateAppWidget(
                widgetData.appWidgetId,
                buildRemoteViews(
                    context,
                    appWidgetManager,
                    widgetData
                )
            )
        }
    }
}
