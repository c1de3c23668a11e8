/*
 * Gives UI code the colors, drawables and shortcut icon ids that match the app's current theme.
 * Most color getters first resolve a theme attribute through getResDependsOnTheme and use its
 * data. Only when that value is 0 do they fall back to a fixed color resource, picked by
 * ThemeRepository's dark-mode flag and, for the primary colors, by its theme index. Methods taking
 * an Activity or Context use that argument for the attribute lookup when it is non-null, otherwise
 * the Koin-injected context, while several fallbacks check dark mode or load colors only through
 * the injected context. The drawable helpers tint with primaryColor or primaryColorContext, so
 * they follow the same resolution path.
 */
package com.valsavo.client.theme

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A singleton, so every caller shares one injected context; being a KoinComponent lets it pull
 * that context from the Koin container without constructor arguments. It stores nothing besides
 * the lazy context handle.
 */
object ThemeColorsRepository: KoinComponent {
    /**
     * inject returns a Lazy, so the Context is looked up only on the first use of context below;
     * Koin must already be started with a Context definition by then, or that first access fails.
     */
    private val contextLazy = inject<Context>()
    /**
     * Read through this getter on every access. In methods that have their own parameter named
     * context, this.context is needed to reach this property instead of the argument.
     */
    private val context
        get() = contextLazy.value

    // Должна быть выполнена привязка цветов в токенам в файле
    // color.xml нужно привязать цвет dark темы и light темы в R.color.md_theme_.....

