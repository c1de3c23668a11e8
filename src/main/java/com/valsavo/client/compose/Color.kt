/*
 * Defines the app's fixed palette as immutable top-level Compose Color values, each built from an
 * ARGB literal with alpha in the top byte. There are two accent families, azure and midnight, each
 * with disabled, normal and _dark shades. These are followed by an md_theme_light and an
 * md_theme_dark set of role colors. There is no state and no call order, and seed at the end
 * aliases one accent.
 */
package com.valsavo.client.compose

import androidx.compose.ui.graphics.Color

/**
 * The disabled shades are the only accent values that differ between azure and midnight, with the
 * midnight ones darker; for example, blue is 0xFF9ADDFB here but 0xFF39404D below.
 */
val azure_blue_disabled = Color(0xFF9ADDFB)
val azure_brown_disabled = Color(0xFFA3A1A1)
val azure_violet_disabled = Color(0xFF7D5E8A)
val azure_darkblue_disabled = Color(0xFF54648C)
val azure_midblue_disabled = Color(0xFF7AB3DC)
val azure_green_disabled = Color(0xFF639A93)
val midnight_blue_disabled = Color(0xFF39404D)
val midnight_brown_disabled = Color(0xFF5A5858)
val midnight_violet_disabled = Color(0xFF4C3855)
val midnight_darkblue_disabled = Color(0xFF353D51)
val midnight_midblue_disabled = Color(0xFF374B59)
val midnight_green_disabled = Color(0xFF2B4340)

/**
 * These twelve normal and _dark shades match the midnight block below entry for entry, so a change
 * here must be mirrored there to keep the two families alike.
 */
val azure_blue = Color(0xFF03A9F4)
val azure_brown = Color(0xFF555555)
val azure_violet = Color(0xFF70328C)
val azure_darkblue = Color(0xFF3B528C)
val azure_midblue = Color(0xFF46A0DF)
val azure_green = Color(0xFF2A9D8F)
val azure_blue_dark = Color(0xFF0080B6)
val azure_brown_dark = Color(0xFF4A4A4A)
val azure_violet_dark = Color(0xFF5C2A71)
val azure_darkblue_dark = Color(0xFF2F4170)
val azure_midblue_dark = Color(0xFF3B87BC)
val azure_green_dark = Color(0xFF217A6F)

/**
 * These match the azure normal and _dark shades; only the disabled set above tells midnight apart.
 */
val midnight_blue = Color(0xFF03A9F4)
val midnight_brown = Color(0xFF555555)
val midnight_violet = Color(0xFF70328C)
val midnight_darkblue = Color(0xFF3B528C)
val midnight_midblue = Color(0xFF46A0DF)
val midnight_green = Color(0xFF2A9D8F)
val midnight_blue_dark = Color(0xFF0080B6)
val midnight_brown_dark = Color(0xFF4A4A4A)
val midnight_violet_dark = Color(0xFF5C2A71)
val midnight_darkblue_dark = Color(0xFF2F4170)
val midnight_midblue_dark = Color(0xFF3B87BC)
val midnight_green_dark = Color(0xFF217A6F)

/**
 * Some roles repeat accent literals instead of referencing the vals: primary repeats azure_blue's
 * 0xFF03A9F4, and secondary and tertiary repeat azure_blue_disabled's 0xFF9ADDFB, so editing an
 * accent leaves these unchanged.
 */
val md_theme_light_primary = Color(0xFF03A9F4)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFFFFFFF)
val md_theme_light_onPrimaryContainer = Color(0xFF333333)
val md_theme_light_secondary = Color(0xFF9ADDFB)
val md_theme_light_onSecondary = Color(0xFF333333)
val md_theme_light_secondaryContainer = Color(0xFFFFFFFF)
val md_theme_light_onSecondaryContainer = Color(0xFF333333)
val md_theme_light_tertiary = Color(0xFF9ADDFB)
val md_theme_light_onTertiary = Color(0xFF555555)
val md_theme_light_tertiaryContainer = Color(0xFFFFFFFF)
val md_theme_light_onTertiaryContainer = Color(0xFF333333)
val md_theme_light_error = Color(0xFFF36E54)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFF6F6F6)
val md_theme_light_onBackground = Color(0xFFA0A0A0)
val md_theme_light_surface = Color(0xFFFFFFFF)
val md_theme_light_onSurface = Color(0xFF333333)
val md_theme_light_outline = Color(0xFFE6E6E6)
val md_theme_light_surfaceVariant = Color(0xFFA0A0A0)
val md_theme_light_onSurfaceVariant = Color(0xFF99A2AD)
val md_theme_light_outlineVariant = Color(0xFF7D7D7D)
/**
 * An alpha byte of 0x4D (77 of 255) makes this scrim about 30% opaque black, while scrimVariant
 * below uses 0x80, about half.
 */
