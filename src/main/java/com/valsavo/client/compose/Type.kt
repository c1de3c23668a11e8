/*
 * Builds one font family from three font resources and defines text styles on top of it, so all
 * themed text draws from those files by weight and style. Standalone TextStyle values are for
 * direct use at call sites. Each Material 3 Typography slot is made by copying
 * textLightAppearanceTitleLarge and overriding weight, size, line height and sometimes letter
 * spacing. Top-level vals initialize in file order, so fonts exists before any style reads it.
 */
package com.valsavo.client.compose

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.valsavo.client.theme.R

/**
 * Compose picks among these entries by requested weight and style. circe_light is registered at
 * both 350 and Thin, so a Light (300) request lands on circe_light whichever neighbour is chosen.
 * Normal and Bold map to their own files, and only regular has an italic entry.
 */
val fonts = FontFamily(
    Font(R.font.circe_regular),
    Font(R.font.circe_bold, FontWeight.Bold),
    Font(R.font.circe_light, weight = FontWeight(350)),
    Font(R.font.circe_light, weight = FontWeight.Thin),
    Font(R.font.circe_regular, weight = FontWeight.Normal),
    Font(R.font.circe_regular, weight = FontWeight.Normal, style = FontStyle.Italic),
)

val textLightAppearanceTitleLarge = TextStyle(
    fontWeight = FontWeight.Light,
    fontSize = 18.sp,
    lineHeight = 22.sp,
    fontFamily = fonts,
    letterSpacing = 0.sp
)
val textBoldAppearanceTitleLarge = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 18.sp,
    lineHeight = 22.sp,
    fontFamily = fonts,
    letterSpacing = 0.sp
)
/**
 * Line height equals font size (12 on 12), so wrapped lines get no extra leading. The negative
 * spacing pulls glyphs slightly closer.
 */
val textRegularAppearanceTitleSmall = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 12.sp,
    lineHeight = 12.sp,
    fontFamily = fonts,
    letterSpacing = (-0.14).sp
)
/**
 * The style sets no capitalization, so any uppercase text has to come from the string itself.
 */
val textBoldUppercaseAppearanceTitleSmall = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    fontFamily = fonts,
    letterSpacing = 0.sp
)
val textUppercaseAppearanceTitleSmall = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    fontFamily = fonts,
    letterSpacing = 0.14.sp
)
val textLightAppearanceBodyMedium = TextStyle(
    fontWeight = FontWeight.Light,
    fontSize = 14.sp,
    lineHeight = 18.sp,
    fontFamily = fonts,
    letterSpacing = 0.sp
)
val textLightAppearanceBodySmall = TextStyle(
    fontWeight = FontWeight.Light,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    fontFamily = fonts,
    letterSpacing = (-0.14).sp
)
val textLight11AppearanceBodySmall = TextStyle(
    fontWeight = FontWeight.Light,
    fontSize = 12.sp,
    lineHeight = 15.sp,
    fontFamily = fonts,
    letterSpacing = 0.sp
)
/**
 * This is the tightest tracking in the file at -0.7 sp, paired with 11 sp text on 13 sp lines.
 */
val textLightTileAppearanceBodySmall = TextStyle(
    fontWeight = FontWeight.Light,
    fontSize = 11.sp,
    lineHeight = 13.sp,
    fontFamily = fonts,
    letterSpacing = (-0.7).sp
)
/**
 * As with the 12 sp regular title style, line height matches the 11 sp size, leaving no leading
 * between lines.
 */
val textBoldAppearanceBodySmall = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 11.sp,
    lineHeight = 11.sp,
    fontFamily = fonts,
    letterSpacing = 0.sp
)

val textRegularAppearanceBodySmall = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 10.sp,
    lineHeight = 14.sp,
    fontFamily = fonts,
    letterSpacing = (-0.28).sp
)

/**
 * The 8 sp text uses positive 0.28 sp spacing, the opposite sign of the 10 sp regular style above
 * it.
 */
val textRegular8AppearanceBodySmall = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 8.sp,
    lineHeight = 12.sp,
    fontFamily = fonts,
    letterSpacing = 0.28.sp
)

/**
 * Every slot inherits fontFamily from fonts and letterSpacing 0 from the base unless overridden.
 * For example, displayLarge ends as Normal weight, 48 sp on 52 sp lines, with 0 sp spacing. Line
 * height is size plus 4 sp in every slot except labelSmall, which uses 12 on 12. bodyLarge is the
 * only slot that keeps Light weight; all the others switch to Normal.
 */
val typography = Typography(
    displayLarge = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 48.sp,
        lineHeight = 52.sp
    ),
    displayMedium = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 40.sp,
        lineHeight = 44.sp
    ),
    displaySmall = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 32.sp,
        lineHeight = 36.sp
    ),
    headlineLarge = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 28.sp,
        lineHeight = 32.sp
    ),
    headlineMedium = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
        lineHeight = 28.sp
    ),
    headlineSmall = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        lineHeight = 24.sp
    ),
    titleLarge = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        lineHeight = 22.sp,
        letterSpacing = 0.07.sp
    ),
    titleMedium = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp
    ),
    titleSmall = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.14.sp
    ),
    bodyLarge = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Light,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = (-0.14).sp
    ),
    bodyMedium = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 19.sp,
        letterSpacing = (-0.14).sp
    ),
    bodySmall = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 17.sp,
        letterSpacing = 0.7.sp
    ),
    labelLarge = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp
    ),
    labelMedium = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.14.sp
    ),
    labelSmall = textLightAppearanceTitleLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 12.sp
    ),
)
