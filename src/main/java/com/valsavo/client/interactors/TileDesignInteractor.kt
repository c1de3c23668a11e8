/*
 * Maps a device tile's numeric state and a few flags to the drawable and colour ints used to paint
 * that tile. Each method is a single when over the state constants and the class holds no fields,
 * so callers may use the methods in any order. The one distinct "active" look comes only from
 * STATE_ON on a non-sensor that has a control screen; every other ON case gets the muted look.
 * Themed colours are read from theme attributes against the given context, fixed ones from colour
 * resources.
 */
package com.valsavo.client.interactors

import android.content.Context

import androidx.core.content.ContextCompat

import com.valsavo.client.R
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.utils.ui_utils.getResDependsOnTheme

class TileDesignInteractor {

    /**
     * Returns a drawable resource id, taking the dark variant in each branch when
     * ThemeRepository.isDarkTheme() is true. STATE_ALARM and unknown values share the offline
     * background, so an alarm tile gets no background of its own here.
     */
    fun getCellBackgroundResource(state: Int, isSensor: Boolean, hasControlScreen: Boolean): Int {
        return when (state) {
            STATE_UPDATING, STATE_UNAVAILABLE -> if (ThemeRepository.isDarkTheme()) R.drawable.item_device_bg_unavailable_dark else R.drawable.item_device_bg_unavailable
            STATE_ON -> if (!isSensor && hasControlScreen) {
                if (ThemeRepository.isDarkTheme()) R.drawable.item_device_bg_online_dark else R.drawable.item_device_bg_online
            } else {
                if (ThemeRepository.isDarkTheme()) R.drawable.item_device_bg_offline_dark else R.drawable.item_device_bg_offline
            }
            else -> if (ThemeRepository.isDarkTheme()) R.drawable.item_device_bg_offline_dark else R.drawable.item_device_bg_offline
        }
    }

    /**
     * In STATE_OFF the dark theme uses the fixed enabled text colour and the light theme uses the
     * unavailable attribute, so OFF names differ by theme. Example: state 1 in the dark theme
     * gives device_text_color_enable.
     */
    fun getNameColor(context: Context, state: Int, isSensor: Boolean, hasControlScreen: Boolean): Int {
        return when (state) {
            STATE_UPDATING, STATE_UNAVAILABLE -> getResDependsOnTheme(context, R.attr.deviceItemTextColorUnavailable).data
            STATE_OFF -> if (ThemeRepository.isDarkTheme())
                ContextCompat.getColor(context, R.color.device_text_color_enable)
            else getResDependsOnTheme(context, R.attr.deviceItemTextColorUnavailable).data
            STATE_ON -> if (isSensor || !hasControlScreen) {
                getResDependsOnTheme(context, R.attr.deviceItemTextColorAvailable).data
            } else {
                ContextCompat.getColor(context, R.color.device_text_color_enable)
            }
            STATE_ALARM -> getResDependsOnTheme(context, R.attr.deviceItemTextColorAvailable).data
            else -> getResDependsOnTheme(context, R.attr.deviceItemTextColorUnavailable).data
        }
    }

    /**
     * Only STATE_ALARM with isSecure or isDangerousSensor yields the alarm colour; any other alarm
     * gets the same state-view colour as off.
     */
    fun getStateColor(context: Context,
                      state: Int,
                      isSensor: Boolean,
                      isDangerousSensor: Boolean,
                      hasControlScreen: Boolean,
                      isSecure: Boolean): Int {
        return when (state) {
            STATE_UPDATING, STATE_UNAVAILABLE -> getResDependsOnTheme(
                context, R.attr.deviceItemStateViewTextColor).data
            STATE_OFF -> getResDependsOnTheme(
                context, R.attr.deviceItemStateViewTextColor).data
            STATE_ON -> if (isSensor || !hasControlScreen) {
                getResDependsOnTheme(context, R.attr.deviceItemStateViewTextColor).data
            } else {
                ContextCompat.getColor(context, R.color.device_stateview_enable)
            }
            STATE_ALARM -> if (isSecure || isDangerousSensor) {
                getResDependsOnTheme(context, R.attr.deviceItemAlarmTextColor).data
            } else {
                getResDependsOnTheme(context, R.attr.deviceItemStateViewTextColor).data
            }
            else -> getResDependsOnTheme(context, R.attr.deviceItemStateViewTextColor).data
        }
    }

    /**
     * Unlike the other colour methods, updating and unavailable have no branch here and reach the
     * inactive colour through else. An alarm on a device that is neither secure nor a dangerous
     * sensor is drawn in azure.
     */
    fun getIconColor(context: Context,
                     state: Int,
                     isSensor: Boolean,
                     isDangerousSensor: Boolean,
                     hasControlScreen: Boolean,
                     isSecure: Boolean): Int {
        return when (state) {
            STATE_ON -> if (isSensor || !hasControlScreen)
                ContextCompat.getColor(context, R.color.device_icon_inactive)
            else
                ContextCompat.getColor(context, R.color.white)
            STATE_ALARM -> if (isSecure || isDangerousSensor) {
                getResDependsOnTheme(context, R.attr.deviceItemAlarmTextColor).data
            } else {
                ContextCompat.getColor(context, R.color.colorPrimaryAzure)
            }
            else -> ContextCompat.getColor(context, R.color.device_icon_inactive)
        }
    }

    /**
     * White is returned only in the active ON case, matching the white icon from getIconColor.
     */
    fun getParamColor(context: Context,
                      state: Int,
                      isSensor: Boolean,
                      hasControlScreen: Boolean): Int {
        return when (state) {
            STATE_UPDATING, STATE_UNAVAILABLE, STATE_OFF -> getResDependsOnTheme(context,
                R.attr.deviceItemTextColorUnavailable).data
            STATE_ON -> if (isSensor || !hasControlScreen) {
                getResDependsOnTheme(context, R.attr.deviceItemTextColorAvailable).data
            } else {
                ContextCompat.getColor(context, R.color.white)
            }
            else -> getResDependsOnTheme(context, R.attr.deviceItemTextColorUnavailable).data
        }
    }

    /**
     * The values are not contiguous (-1, 1, 2, 3, 5); any other int, such as 0 or 4, falls into
     * each method's else branch.
     */
    companion object {
        const val STATE_UNAVAILABLE = -1
        const val STATE_UPDATING = 2
        const val STATE_OFF = 1
        const val STATE_ON = 3
        const val STATE_ALARM = 5
    }
}
