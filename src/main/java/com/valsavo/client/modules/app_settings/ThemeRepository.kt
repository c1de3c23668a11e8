/*
 * Reads the chosen theme name from the private "UserSettings" preferences and resolves colours, a
 * drawable and style resources for the app. The colour getters resolve a theme attribute against
 * the application context's current theme. They therefore follow whatever theme that context has
 * applied, not the stored name. The contrast colour, the dialog style and the midnight check
 * branch on the stored name instead, which falls back to the azure name when nothing is stored.
 */
package com.valsavo.client.modules.app_settings

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication

object ThemeRepository {
    private const val THEME_KEY = "theme"
    /**
     * This is initialised on first access to the object, so ValsavoApplication.mContext must
     * already be set by then.
     */
    private val preferences =
        appContext().getSharedPreferences("UserSettings", Context.MODE_PRIVATE)

    const val MIDNIGHT_THEME = "midnightTheme"
    const val AZURE_THEME = "azureTheme"

    private fun appContext(): Context = ValsavoApplication.mContext

    /**
     * With resolveRefs set to true, references are followed to the final value, so for a colour
     * attribute data holds the packed ARGB colour; the sibling getters work the same way.
     */
    fun getMainColorBackground(): Int {
        val typedValue = TypedValue()
        val theme = appContext().theme
        theme.resolveAttribute(R.attr.mainColorBackground, typedValue, true)
        return typedValue.data
    }

    fun getMainColorBackgroundNew(): Int {
        val typedValue = TypedValue()
        val theme = appContext().theme
        theme.resolveAttribute(R.attr.mainColorBackgroundNew, typedValue, true)
        return typedValue.data
    }

    fun getMainColorTextDescription(): Int {
        val typedValue = TypedValue()
        val theme = appContext().theme
        theme.resolveAttribute(R.attr.mainColorTextDescription, typedValue, true)
        return typedValue.data
    }

    fun getDeviceControlColor(active: Boolean): Int {
        return TypedValue()
            .apply {
                appContext().theme.resolveAttribute(
                    if (active) R.attr.mainColorDeviceControlActive else R.attr.mainColorDeviceControlInactive,
                    this,
                    true
                )
            }
            .data
    }

    /**
     * Returns a colour resource ID rather than a resolved colour like the getters around it, so
     * callers still have to resolve it.
     */
    fun getContrastColor(): Int {
        return if (AZURE_THEME == getThemeName()) R.color.white else R.color.colorDarkGray
    }

    fun getPrimaryColor(): Int {
        return TypedValue()
            .apply { appContext().theme.resolveAttribute(R.attr.colorPrimary, this, true) }
            .data
    }

    fun getPrimaryDarkColor(): Int {
        return TypedValue()
            .apply { appContext().theme.resolveAttribute(R.attr.colorPrimaryDark, this, true) }
            .data
    }

    /**
     * Any stored name other than the two constants falls through to AppTheme_Azure:
     * "midnightTheme" with isActivity false gives AppTheme_Midnight, and an unknown name with
     * isActivity true still gives AppTheme_Azure.
     */
    fun getDialogThemeRes(isActivity: Boolean): Int {
        val themeName = preferences.getString(THEME_KEY, AZURE_THEME)
        return when {
            themeName == MIDNIGHT_THEME && isActivity -> R.style.AppTheme_ActivityDialog_Midnight
            themeName == AZURE_THEME && isActivity -> R.style.AppTheme_ActivityDialog_Azure
            themeName == MIDNIGHT_THEME -> R.style.AppTheme_Midnight
            else -> R.style.AppTheme_Azure
        }
    }

    fun getThemeName(): String {
        return preferences.getString(THEME_KEY, AZURE_THEME)!!
    }

    fun getSelectableItemBackground(): Drawable? {
        val typedValue = TypedValue()
        appContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        // selectableItemBackground resolves to a drawable reference, so resourceId is used here
        // rather than data.
        return ContextCompat.getDrawable(appContext(), typedValue.resourceId)
    }

    fun isMidnightTheme() = getThemeName() == MIDNIGHT_THEME

    fun setThemeName(name: String) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getThemeName returns the new name immediately.
        preferences.edit().putString(THEME_KEY, name).apply()
    }
}