val md_theme_light_scrim = Color(0x4D000000)
val md_theme_light_inverseOnSurface = Color(0xFFFFFFFF)
val md_theme_light_inverseSurface = Color(0xFF233040)
val md_theme_light_inversePrimary = Color(0xFF03A9F4)
val md_theme_light_shadow = Color(0xFF000000)
val md_theme_light_surfaceTint = Color(0xFFEBEDF0)
/**
 * The seven entries from here through backgroundVariant have no md_theme_dark counterpart, because
 * the dark set stops at surfaceTint.
 */
val md_theme_light_surfaceContainer = Color(0xFFEBEDF0)
val md_theme_light_surfaceBright = Color(0xFFE6E6E6)
val md_theme_light_surfaceDim = Color(0xFFC4C4C4)
val md_theme_light_scrimVariant = Color(0x80000000)
val md_theme_light_surfaceContainerLowest = Color(0xFFF0F0F0)
val md_theme_light_surfaceContainerLow = Color(0xFFFFFFFF)
val md_theme_light_backgroundVariant = Color(0xFFFFFFFF)



/**
 * The dark roles also copy literals: secondary equals azure_blue_dark 0xFF0080B6, tertiary equals
 * midnight_blue_disabled 0xFF39404D, and surface shares 0xFF233040 with the light inverseSurface.
 */
val md_theme_dark_primary = Color(0xFF03A9F4)
val md_theme_dark_onPrimary = Color(0xFFFFFFFF)
val md_theme_dark_primaryContainer = Color(0xFF233040)
val md_theme_dark_onPrimaryContainer = Color(0xFFFFFFFF)
val md_theme_dark_secondary = Color(0xFF0080B6)
val md_theme_dark_onSecondary = Color(0xFFFFFFFF)
val md_theme_dark_secondaryContainer = Color(0xFF233040)
val md_theme_dark_onSecondaryContainer = Color(0xFFFFFFFF)
val md_theme_dark_tertiary = Color(0xFF39404D)
val md_theme_dark_onTertiary = Color(0xFFFFFFFF)
val md_theme_dark_tertiaryContainer = Color(0xFF131313)
val md_theme_dark_onTertiaryContainer = Color(0xFFFFFFFF)
val md_theme_dark_error = Color(0xFFF36E54)
val md_theme_dark_onError = Color(0xFFFFFFFF)
val md_theme_dark_errorContainer = Color(0xFFFFDAD6)
val md_theme_dark_onErrorContainer = Color(0xFF410002)
val md_theme_dark_background = Color(0xFF18222C)
val md_theme_dark_onBackground = Color(0xFFA0A0A0)
val md_theme_dark_surface = Color(0xFF233040)
val md_theme_dark_onSurface = Color(0xFFFFFFFF)
val md_theme_dark_outline = Color(0xFF39404D)
val md_theme_dark_surfaceVariant = Color(0xFF18222C)
val md_theme_dark_onSurfaceVariant = Color(0xFF99A2AD)
val md_theme_dark_outlineVariant = Color(0xFFFFFFFF)
/**
 * An alpha of 0x99 (153 of 255, about 60%) makes the dark scrim denser than the light one at 0x4D.
 */
val md_theme_dark_scrim = Color(0x99000000)
val md_theme_dark_inverseOnSurface = Color(0xFF333333)
val md_theme_dark_inverseSurface = Color(0xFFFFFFFF)
val md_theme_dark_inversePrimary = Color(0xFF03A9F4)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFEBEDF0)


/**
 * seed is defined as azure_blue rather than by its own literal, so editing azure_blue changes seed
 * too.
 */
val seed = azure_blue
