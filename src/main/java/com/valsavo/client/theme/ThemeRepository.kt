/*
 * Keeps the user's theme choice (midnight, azure or follow the system) and a colour index in the
 * "UserSettings" preferences file, and turns them into a style resource and an AppCompat night
 * mode. getTheme and getThemeContext read the device night bit, let an explicit stored choice
 * override it, push the choice to AppCompatDelegate through setNightMode, then pick one of four
 * style tables by the stored colour index. setTheme writes the name and then reapplies night mode.
 * setThemeIndex only writes the index, so it shows up the next time a style is looked up. Every
 * method opens the same preferences file, so all of them share one set of stored values.
 */
package com.valsavo.client.theme

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.activity.ComponentActivity
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatDelegate

object ThemeRepository {
    /**
     * Name of the shared preferences file used by every method here; clearPref wipes this whole
     * file, not just the theme keys.
     */
    const val KEY_STORE = "UserSettings"
    private const val THEME_KEY = "theme"
    private const val THEME_INDEX_KEY = "theme_index"
    const val MIDNIGHT_THEME = "midnightTheme"
    const val AZURE_THEME = "azureTheme"
    const val SYSTEM_THEME = "systemTheme"

    /**
     * Worked example: the stored name is SYSTEM_THEME, the device is in night mode and modalWindow
     * is false, so darkTheme is true and the Midnight style for the stored index is returned. Each
     * call also resets the global default night mode as a side effect.
     */
    fun getTheme(activity: ComponentActivity, modalWindow: Boolean = false): Int {
        // A missing resources object or configuration counts as not night, so the azure branch is
        // taken unless a midnight choice is stored.
        val isNightModeOn = activity.resources?.configuration?.let {
            (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } ?: false
        val darkTheme = isDarkTheme(isNightModeOn, activity)
        setNightMode(activity)
        return if (modalWindow) {
            if (darkTheme) getMidnightDialogStyle(activity) else getAzureDialogStyle(activity)
        } else {
            if (darkTheme) getMidnightStyle(activity) else getAzureStyle(activity)
        }
    }

    /**
     * The when covers every enum constant, so it needs no else branch; a stored index with no
     * matching constant becomes BLUE inside themeIndex.
     */
    private fun getAzureDialogStyle(context: Context) = when (ThemeIndex.themeIndex(getThemeIndex(context))) {
        ThemeIndex.BLUE -> R.style.AzureDialog_Blue
        ThemeIndex.BROWN -> R.style.AzureDialog_Brown
        ThemeIndex.VIOLET -> R.style.AzureDialog_Violet
        ThemeIndex.DARKBLUE -> R.style.AzureDialog_DarkBlue
        ThemeIndex.MEDIUMBLUE -> R.style.AzureDialog_MediumBlue
        ThemeIndex.GREEN -> R.style.AzureDialog_Green
    }

    private fun getAzureStyle(context: Context) = when (ThemeIndex.themeIndex(getThemeIndex(context))) {
        ThemeIndex.BLUE -> R.style.Azure_Blue
        ThemeIndex.BROWN -> R.style.Azure_Brown
        ThemeIndex.VIOLET -> R.style.Azure_Violet
        ThemeIndex.DARKBLUE -> R.style.Azure_DarkBlue
        ThemeIndex.MEDIUMBLUE -> R.style.Azure_MediumBlue
        ThemeIndex.GREEN -> R.style.Azure_Green
    }

    private fun getMidnightDialogStyle(context: Context) = when (ThemeIndex.themeIndex(getThemeIndex(context))) {
        ThemeIndex.BLUE -> R.style.MidnightDialog_Blue
        ThemeIndex.BROWN -> R.style.MidnightDialog_Brown
        ThemeIndex.VIOLET -> R.style.MidnightDialog_Violet
        ThemeIndex.DARKBLUE -> R.style.MidnightDialog_DarkBlue
        ThemeIndex.MEDIUMBLUE -> R.style.MidnightDialog_MediumBlue
        ThemeIndex.GREEN -> R.style.MidnightDialog_Green
    }

    private fun getMidnightStyle(context: Context) = when (ThemeIndex.themeIndex(getThemeIndex(context))) {
        ThemeIndex.BLUE -> R.style.Midnight_Blue
        ThemeIndex.BROWN -> R.style.Midnight_Brown
        ThemeIndex.VIOLET -> R.style.Midnight_Violet
        ThemeIndex.DARKBLUE -> R.style.Midnight_DarkBlue
        ThemeIndex.MEDIUMBLUE -> R.style.Midnight_MediumBlue
        ThemeIndex.GREEN -> R.style.Midnight_Green
    }

    /**
     * Method to get data depends on theme.
     */
    fun Context.getTextAppearance(@AttrRes attr: Int): Int? {
        val typedValue = TypedValue()

        // Returns null when the current theme does not define attr; otherwise it returns the data
        // word of the value after references are followed.
        val resolved = theme.resolveAttribute(attr, typedValue, true)
        return if (resolved) {
            typedValue.data
        } else null
    }

    /**
     * Works like getTheme but accepts any Context, so the night bit comes from that context's
     * configuration.
     */
    fun getThemeContext(context: Context, modalWindow: Boolean = false): Int {
        val isNightModeOn = context.resources?.configuration?.let {
            (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } ?: false
        val darkTheme = isDarkTheme(isNightModeOn, context)
        setNightMode(context)
        return if (modalWindow) {
            if (darkTheme) getMidnightDialogStyle(context) else getAzureDialogStyle(context)
        } else {
            if (darkTheme) getMidnightStyle(context) else getAzureStyle(context)
        }
    }

    /**
     * Never returns SYSTEM_THEME. The system choice, an unknown stored string or a missing
     * preference is resolved to a concrete name from the night bit, and a null configuration gives
     * AZURE_THEME. getThemeName below gives the same results.
     */
    fun getThemeNameContext(context: Context): String {
        return when (context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .getString(THEME_KEY, SYSTEM_THEME)) {
            MIDNIGHT_THEME -> MIDNIGHT_THEME
            AZURE_THEME -> AZURE_THEME
            else -> {
                if (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    MIDNIGHT_THEME
                } else {
                    AZURE_THEME
                }
            }
        }
    }


    fun getThemeName(context: Context): String {
        return when (context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .getString(THEME_KEY, SYSTEM_THEME)) {
            MIDNIGHT_THEME -> MIDNIGHT_THEME
            AZURE_THEME -> AZURE_THEME
            else -> {
                if (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    MIDNIGHT_THEME
                } else {
                    AZURE_THEME
                }
            }
        }
    }

    /**
     * This overload reads the night bit itself; with no resources or configuration it returns
     * false early.
     */
    fun isDarkTheme(context: Context): Boolean {
        return when (context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .getString(THEME_KEY, SYSTEM_THEME)) {
            MIDNIGHT_THEME -> true
            AZURE_THEME -> false
            else -> {
                val isNightModeOn = context.resources?.configuration?.let {
                    (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                } ?: return false
                isNightModeOn
            }
        }
    }

    /**
     * The passed flag is used only when no explicit midnight or azure choice is stored.
     */
    fun isDarkTheme(useDarkTheme: Boolean, context: Context): Boolean {
        return when (context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .getString(THEME_KEY, SYSTEM_THEME)) {
            MIDNIGHT_THEME -> true
            AZURE_THEME -> false
            else -> useDarkTheme
        }
    }

    /**
     * Returns the raw stored string, giving SYSTEM_THEME when nothing is stored, without resolving
     * it against the device night bit.
     */
    fun clearThemeName(context: Context): String {
        return context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .getString(THEME_KEY, SYSTEM_THEME)!!
    }

    /**
     * Also removes the colour index, so afterwards the theme follows the system and the index
     * falls back to BLUE.
     */
    fun clearPref(context: Context) {
        context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .edit().clear().apply()
    }

    /**
     * AZURE_THEME forces light, MIDNIGHT_THEME forces dark, and any other stored value, including
     * SYSTEM_THEME, follows the system.
     */
    fun setNightMode(context: Context) {
        when (context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .getString(THEME_KEY, SYSTEM_THEME)) {
            AZURE_THEME -> {
                applyNightMode(0)
            }
            MIDNIGHT_THEME -> {
                applyNightMode(1)
            }
            else -> {
                applyNightMode(-1)
            }
        }
    }

    // 0 - light, 1 - dark, anything else - follow the system
    private fun applyNightMode(state: Int) {
        when (state) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so
     * setNightMode already reads the new name.
     */
    fun setTheme(context: Context, name: String) {
        context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .edit().putString(THEME_KEY, name).apply()
        setNightMode(context)
    }

    /**
     * Stores the enum's integer key rather than its name; night mode is left unchanged.
     */
    fun setThemeIndex(context: Context, name: ThemeIndex) {
        context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .edit().putInt(THEME_INDEX_KEY, name.key).apply()
    }

    /**
     * Returns BLUE's key (0) when no index has been stored.
     */
    fun getThemeIndex(context: Context): Int {
        return context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            .getInt(THEME_INDEX_KEY, ThemeIndex.BLUE.key)
    }

    /**
     * These integers are what gets persisted, so renumbering a constant changes the meaning of
     * indexes users have already stored.
     */
    enum class ThemeIndex(val themeIndex: Int) {
        BLUE(0),
        BROWN(1),
        VIOLET(2),
        DARKBLUE(3),
        MEDIUMBLUE(4),
        GREEN(5);

        val key get() = themeIndex

        companion object {
            /**
             * Example: a stored 3 gives DARKBLUE, while a stored 7 matches no constant and gives
             * BLUE.
             */
            fun themeIndex(themeIndex: Int): ThemeIndex =
                values().firstOrNull { it.themeIndex == themeIndex } ?: BLUE
        }

    }
}
