package com.valsavo.client.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.valsavo.client.theme.ThemeRepository

/**
 * Passing previewMode = true keeps the light/dark choice tied to useDarkTheme instead of the
 * stored setting. The palette is still read from stored preferences.
 */
@Composable
fun AppTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    previewMode: Boolean = false,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current // Получаем контекст в Composable
    // This destructuring shadows the parameter. From here on, useDarkTheme is the flag actually
    // chosen, which may differ from the argument when a stored setting overrides it.
    val (colorScheme, useDarkTheme) = colorSchemeBooleanPair(previewMode, useDarkTheme, context)

    // Set status bar color to match the theme's background color
    // and adjust the status bar icons color based on the theme
    val systemUiController = LocalView.current
    // In the editor preview the view's context is not an Activity, so the cast below would fail
    // there.
    if (!systemUiController.isInEditMode) {
        // Runs after every successful composition, so the window follows each theme change.
        SideEffect {
            val window = (systemUiController.context as Activity).window
            window.statusBarColor = colorScheme.background.toArgb()
            // Light status bar appearance means dark icons, which suit a light background.
            WindowCompat.getInsetsController(window, systemUiController).isAppearanceLightStatusBars = !useDarkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = shapes,
        typography = typography,
        content = content
    )
}

/**
 * Returns the colour scheme paired with whether it is dark. Outside preview this reads preferences
 * and triggers setNightMode on every recomposition.
 */
@Composable
private fun colorSchemeBooleanPair(previewMode: Boolean, useDarkTheme: Boolean, context: Context) =
    if (previewMode)
        when (!useDarkTheme) {
            true -> {
                // The when is exhaustive over ThemeIndex. A new index needs a branch in all four
                // blocks.
                when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepositoryCompose.getThemeIndexCompose(context))) {
                    ThemeRepository.ThemeIndex.BLUE -> lightColors
                    ThemeRepository.ThemeIndex.BROWN -> lightColorsBrown
                    ThemeRepository.ThemeIndex.VIOLET -> lightColorsViolet
                    ThemeRepository.ThemeIndex.DARKBLUE -> lightColorsDarkblue
                    ThemeRepository.ThemeIndex.MEDIUMBLUE -> lightColorsMidblue
                    ThemeRepository.ThemeIndex.GREEN -> lightColorsGreen
                } to false
            }
            false -> {
                when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepositoryCompose.getThemeIndexCompose(context))) {
                    ThemeRepository.ThemeIndex.BLUE -> darkColors
                    ThemeRepository.ThemeIndex.BROWN -> darkColorsBrown
                    ThemeRepository.ThemeIndex.VIOLET -> darkColorsViolet
                    ThemeRepository.ThemeIndex.DARKBLUE -> darkColorsDarkblue
                    ThemeRepository.ThemeIndex.MEDIUMBLUE -> darkColorsMidblue
                    ThemeRepository.ThemeIndex.GREEN -> darkColorsGreen
                } to true
            }
        }
    else
        when (!ThemeRepositoryCompose.isDarkThemeCompose(useDarkTheme, context)) {
            true -> {
                when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepositoryCompose.getThemeIndexCompose(context))) {
                    ThemeRepository.ThemeIndex.BLUE -> lightColors
                    ThemeRepository.ThemeIndex.BROWN -> lightColorsBrown
                    ThemeRepository.ThemeIndex.VIOLET -> lightColorsViolet
                    ThemeRepository.ThemeIndex.DARKBLUE -> lightColorsDarkblue
                    ThemeRepository.ThemeIndex.MEDIUMBLUE -> lightColorsMidblue
                    ThemeRepository.ThemeIndex.GREEN -> lightColorsGreen
                } to false
            }
            false -> {
                when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepositoryCompose.getThemeIndexCompose(context))) {
                    ThemeRepository.ThemeIndex.BLUE -> darkColors
                    ThemeRepository.ThemeIndex.BROWN -> darkColorsBrown
                    ThemeRepository.ThemeIndex.VIOLET -> darkColorsViolet
                    ThemeRepository.ThemeIndex.DARKBLUE -> darkColorsDarkblue
                    ThemeRepository.ThemeIndex.MEDIUMBLUE -> darkColorsMidblue
                    ThemeRepository.ThemeIndex.GREEN -> darkColorsGreen
                } to true
            }
        }
