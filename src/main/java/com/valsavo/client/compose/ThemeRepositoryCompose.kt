/*
 * Reads the palette index and the light/dark choice for AppTheme from the private "UserSettings"
 * preferences.
 */
package com.valsavo.client.compose

import android.content.Context
import com.valsavo.client.theme.ThemeRepository

object ThemeRepositoryCompose {

    private const val THEME_INDEX_KEY = "theme_index"
    private const val THEME_KEY = "theme"
    private const val MIDNIGHT_THEME = "midnightTheme"
    private const val AZURE_THEME = "azureTheme"

    fun getThemeIndexCompose(context: Context): Int {
        val sharedPref = context.getSharedPreferences("UserSettings", Context.MODE_PRIVATE)
        // With no stored index, BLUE's key is returned, so the blue palette is used.
        return sharedPref.getInt(THEME_INDEX_KEY, ThemeRepository.ThemeIndex.BLUE.key)
    }

    fun isDarkThemeCompose(useDarkTheme: Boolean, context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("UserSettings", Context.MODE_PRIVATE)
        // A missing value reads as "systemTheme", which falls to the caller's flag like any other
        // string; setNightMode runs afterwards on every call.
        return when (sharedPref.getString(THEME_KEY, "systemTheme")) {
            AZURE_THEME -> false
            MIDNIGHT_THEME -> true
            else -> useDarkTheme
        }.also { ThemeRepository.setNightMode(context) }
    }
}
