/*
 * Builds the app's Material 3 theme from the user's stored palette and light/dark choice. AppTheme
 * asks colorSchemeBooleanPair for a colour scheme plus the dark flag it was chosen for. It pushes
 * that pair to the activity window's status bar inside a SideEffect, then wraps the content in
 * MaterialTheme. The scheme is one of twelve fixed values: a light and a dark base used for BLUE,
 * and five copies of each that swap only the primary colour.
 */
package com.valsavo.client.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.valsavo.client.theme.ThemeRepository

/**
 * Outside preview mode useDarkTheme is only a fallback, used when the stored theme setting is
 * neither the azure nor the midnight value; in preview mode it decides light or dark by itself.
 */
@Composable
fun AppTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    previewMode: Boolean = false,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current // Получаем контекст в Composable
    // The destructured useDarkTheme shadows the parameter and is the flag the scheme was chosen
    // for, so the status bar below follows the stored setting. For example, a dark system with a
    // stored "azureTheme" gives a light scheme and false here.
    val (colorScheme, useDarkTheme) = colorSchemeBooleanPair(previewMode, useDarkTheme, context)

    // Set status bar color to match the theme's background color
    // and adjust the status bar icons color based on the theme
    val systemUiController = LocalView.current
    // In edit mode the window work is skipped, since the view's context need not be an Activity
    // there; outside it, the cast below requires the view to belong to an Activity.
    if (!systemUiController.isInEditMode) {
        // SideEffect runs after every successful composition, so the window is updated again
        // whenever the chosen scheme changes, and never for a discarded composition.
        SideEffect {
            val window = (systemUiController.context as Activity).window
            window.statusBarColor = colorScheme.background.toArgb()
            // True asks for dark icons, which suit a light scheme's background; a dark scheme gets
            // light icons.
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
 * Returns the scheme paired with true for a dark scheme and false for a light one. In preview mode
 * the caller's flag alone picks light or dark; otherwise isDarkThemeCompose may override it. Both
 * paths read the palette index from preferences on every call.
 */
@Composable
private fun colorSchemeBooleanPair(previewMode: Boolean, useDarkTheme: Boolean, context: Context) =
    if (previewMode)
        /**
         * Branching on the negation means true selects the light table. For example, previewMode
         * true, useDarkTheme true and a stored index that maps to BROWN: !true is false, so the
         * dark table gives darkColorsBrown to true.
         */
        when (!useDarkTheme) {
            true -> {
                // This when has no else branch, so each value themeIndex can return must be
                // listed; a new palette has to be added to all four tables.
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
            // isDarkThemeCompose is called once per call of this function, so its night-mode side
            // effect runs on every composition that reaches this branch; the tables below repeat
            // the preview ones.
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

// The palettes of ThemeRepository.ThemeIndex: the md_theme_* scheme with the palette colour as
// primary (azure_* for light, midnight_* for dark), the Compose side of the Azure.* / Midnight.*
// styles.
private val lightColors = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    primaryContainer = md_theme_light_primaryContainer,
    onPrimaryContainer = md_theme_light_onPrimaryContainer,
    inversePrimary = md_theme_light_inversePrimary,
    secondary = md_theme_light_secondary,
    onSecondary = md_theme_light_onSecondary,
    secondaryContainer = md_theme_light_secondaryContainer,
    onSecondaryContainer = md_theme_light_onSecondaryContainer,
    tertiary = md_theme_light_tertiary,
    onTertiary = md_theme_light_onTertiary,
    tertiaryContainer = md_theme_light_tertiaryContainer,
    onTertiaryContainer = md_theme_light_onTertiaryContainer,
    background = md_theme_light_background,
    onBackground = md_theme_light_onBackground,
    surface = md_theme_light_surface,
    onSurface = md_theme_light_onSurface,
    surfaceVariant = md_theme_light_surfaceVariant,
    onSurfaceVariant = md_theme_light_onSurfaceVariant,
    surfaceTint = md_theme_light_surfaceTint,
    inverseSurface = md_theme_light_inverseSurface,
    inverseOnSurface = md_theme_light_inverseOnSurface,
    error = md_theme_light_error,
    onError = md_theme_light_onError,
    errorContainer = md_theme_light_errorContainer,
    onErrorContainer = md_theme_light_onErrorContainer,
    outline = md_theme_light_outline,
    outlineVariant = md_theme_light_outlineVariant,
    scrim = md_theme_light_scrim,
)

private val darkColors = darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    primaryContainer = md_theme_dark_primaryContainer,
    onPrimaryContainer = md_theme_dark_onPrimaryContainer,
    inversePrimary = md_theme_dark_inversePrimary,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    secondaryContainer = md_theme_dark_secondaryContainer,
    onSecondaryContainer = md_theme_dark_onSecondaryContainer,
    tertiary = md_theme_dark_tertiary,
    onTertiary = md_theme_dark_onTertiary,
    tertiaryContainer = md_theme_dark_tertiaryContainer,
    onTertiaryContainer = md_theme_dark_onTertiaryContainer,
    background = md_theme_dark_background,
    onBackground = md_theme_dark_onBackground,
    surface = md_theme_dark_surface,
    onSurface = md_theme_dark_onSurface,
    surfaceVariant = md_theme_dark_surfaceVariant,
    onSurfaceVariant = md_theme_dark_onSurfaceVariant,
    surfaceTint = md_theme_dark_surfaceTint,
    inverseSurface = md_theme_dark_inverseSurface,
    inverseOnSurface = md_theme_dark_inverseOnSurface,
    error = md_theme_dark_error,
    onError = md_theme_dark_onError,
    errorContainer = md_theme_dark_errorContainer,
    onErrorContainer = md_theme_dark_onErrorContainer,
    outline = md_theme_dark_outline,
    outlineVariant = md_theme_dark_outlineVariant,
    scrim = md_theme_dark_scrim,
)

/**
 * copy replaces only primary, so onPrimary, primaryContainer, inversePrimary, surfaceTint and
 * every other role stay those of lightColors.
 */
private val lightColorsBrown = lightColors.copy(primary = azure_brown)
private val lightColorsViolet = lightColors.copy(primary = azure_violet)
private val lightColorsDarkblue = lightColors.copy(primary = azure_darkblue)
private val lightColorsMidblue = lightColors.copy(primary = azure_midblue)
private val lightColorsGreen = lightColors.copy(primary = azure_green)

/**
 * Likewise, each of these differs from darkColors in primary alone.
 */
private val darkColorsBrown = darkColors.copy(primary = midnight_brown)
private val darkColorsViolet = darkColors.copy(primary = midnight_violet)
private val darkColorsDarkblue = darkColors.copy(primary = midnight_darkblue)
private val darkColorsMidblue = darkColors.copy(primary = midnight_midblue)
private val darkColorsGreen = darkColors.copy(primary = midnight_green)
