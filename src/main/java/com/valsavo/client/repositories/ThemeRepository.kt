/*
 * Stores the chosen theme name in the private "UserSettings" preferences and turns it into style
 * resources, while the color getters read colors from whatever theme a given Context already
 * carries. The stored name drives getTheme, isDarkTheme and getSwipeRefreshBackgroundColorRes. The
 * attribute getters ignore the stored name and depend only on the theme applied to their Context.
 * So a new name shows up in them only after a Context is themed with getTheme's result.
 */
package com.valsavo.client.repositories

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication

object ThemeRepository {

    private val THEME_KEY = "theme"
    const val MIDNIGHT_THEME = "midnightTheme"
    const val AZURE_THEME = "azureTheme"

    /**
     * Read on first use of this object, so ValsavoApplication.mContext must already be set by
     * then.
     */
    private val preferences: SharedPreferences =
        ValsavoApplication.mContext.getSharedPreferences("UserSettings", Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getTheme already sees the new name.
     */
    fun setTheme(name: String) = preferences.edit().putString(THEME_KEY, name).apply()

    /**
     * Modal callers get the ActivityDialog variant of the stored theme. A missing key reads as
     * azureTheme, and any name other than the two constants falls through to AppTheme_Azure.
     */
    @StyleRes
    fun getTheme(modalWindow: Boolean = false): Int {
        return when {
            preferences.getString(THEME_KEY, AZURE_THEME) == MIDNIGHT_THEME && modalWindow -> R.style.AppTheme_ActivityDialog_Midnight
            preferences.getString(THEME_KEY, AZURE_THEME) == AZURE_THEME && modalWindow -> R.style.AppTheme_ActivityDialog_Azure
            preferences.getString(THEME_KEY, AZURE_THEME) == MIDNIGHT_THEME -> R.style.AppTheme_Midnight
            else -> R.style.AppTheme_Azure
        }
    }

    fun isDarkTheme() = getThemeName() == MIDNIGHT_THEME

    /**
     * getString may return null by its contract, so the elvis keeps the result non-null with the
     * same azure default.
     */
    fun getThemeName(): String = preferences.getString(THEME_KEY, AZURE_THEME) ?: AZURE_THEME

    /**
     * Resolves the attribute against the given Context's theme with references followed, so a
     * color attribute pointing to a color resource yields its ARGB int. If the theme lacks the
     * attribute, data stays at TypedValue's default of 0. Every color getter below repeats this
     * pattern with a different attribute.
     */
    @ColorInt
    fun getDefaultTextColor(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(R.attr.mainColorTextDefault, typedValue, true)
        return typedValue.data
    }

    @ColorInt
    fun getHighlightedTextColor(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(R.attr.mainColorTextHighlighted, typedValue, true)
        return typedValue.data
    }

    @ColorInt
    fun getDescriptionTextColor(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(R.attr.mainColorTextDescription, typedValue, true)
        return typedValue.data
    }

    @ColorInt
    fun getDeviceControlColor(context: Context, active: Boolean): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(if (active) R.attr.mainColorDeviceControlActive else R.attr.mainColorDeviceControlInactive,
            typedValue, true)
        return typedValue.data
    }

    @ColorInt
    fun getPrimaryColor(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        return typedValue.data
    }

    @ColorInt
    fun getPrimaryDarkColor(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true)
        return typedValue.data
    }

    @ColorInt
    fun getBackgroundColor(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(R.attr.mainColorBackground, typedValue, true)
        return typedValue.data
    }

    /**
     * Returns a color resource id rather than a resolved color, so callers must still resolve it;
     * only azureTheme maps to white.
     */
    @ColorRes
    fun getSwipeRefreshBackgroundColorRes(): Int {
        return when (getThemeName()) {
            AZURE_THEME -> R.color.white
            else -> R.color.colorDarkGray
        }
    }
}
