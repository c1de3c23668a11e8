/*
 * Builds colour maps for device control views, keyed by the companion's KEY_* strings, from the
 * power state, the theme name and, for outlets, the voltage reading. Both methods use the
 * application context when no activity context is passed. Under "azureTheme" the bottom background
 * is white; under any other theme it is the theme's primary dark colour. Callers read values by
 * key, so they must allow for keys that only some branches set.
 */
package com.valsavo.client.interactors.wifi

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.repositories.ThemeRepository

class WiFiDeviceColorInteractor {

    /**
     * The top background is the theme's device control colour for the given power state;
     * KEY_ICON_TRANSPARENT is 0 under "azureTheme" and 1 otherwise.
     */
    fun getTwoStateDeviceColor(activityContext: Context?, isOn: Boolean): Map<String, Int> {
        val context = activityContext ?: ValsavoApplication.mContext
        val resultMap = mutableMapOf<String, Int>()
        resultMap[KEY_TOP_BACKGROUND] = ThemeRepository.getDeviceControlColor(context, isOn)
        when (ThemeRepository.getThemeName()) {
            "azureTheme" -> {
                resultMap[KEY_BOTTOM_BACKGROUND] = ContextCompat.getColor(context, R.color.white)
                resultMap[KEY_ICON_TRANSPARENT] = 0
            }
            else -> {
                resultMap[KEY_BOTTOM_BACKGROUND] = ThemeRepository.getPrimaryDarkColor(context)
                resultMap[KEY_ICON_TRANSPARENT] = 1
            }
        }
        return resultMap
    }

    /**
     * When on, KEY_ACTIVE is 1 and the colour comes from the voltage band; when off, it is 0 and
     * the voltage is ignored. KEY_GRAPHICS is set only when off under a theme other than
     * "azureTheme", so it may be absent.
     */
    fun getOutletDeviceColor(activityContext: Context?, isOn: Boolean, voltage: Float): Map<String, Int> {
        val context = activityContext ?: ValsavoApplication.mContext
        val resultMap = mutableMapOf<String, Int>()
        if (isOn) {
            resultMap[KEY_ACTIVE] = 1
            // Bands are tested in ascending order and the first match wins: 300 is not below 250
            // but is below 500, giving device_green. Anything below 150, negatives included, gives
            // device_active, and 2500 or more gives device_cherry.
            val color = when {
                voltage < 0.1 -> {
                    context.resources.getColor(R.color.device_active)
                }
                voltage < 150 -> {
                    context.resources.getColor(R.color.device_active)
                }
                voltage < 250 -> {
                    context.resources.getColor(R.color.device_light_blue)
                }
                voltage < 500 -> {
                    context.resources.getColor(R.color.device_green)
                }
                voltage < 1000 -> {
                    context.resources.getColor(R.color.device_yellow)
                }
                voltage < 2000 -> {
                    context.resources.getColor(R.color.device_orange)
                }
                voltage < 2500 -> {
                    context.resources.getColor(R.color.device_red)
                }
                else -> {
                    context.resources.getColor(R.color.device_cherry)
                }
            }
            // This keeps the band colour unchanged even when the top background below is darkened.
            resultMap[KEY_VILKA_COLOR] = color
            when (ThemeRepository.getThemeName()) {
                "azureTheme" -> {
                    resultMap[KEY_TOP_BACKGROUND] = color
                    resultMap[KEY_BOTTOM_BACKGROUND] = ContextCompat.getColor(context, R.color.white)
                }
                else -> {
                    // Each RGB channel is scaled by RATE_OF_DARKNESS and truncated, with alpha
                    // forced to 255; a red channel of 200 becomes 120.
                    val darkColor = Color.argb(255, (Color.red(color) * RATE_OF_DARKNESS).toInt(), (Color.green(color) * RATE_OF_DARKNESS).toInt(), (Color.blue(color) * RATE_OF_DARKNESS).toInt())
                    resultMap[KEY_TOP_BACKGROUND] = darkColor
                    resultMap[KEY_BOTTOM_BACKGROUND] = ThemeRepository.getPrimaryDarkColor(context)
                }
            }
        } else {
            resultMap[KEY_ACTIVE] = 0
            // When off, the top background and the KEY_VILKA_COLOR value share this theme colour.
            val color = ThemeRepository.getDeviceControlColor(context, false)
            resultMap[KEY_TOP_BACKGROUND] = color
            resultMap[KEY_VILKA_COLOR] = color
            when (ThemeRepository.getThemeName()) {
                "azureTheme" -> {
                    resultMap[KEY_BOTTOM_BACKGROUND] = ContextCompat.getColor(context, R.color.white)
                }
                else -> {
                    resultMap[KEY_BOTTOM_BACKGROUND] = ThemeRepository.getPrimaryDarkColor(context)
                    resultMap[KEY_GRAPHICS] = ThemeRepository.getDescriptionTextColor(context)
                }
            }
        }
        return resultMap
    }

    companion object {
        const val KEY_BOTTOM_BACKGROUND = "keyBottomBackground"
        const val KEY_TOP_BACKGROUND = "keyTopBackground"
        const val KEY_VILKA_COLOR = "keyVilkaColor"
        const val KEY_GRAPHICS = "keyGraphics"
        const val KEY_ACTIVE = "keyActive"
        const val KEY_ICON_TRANSPARENT = "keyIconTransparent"
        const val COLOR_MAX = 255
        const val RATE_OF_DARKNESS = 0.6
    }
}