    fun primaryColor(activity: Activity?): Int {
        // Resolves colorPrimary against the activity if given, else the injected context, and
        // treats .data as the color. A value of 0 counts as not found, so a theme whose primary
        // color is exactly 0x00000000 also takes the fallback below.
        return getResDependsOnTheme(activity ?: context, androidx.appcompat.R.attr.colorPrimary).data
            .takeIf { it != 0 } ?: run {
                // The when below is a statement rather than an expression, so color needs a
                // starting value; it is returned unchanged only if no branch assigns it.
                var color = 0
                // Dark mode picks the midnight_* palette, light mode the azure_* one. The mode and
                // the index are read from the same context used for the attribute lookup, but the
                // colors themselves are loaded through the injected context.
                if (ThemeRepository.isDarkTheme(activity ?: context)) {
                     // getThemeIndex reads the index for this context and ThemeIndex.themeIndex
                     // turns it into a ThemeIndex entry; for example, dark mode with an index that
                     // maps to GREEN yields R.color.midnight_green.
                     when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(activity ?: context))) {
                        ThemeRepository.ThemeIndex.BLUE -> color = ContextCompat.getColor(context, R.color.midnight_blue)
                        ThemeRepository.ThemeIndex.BROWN -> color = ContextCompat.getColor(context, R.color.midnight_brown)
                        ThemeRepository.ThemeIndex.VIOLET -> color = ContextCompat.getColor(context, R.color.midnight_violet)
                        ThemeRepository.ThemeIndex.DARKBLUE -> color = ContextCompat.getColor(context, R.color.midnight_darkblue)
                        ThemeRepository.ThemeIndex.MEDIUMBLUE -> color = ContextCompat.getColor(context, R.color.midnight_midblue)
                        ThemeRepository.ThemeIndex.GREEN -> color = ContextCompat.getColor(context, R.color.midnight_green)
                    }
                } else {
                    // Mirrors the dark branch entry for entry with the azure_* colors, e.g. BROWN
                    // gives R.color.azure_brown.
                    when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(activity ?: context))) {
                        ThemeRepository.ThemeIndex.BLUE -> color = ContextCompat.getColor(context, R.color.azure_blue)
                        ThemeRepository.ThemeIndex.BROWN -> color = ContextCompat.getColor(context, R.color.azure_brown)
                        ThemeRepository.ThemeIndex.VIOLET -> color = ContextCompat.getColor(context, R.color.azure_violet)
                        ThemeRepository.ThemeIndex.DARKBLUE -> color = ContextCompat.getColor(context, R.color.azure_darkblue)
                        ThemeRepository.ThemeIndex.MEDIUMBLUE -> color = ContextCompat.getColor(context, R.color.azure_midblue)
                        ThemeRepository.ThemeIndex.GREEN -> color = ContextCompat.getColor(context, R.color.azure_green)
                    }
                }
                // Value of the run block, used only when the attribute lookup gave 0; a non-zero
                // attribute value such as 0xFF112233 is returned as is and this block never runs.
                color
        }
    }

    /**
     * Same lookup as primaryColor but for any Context, not only an Activity. Here the fallback
     * colors load through the argument itself rather than the injected context.
     */
    fun primaryColorContext(context: Context?): Int {
        return getResDependsOnTheme(context ?: this.context, androidx.appcompat.R.attr.colorPrimary).data
            .takeIf { it != 0 } ?: run {
                var color = 0
                if (ThemeRepository.isDarkTheme(context ?: this.context)) {
                    when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context ?: this.context))) {
                        // Loading through the argument means the palette resource is read from
                        // that context's resources.
                        ThemeRepository.ThemeIndex.BLUE -> color = ContextCompat.getColor(context!!, R.color.midnight_blue)
                        ThemeRepository.ThemeIndex.BROWN -> color = ContextCompat.getColor(context!!, R.color.midnight_brown)
                        ThemeRepository.ThemeIndex.VIOLET -> color = ContextCompat.getColor(context!!, R.color.midnight_violet)
                        ThemeRepository.ThemeIndex.DARKBLUE -> color = ContextCompat.getColor(context!!, R.color.midnight_darkblue)
                        ThemeRepository.ThemeIndex.MEDIUMBLUE -> color = ContextCompat.getColor(context!!, R.color.midnight_midblue)
                        ThemeRepository.ThemeIndex.GREEN -> color = ContextCompat.getColor(context!!, R.color.midnight_green)
                    }
                } else {
                    when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context ?: this.context))) {
                        ThemeRepository.ThemeIndex.BLUE -> color = ContextCompat.getColor(context!!, R.color.azure_blue)
                        ThemeRepository.ThemeIndex.BROWN -> color = ContextCompat.getColor(context!!, R.color.azure_brown)
                        ThemeRepository.ThemeIndex.VIOLET -> color = ContextCompat.getColor(context!!, R.color.azure_violet)
                        ThemeRepository.ThemeIndex.DARKBLUE -> color = ContextCompat.getColor(context!!, R.color.azure_darkblue)
                        ThemeRepository.ThemeIndex.MEDIUMBLUE -> color = ContextCompat.getColor(context!!, R.color.azure_midblue)
                        ThemeRepository.ThemeIndex.GREEN -> color = ContextCompat.getColor(context!!, R.color.azure_green)
                    }
                }
                color
            }
    }

    /**
     * Color for a device control: colorPrimary when active, the app's own attrColorButtonDisabled
     * attribute when not, both looked up on the activity or the injected context.
     */
    fun getDeviceControlColor(activity: Activity?, active: Boolean): Int {
        return getResDependsOnTheme(
            activity ?: context,
            if (active) androidx.appcompat.R.attr.colorPrimary
            else R.attr.attrColorButtonDisabled
        ).data
            .takeIf { it != 0 } ?: run {
                // The fallback checks dark mode on the injected context even when an activity is
                // passed, and ignores the theme index. Active gives the md_theme primary color for
                // the mode, inactive a blue disabled color, e.g. light mode and inactive gives
                // R.color.azure_blue_disabled.
                if (ThemeRepository.isDarkTheme(context)) {
                    ContextCompat.getColor(context, if (active) R.color.md_theme_dark_primary else R.color.midnight_blue_disabled)
                } else {
                    ContextCompat.getColor(context, if (active) R.color.md_theme_light_primary else R.color.azure_blue_disabled)
                }
            }
    }

    /**
     * Like primaryColor but for colorPrimaryDark. Here each when is an expression, so it must have
     * a branch for every ThemeIndex value to compile; a new theme entry needs its midnight_*_dark
     * and azure_*_dark case in both branches.
     */
    fun primaryDarkColor(activity: Activity?): Int {
        return getResDependsOnTheme(activity ?: context, androidx.appcompat.R.attr.colorPrimaryDark).data
            .takeIf { it != 0 } ?: run {
                // The if/else is the last expression of run, so the chosen *_dark color is what
                // the method returns whenever the attribute resolves to 0.
                if (ThemeRepository.isDarkTheme(activity ?: context)) {
                    when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(activity ?: context))) {
                        // e.g. dark mode with BLUE gives R.color.midnight_blue_dark, light mode
                        // with BLUE gives R.color.azure_blue_dark.
                        ThemeRepository.ThemeIndex.BLUE -> ContextCompat.getColor(context, R.color.midnight_blue_dark)
                        ThemeRepository.ThemeIndex.BROWN -> ContextCompat.getColor(context, R.color.midnight_brown_dark)
                        ThemeRepository.ThemeIndex.VIOLET -> ContextCompat.getColor(context, R.color.midnight_violet_dark)
                        ThemeRepository.ThemeIndex.DARKBLUE -> ContextCompat.getColor(context, R.color.midnight_darkblue_dark)
                        ThemeRepository.ThemeIndex.MEDIUMBLUE -> ContextCompat.getColor(context, R.color.midnight_midblue_dark)
                        ThemeRepository.ThemeIndex.GREEN -> ContextCompat.getColor(context, R.color.midnight_green_dark)
                    }
                } else {
                    when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(activity ?: context))) {
                        ThemeRepository.ThemeIndex.BLUE -> ContextCompat.getColor(context, R.color.azure_blue_dark)
                        ThemeRepository.ThemeIndex.BROWN -> ContextCompat.getColor(context, R.color.azure_brown_dark)
                        ThemeRepository.ThemeIndex.VIOLET -> ContextCompat.getColor(context, R.color.azure_violet_dark)
                        ThemeRepository.ThemeIndex.DARKBLUE -> ContextCompat.getColor(context, R.color.azure_darkblue_dark)
                        ThemeRepository.ThemeIndex.MEDIUMBLUE -> ContextCompat.getColor(context, R.color.azure_midblue_dark)
                        ThemeRepository.ThemeIndex.GREEN -> ContextCompat.getColor(context, R.color.azure_green_dark)
                    }
                }
            }
    }

    /**
     * Context version of primaryDarkColor. The attribute lookup, dark check and index use the
     * argument, or the injected context when it is null, and the colors load through the argument.
     */
    fun primaryDarkColorContext(context: Context?): Int {
        return getResDependsOnTheme(context ?: this.context, androidx.appcompat.R.attr.colorPrimaryDark).data
            .takeIf { it != 0 } ?: run {
                if (ThemeRepository.isDarkTheme(context ?: this.context)) {
                    when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context ?: this.context))) {
                        ThemeRepository.ThemeIndex.BLUE -> ContextCompat.getColor(context!!, R.color.midnight_blue_dark)
                        ThemeRepository.ThemeIndex.BROWN -> ContextCompat.getColor(context!!, R.color.midnight_brown_dark)
                        ThemeRepository.ThemeIndex.VIOLET -> ContextCompat.getColor(context!!, R.color.midnight_violet_dark)
                        ThemeRepository.ThemeIndex.DARKBLUE -> ContextCompat.getColor(context!!, R.color.midnight_darkblue_dark)
                        ThemeRepository.ThemeIndex.MEDIUMBLUE -> ContextCompat.getColor(context!!, R.color.midnight_midblue_dark)
                        ThemeRepository.ThemeIndex.GREEN -> ContextCompat.getColor(context!!, R.color.midnight_green_dark)
                    }
                } else {
                    when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context ?: this.context))) {
                        ThemeRepository.ThemeIndex.BLUE -> ContextCompat.getColor(context!!, R.color.azure_blue_dark)
                        ThemeRepository.ThemeIndex.BROWN -> ContextCompat.getColor(context!!, R.color.azure_brown_dark)
                        ThemeRepository.ThemeIndex.VIOLET -> ContextCompat.getColor(context!!, R.color.azure_violet_dark)
                        ThemeRepository.ThemeIndex.DARKBLUE -> ContextCompat.getColor(context!!, R.color.azure_darkblue_dark)
                        ThemeRepository.ThemeIndex.MEDIUMBLUE -> ContextCompat.getColor(context!!, R.color.azure_midblue_dark)
                        ThemeRepository.ThemeIndex.GREEN -> ContextCompat.getColor(context!!, R.color.azure_green_dark)
                    }
                }
            }
    }


    /**
     * Reads the app's own colorBackground attribute from R.attr, not android.R.attr. The fallback
     * is the md_theme background for the current mode, loaded via the injected context.
     */
    fun backgroundColor(activity: Activity?): Int {
        return getResDependsOnTheme(activity ?: context, R.attr.colorBackground).data
            .takeIf { it != 0 } ?: run {
                if (ThemeRepository.isDarkTheme(activity ?: context)) {
                    ContextCompat.getColor(context, R.color.md_theme_dark_background)
                } else {
                    ContextCompat.getColor(context, R.color.md_theme_light_background)
                }
            }
    }

    /**
     * Same pattern with Material's colorSurface attribute and the md_theme surface colors, dark or
     * light by the mode of the activity or injected context.
     */
    fun surfaceColor(activity: Activity?): Int {
        return getResDependsOnTheme(activity ?: context, com.google.android.material.R.attr.colorSurface).data
            .takeIf { it != 0 } ?: run {
                if (ThemeRepository.isDarkTheme(activity ?: context)) {
                    ContextCompat.getColor(context, R.color.md_theme_dark_surface)
                } else {
                    ContextCompat.getColor(context, R.color.md_theme_light_surface)
                }
            }
    }

    /**
     * Takes a non-null Context, so unlike the other variants it never falls back to the injected
     * context: lookup, dark check and color loading all use the argument.
     */
    fun backgroundColorC(context: Context): Int {
        return getResDependsOnTheme(context, R.attr.colorBackground).data
            .takeIf { it != 0 } ?: run {
                if (ThemeRepository.isDarkTheme(context)) {
                    ContextCompat.getColor(context, R.color.md_theme_dark_background)
                } else {
                    ContextCompat.getColor(context, R.color.md_theme_light_background)
                }
            }
    }

    /**
     * The attribute lookup and the dark check use the argument when given, but the surface color
     * itself is loaded through the injected context.
     */
    fun surfaceColorContext(context: Context?): Int {
        return getResDependsOnTheme(context ?: this.context, com.google.android.material.R.attr.colorSurface).data
            .takeIf { it != 0 } ?: run {
                if (ThemeRepository.isDarkTheme(context ?: this.context)) {
                    ContextCompat.getColor(this.context, R.color.md_theme_dark_surface)
                } else {
                    ContextCompat.getColor(this.context, R.color.md_theme_light_surface)
                }
            }
    }

    /**
     * Returns the platform selectable-item background drawable as resolved by the activity's
     * theme.
     */
    fun selectableBackground(activity: Activity?): Drawable? {
        val outValue = TypedValue()
        // resolveRefs is true, so outValue.resourceId holds the final drawable resource rather
        // than a reference to another attribute. When activity or its theme is null this call is
        // skipped and outValue keeps resourceId 0.
        activity?.theme?.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        // The drawable id comes from the activity's theme, but the drawable is loaded through the
        // injected context.
        return ContextCompat.getDrawable(context, outValue.resourceId)
    }

    /**
     * Main content text color read from Material's colorOnSurface; the fallback uses
     * md_theme_dark_onBackground in dark mode and md_theme_light_onSecondary in light mode.
     */
    fun mainTextColor(activity: Activity?): Int {
        return getResDependsOnTheme(activity ?: context, com.google.android.material.R.attr.colorOnSurface).data
            .takeIf { it != 0 } ?: run {
                if (ThemeRepository.isDarkTheme(activity ?: context)) {
                    ContextCompat.getColor(context, R.color.md_theme_dark_onBackground)
                } else {
                    ContextCompat.getColor(context, R.color.md_theme_light_onSecondary)
                }
            }
    }

    /**
     * Takes no argument and skips the attribute lookup entirely: it picks a fixed resource by the
     * injected context's dark-mode flag, so it does not follow a per-activity theme.
     */
    fun descriptionTextColor(): Int {
        return if (ThemeRepository.isDarkTheme(context)) {
            ContextCompat.getColor(context, R.color.colorMidnightDescription)
        } else {
            ContextCompat.getColor(context, R.color.gray7)
        }
    }

    /**
     * Looks up colorOnBackground on the argument, but the fallback checks dark mode and loads
     * colors only through the injected context, so the argument affects just the attribute step.
     */
    fun descriptionTextColorContext(context: Context?): Int {
        return getResDependsOnTheme(context ?: this.context, com.google.android.material.R.attr.colorOnBackground).data
            .takeIf { it != 0 } ?: run {
                if (ThemeRepository.isDarkTheme(this.context)) {
                    ContextCompat.getColor(this.context, R.color.md_theme_dark_onBackground)
                } else {
                    ContextCompat.getColor(this.context, R.color.md_theme_light_onBackground)
                }
            }
    }

    /**
     * Activity version of the same lookup; as in descriptionTextColorContext, the fallback ignores
     * the activity and uses the injected context for both the mode and the color.
     */
    fun descriptionTextColor(activity: Activity?): Int {
        return getResDependsOnTheme(activity ?: context, com.google.android.material.R.attr.colorOnBackground).data
            .takeIf { it != 0 } ?: run {
                if (ThemeRepository.isDarkTheme(context)) {
                    ContextCompat.getColor(context, R.color.md_theme_dark_onBackground)
                } else {
                    ContextCompat.getColor(context, R.color.md_theme_light_onBackground)
                }
            }
    }

    /**
     * Returns a color resource id, not a resolved color, so the caller must pass it where an id is
     * expected. Only the theme name azureTheme gets white; any other name gets
     * md_theme_dark_tertiary.
     */
    fun swipeRefreshBackgroundColorRes(activity: Activity?): Int {
        return if ("azureTheme" == ThemeRepository.getThemeName(activity ?: context))
            android.R.color.white
        else R.color.md_theme_dark_tertiary
    }

    /**
     * Loads the drawable through the injected context and tints it with primaryColor(activity), so
     * the tint follows the same attribute-then-fallback rule.
     */
    fun changeDrawableColor(activity: Activity?, drawableId: Int): Drawable? {
        // mutate() gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource. apply runs on the nullable result, hence this?,
        // and returns that same drawable or null.
        return ContextCompat.getDrawable(context, drawableId)?.mutate().apply {
            // SRC_ATOP draws the primary color only where the drawable already has pixels, so the
            // icon keeps its shape and alpha but takes the theme color.
            this?.setColorFilter(PorterDuffColorFilter(primaryColor(activity), PorterDuff.Mode.SRC_ATOP))
        }
    }

    /**
     * Context version: the drawable is loaded from the argument and tinted with
     * primaryColorContext for the same context.
     */
    fun changeDrawableColorContext(context: Context?, drawableId: Int): Drawable? {
        return ContextCompat.getDrawable(context!!, drawableId)?.mutate().apply {
            this?.setColorFilter(PorterDuffColorFilter(primaryColorContext(context), PorterDuff.Mode.SRC_ATOP))
        }
    }

    /**
     * Returns a drawable resource id for the favorites shortcut icon, chosen by the injected
     * context's dark-mode flag and theme index. Each when is an expression over every ThemeIndex
     * value, so a new theme needs a new icon here; e.g. light mode with VIOLET gives
     * ic_smart_home_favorites_shortcut_violet.
     */
    fun getShortcutIconFavorites(): Int {
        if (ThemeRepository.isDarkTheme(context)) {
            return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
                ThemeRepository.ThemeIndex.BLUE -> R.drawable.ic_smart_home_favorites_shortcut_dark
                ThemeRepository.ThemeIndex.BROWN -> R.drawable.ic_smart_home_favorites_shortcut_brown_dark
                ThemeRepository.ThemeIndex.VIOLET -> R.drawable.ic_smart_home_favorites_shortcut_violet_dark
                ThemeRepository.ThemeIndex.DARKBLUE -> R.drawable.ic_smart_home_favorites_shortcut_darkblue_dark
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> R.drawable.ic_smart_home_favorites_shortcut_midblue_dark
                ThemeRepository.ThemeIndex.GREEN -> R.drawable.ic_smart_home_favorites_shortcut_green_dark
            }
        } else {
            return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
                ThemeRepository.ThemeIndex.BLUE -> R.drawable.ic_smart_home_favorites_shortcut
                ThemeRepository.ThemeIndex.BROWN -> R.drawable.ic_smart_home_favorites_shortcut_brown
                ThemeRepository.ThemeIndex.VIOLET -> R.drawable.ic_smart_home_favorites_shortcut_violet
                ThemeRepository.ThemeIndex.DARKBLUE -> R.drawable.ic_smart_home_favorites_shortcut_darkblue
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> R.drawable.ic_smart_home_favorites_shortcut_midblue
                ThemeRepository.ThemeIndex.GREEN -> R.drawable.ic_smart_home_favorites_shortcut_green
            }
        }
    }

    /**
     * Same selection as getShortcutIconFavorites for the scenarios icon: dark variants end in
     * _dark, and BLUE has no color suffix, e.g. dark BLUE gives
     * ic_smart_home_scenarios_shortcut_dark.
     */
    fun getShortcutIconScenarios(): Int {
        if (ThemeRepository.isDarkTheme(context)) {
            return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
                ThemeRepository.ThemeIndex.BLUE -> R.drawable.ic_smart_home_scenarios_shortcut_dark
                ThemeRepository.ThemeIndex.BROWN -> R.drawable.ic_smart_home_scenarios_shortcut_brown_dark
                ThemeRepository.ThemeIndex.VIOLET -> R.drawable.ic_smart_home_scenarios_shortcut_violet_dark
                ThemeRepository.ThemeIndex.DARKBLUE -> R.drawable.ic_smart_home_scenarios_shortcut_darkblue_dark
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> R.drawable.ic_smart_home_scenarios_shortcut_midblue_dark
                ThemeRepository.ThemeIndex.GREEN -> R.drawable.ic_smart_home_scenarios_shortcut_green_dark
            }
        } else {
            return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
                ThemeRepository.ThemeIndex.BLUE -> R.drawable.ic_smart_home_scenarios_shortcut
                ThemeRepository.ThemeIndex.BROWN -> R.drawable.ic_smart_home_scenarios_shortcut_brown
                ThemeRepository.ThemeIndex.VIOLET -> R.drawable.ic_smart_home_scenarios_shortcut_violet
                ThemeRepository.ThemeIndex.DARKBLUE -> R.drawable.ic_smart_home_scenarios_shortcut_darkblue
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> R.drawable.ic_smart_home_scenarios_shortcut_midblue
                ThemeRepository.ThemeIndex.GREEN -> R.drawable.ic_smart_home_scenarios_shortcut_green
            }
        }
    }

    /**
     * Same selection for the notifications icon, e.g. dark mode with DARKBLUE gives
     * ic_smart_home_notifications_shortcut_darkblue_dark.
     */
    fun getShortcutIconNotification(): Int {
        if (ThemeRepository.isDarkTheme(context)) {
            return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
                ThemeRepository.ThemeIndex.BLUE -> R.drawable.ic_smart_home_notifications_shortcut_dark
                ThemeRepository.ThemeIndex.BROWN -> R.drawable.ic_smart_home_notifications_shortcut_brown_dark
                ThemeRepository.ThemeIndex.VIOLET -> R.drawable.ic_smart_home_notifications_shortcut_violet_dark
                ThemeRepository.ThemeIndex.DARKBLUE -> R.drawable.ic_smart_home_notifications_shortcut_darkblue_dark
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> R.drawable.ic_smart_home_notifications_shortcut_midblue_dark
                ThemeRepository.ThemeIndex.GREEN -> R.drawable.ic_smart_home_notifications_shortcut_green_dark
            }
        } else {
            return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
                ThemeRepository.ThemeIndex.BLUE -> R.drawable.ic_smart_home_notifications_shortcut
                ThemeRepository.ThemeIndex.BROWN -> R.drawable.ic_smart_home_notifications_shortcut_brown
                ThemeRepository.ThemeIndex.VIOLET -> R.drawable.ic_smart_home_notifications_shortcut_violet
                ThemeRepository.ThemeIndex.DARKBLUE -> R.drawable.ic_smart_home_notifications_shortcut_darkblue
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> R.drawable.ic_smart_home_notifications_shortcut_midblue
                ThemeRepository.ThemeIndex.GREEN -> R.drawable.ic_smart_home_notifications_shortcut_green
            }
        }
    }

    /**
     * Same selection for the cameras icon; MEDIUMBLUE maps to the _midblue names, e.g. light mode
     * gives ic_smart_home_cameras_shortcut_midblue.
     */
    fun getShortcutIconCamera(): Int {
        if (ThemeRepository.isDarkTheme(context)) {
            return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
                ThemeRepository.ThemeIndex.BLUE -> R.drawable.ic_smart_home_cameras_shortcut_dark
                ThemeRepository.ThemeIndex.BROWN -> R.drawable.ic_smart_home_cameras_shortcut_brown_dark
                ThemeRepository.ThemeIndex.VIOLET -> R.drawable.ic_smart_home_cameras_shortcut_violet_dark
                ThemeRepository.ThemeIndex.DARKBLUE -> R.drawable.ic_smart_home_cameras_shortcut_darkblue_dark
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> R.drawable.ic_smart_home_cameras_shortcut_midblue_dark
                ThemeRepository.ThemeIndex.GREEN -> R.drawable.ic_smart_home_cameras_shortcut_green_dark
            }
        } else {
            return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
                ThemeRepository.ThemeIndex.BLUE -> R.drawable.ic_smart_home_cameras_shortcut
                ThemeRepository.ThemeIndex.BROWN -> R.drawable.ic_smart_home_cameras_shortcut_brown
                ThemeRepository.ThemeIndex.VIOLET -> R.drawable.ic_smart_home_cameras_shortcut_violet
                ThemeRepository.ThemeIndex.DARKBLUE -> R.drawable.ic_smart_home_cameras_shortcut_darkblue
                ThemeRepository.ThemeIndex.MEDIUMBLUE -> R.drawable.ic_smart_home_cameras_shortcut_midblue
                ThemeRepository.ThemeIndex.GREEN -> R.drawable.ic_smart_home_cameras_shortcut_green
            }
        }
    }

    /**
     * Disabled color for the given context's theme index. There is no dark-mode branch, so it
     * always uses the azure_*_disabled set, e.g. GREEN gives R.color.azure_green_disabled.
     */
    fun getDisableColor(context: Context): Int {
        return when (ThemeRepository.ThemeIndex.themeIndex(ThemeRepository.getThemeIndex(context))) {
            ThemeRepository.ThemeIndex.BLUE -> ContextCompat.getColor(context, R.color.azure_blue_disabled)
            ThemeRepository.ThemeIndex.BROWN -> ContextCompat.getColor(context, R.color.azure_brown_disabled)
            ThemeRepository.ThemeIndex.VIOLET -> ContextCompat.getColor(context, R.color.azure_violet_disabled)
            ThemeRepository.ThemeIndex.DARKBLUE -> ContextCompat.getColor(context, R.color.azure_darkblue_disabled)
            ThemeRepository.ThemeIndex.MEDIUMBLUE -> ContextCompat.getColor(context, R.color.azure_midblue_disabled)
            ThemeRepository.ThemeIndex.GREEN -> ContextCompat.getColor(context, R.color.azure_green_disabled)
        }
    }
}
