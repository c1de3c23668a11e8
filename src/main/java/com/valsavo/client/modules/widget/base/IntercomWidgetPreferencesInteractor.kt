/*
 * Stores and restores each home-screen widget's intercom choice in one private SharedPreferences
 * file (mode 0 is MODE_PRIVATE). Each value lives under a fixed prefix plus the widget id, so id 7
 * uses "appwidget_intercom_id7", and the widgets never share keys. Saving writes four entries:
 * name, id, houseIdV5 and an icon colour key. Loading reads them back into an
 * IntercomWidgetPreference. The icon is kept as a colour name and mapped back to a drawable only
 * on load.
 */
package com.valsavo.client.modules.widget.base

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.R

@StabilityInferred(parameters = 0)
class IntercomWidgetPreferencesInteractor(context: Context) {

    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences(PREFS_WIDGET_NAME, 0)
    }

    /**
     * Returns null unless both name and id are stored. houseIdV5 may be absent, and the icon
     * always resolves to some drawable.
     */
    fun loadIntercomWidgetPref(appWidgetId: Int): IntercomWidgetPreference? {
        val name = prefs.getString(PREF_PREFIX_INTERCOM_KEY_NAME + appWidgetId, null)
        val id = prefs.getString(PREF_PREFIX_INTERCOM_KEY_ID + appWidgetId, null)
        val houseIdV5 = prefs.getString(PREF_PREFIX_INTERCOM_KEY_HOUSE_ID_V5 + appWidgetId, null)
        val colorInt = toDrawableRes(loadDrawableKey(appWidgetId))
        // A missing name or id, or an id that is not a number, yields no preference
        return runCatching {
            val intercomId = id!!.toInt()
            IntercomWidgetPreference(intercomId, name!!, houseIdV5, appWidgetId, colorInt)
        }.getOrNull()
    }

    /**
     * A null argument clears that key, because SharedPreferences treats putString(key, null) as
     * remove. Writes go through apply(), so they are queued to disk asynchronously.
     */
    fun saveIntercomWidgetPref(
        appWidgetId: Int,
        intercomName: String?,
        intercomId: String?,
        houseIdV5: String?,
        @DrawableRes drawableRes: Int
    ) {
        prefs.edit()
            .putString(PREF_PREFIX_INTERCOM_KEY_NAME + appWidgetId, intercomName)
            .putString(PREF_PREFIX_INTERCOM_KEY_ID + appWidgetId, intercomId)
            .putString(PREF_PREFIX_INTERCOM_KEY_HOUSE_ID_V5 + appWidgetId, houseIdV5)
            .putString(PREF_PREFIX_INTERCOM_KEY_DRAWABLE + appWidgetId, toIconKey(drawableRes))
            .apply()
    }

    /**
     * Changes only the name. If no id was ever saved for this widget, loading still returns null.
     */
    fun updateIntercomNameForWidget(appWidgetId: Int, intercomName: String) {
        prefs.edit()
            .putString(PREF_PREFIX_INTERCOM_KEY_NAME + appWidgetId, intercomName)
            .apply()
    }

    /**
     * Removes the same four keys that saveIntercomWidgetPref writes, so a deleted widget id leaves
     * nothing behind.
     */
    fun deleteIntercomWidgetPref(appWidgetId: Int) {
        prefs.edit()
            .remove(PREF_PREFIX_INTERCOM_KEY_NAME + appWidgetId)
            .remove(PREF_PREFIX_INTERCOM_KEY_ID + appWidgetId)
            .remove(PREF_PREFIX_INTERCOM_KEY_HOUSE_ID_V5 + appWidgetId)
            .remove(PREF_PREFIX_INTERCOM_KEY_DRAWABLE + appWidgetId)
            .apply()
    }

    /**
     * Falls back to blue when the key is absent. getString throws if the stored value is not a
     * String; in that case the bad entry is removed so later loads read cleanly.
     */
    private fun loadDrawableKey(appWidgetId: Int): String? {
        return try {
            prefs.getString(PREF_PREFIX_INTERCOM_KEY_DRAWABLE + appWidgetId, BLUE_ICON)
        } catch (e: Exception) {
            prefs.edit().remove(PREF_PREFIX_INTERCOM_KEY_DRAWABLE + appWidgetId).apply()
            BLUE_ICON
        }
    }

    /**
     * Any drawable other than the five listed, including the blue one, is saved as BLUE_ICON.
     */
    private fun toIconKey(colorInt: Int): String {
        return when (colorInt) {
            R.drawable.ic_widget_lock_red -> RED_ICON
            R.drawable.ic_widget_lock_yellow -> YELLOW_ICON
            R.drawable.ic_widget_lock_green -> GREEN_ICON
            R.drawable.ic_widget_lock_pink -> PINK_ICON
            R.drawable.ic_widget_lock_violet -> VIOLET_ICON
            else -> BLUE_ICON
        }
    }

    /**
     * Null or unknown keys map to the blue drawable, so a missing colour never blocks loading.
     */
    private fun toDrawableRes(value: String?): Int {
        return when (value) {
            RED_ICON -> R.drawable.ic_widget_lock_red
            YELLOW_ICON -> R.drawable.ic_widget_lock_yellow
            GREEN_ICON -> R.drawable.ic_widget_lock_green
            PINK_ICON -> R.drawable.ic_widget_lock_pink
            VIOLET_ICON -> R.drawable.ic_widget_lock_violet
            BLUE_ICON -> R.drawable.ic_widget_lock_blue
            else -> R.drawable.ic_widget_lock_blue
        }
    }

    companion object {
        const val PREFS_WIDGET_NAME = "com.valsavo.client.modules.widget.WidgetOpenDoor"
        private const val PREF_PREFIX_INTERCOM_KEY_NAME = "appwidget_intercom_name"
        private const val PREF_PREFIX_INTERCOM_KEY_ID = "appwidget_intercom_id"
        private const val PREF_PREFIX_INTERCOM_KEY_HOUSE_ID_V5 = "appwidget_intercom_house_id_v5"
        private const val PREF_PREFIX_INTERCOM_KEY_DRAWABLE = "appwidget_intercom_drawable"

        private const val RED_ICON = "red_icon"
        private const val YELLOW_ICON = "yellow_icon"
        private const val GREEN_ICON = "green_icon"
        private const val PINK_ICON = "pink_icon"
        private const val VIOLET_ICON = "violet_icon"
        private const val BLUE_ICON = "blue_icon"
    }
}
