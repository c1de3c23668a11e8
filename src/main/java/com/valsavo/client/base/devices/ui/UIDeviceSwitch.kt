/*
 * Holds the display state of one switch device in a list and turns that state into themed colors
 * and state text for each view mode. Each public ...ForContextMode method checks the mode in a
 * fixed order: group-edit mode first, then choose mode, and otherwise it falls back to the plain
 * state-based getter. Within a state-based getter, unavailability outranks the on/off flag. Every
 * color comes from resolving a theme attribute against the given context, so results follow the
 * active theme. The mutable flags are read at call time, so changing them and drawing again
 * changes the output.
 */
package com.valsavo.client.base.devices.ui

import android.content.Context

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.isGroupEditMode
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.theme.getResDependsOnTheme

import ru.cloudpayments.sdk.R

/**
 * The power, group and click-lock fields have defaults, so a plain switch need not set them;
 * isEnabled and isUnavailable drive every color and text choice below.
 */
data class UIDeviceSwitch(
    override val naturalId: String,
    val idV5: String,
    val deviceMode: String,
    val houseIdV5: String,
    override val name: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override var isFavorite: Boolean,
    override var isHidden: Boolean,
    override var position: Int,
    val icon: Int,
    val isEmojiIcon: Boolean,
    val deviceType: DeviceType,
    var isEnabled: Boolean,
    var isUnavailable: Boolean,
    var power: Int? = null,
    val isGroup: Boolean = false,
    val isUnavailableInGroup: Boolean = false,
    val groupId: String? = null,
    val isWifi: Boolean,
    val isClickLocked: Boolean = false
) : UIListItem, IChoosableDevice {

    fun getBackgroundColor(context: Context): Int {
        // Order matters: with isUnavailable=true and isEnabled=true the result is colorOutline,
        // not colorPrimary.
        val colorId = when {
            isUnavailable -> R.attr.colorOutline
            isEnabled -> com.fenrofen.sdk.R.attr.colorPrimary
            else -> com.fenrofen.sdk.R.attr.colorSurface
        }
        return getResDependsOnTheme(context, colorId).data
    }

    fun getBackgroundColorForContextMode(mode: DeviceViewMode, context: Context): Int {
        return when {
            mode.isGroupEditMode() -> getGroupEditBackgroundColor(context)
            // Choose mode uses the surface color whatever the switch state, so on, off and
            // unavailable tiles look alike while picking.
            mode.isChooseMode() && mode != DeviceViewMode.GROUP_EDIT -> getResDependsOnTheme(
                context,
                com.fenrofen.sdk.R.attr.colorSurface
            ).data

            else -> getBackgroundColor(context)
        }
    }

    fun getIconColor(context: Context): Int {
        val colorId = when {
            isUnavailable -> R.attr.colorOutlineVariant
            isEnabled -> com.fenrofen.sdk.R.attr.colorOnPrimary
            else -> R.attr.colorOnTertiary
        }
        return getResDependsOnTheme(context, colorId).data
    }

    fun getIconColorForContextMode(mode: DeviceViewMode, context: Context): Int {
        return when {
            mode.isGroupEditMode() -> getGroupEditIconColor(context)
            mode.isChooseMode() && mode != DeviceViewMode.GROUP_EDIT -> getResDependsOnTheme(
                context,
                R.attr.colorOnTertiary
            ).data

            else -> getIconColor(context)
        }
    }

    /**
     * Uses the same attribute mapping as getIconColor, so the name and icon always match in normal
     * mode.
     */
    private fun getNameColor(context: Context): Int {
        val colorId = when {
            isUnavailable -> R.attr.colorOutlineVariant
            isEnabled -> com.fenrofen.sdk.R.attr.colorOnPrimary
            else -> R.attr.colorOnTertiary
        }
        return getResDependsOnTheme(context, colorId).data
    }

    fun getNameColorForContextMode(mode: DeviceViewMode, context: Context): Int {
        return when {
            mode.isGroupEditMode() -> getGroupEditNameColor(context)
            mode.isChooseMode() && mode != DeviceViewMode.GROUP_EDIT -> getResDependsOnTheme(
                context,
                R.attr.colorOnTertiary
            ).data

            else -> getNameColor(context)
        }
    }

    fun getStateViewTextForContextMode(mode: DeviceViewMode, context: Context): String {
        return when {
            (mode.isGroupEditMode() && !isUnavailable) -> ""
            isUnavailable -> context.getString(com.valsavo.client.strings.R.string.unavailable)
            isEnabled -> context.getString(R.string.switch_state_on)
            else -> context.getString(R.string.switch_state_off)
        }
    }

    private fun getSubtitleColor(context: Context): Int {
        val colorId = when {
            // Off and unavailable share one subtitle color; only an available, enabled switch gets
            // colorOnPrimary.
            isUnavailable || !isEnabled -> R.attr.colorOutlineVariant
            else -> com.fenrofen.sdk.R.attr.colorOnPrimary
        }
        return getResDependsOnTheme(context, colorId).data
    }

    fun getSubtitleColorForContextMode(mode: DeviceViewMode, context: Context): Int {
        return when {
            mode.isGroupEditMode() -> getGroupEditSubtitleColor(context)
            mode.isChooseMode() && mode != DeviceViewMode.GROUP_EDIT -> getResDependsOnTheme(
                context,
                R.attr.colorOutlineVariant
            ).data

            else -> getSubtitleColor(context)
        }
    }

    fun getLockIconColor(context: Context): Int {
        // Only isEnabled is read here, so an unavailable switch that is still enabled gets
        // colorOnPrimary.
        val colorId = when {
            isEnabled -> com.fenrofen.sdk.R.attr.colorOnPrimary
            else -> R.attr.colorOutline
        }

        return getResDependsOnTheme(context, colorId).data
    }

    override fun toFavoriteItem(): FavoriteItem {
        // Only these five fields carry over; idV5, icon, on/off state and group data are not
        // passed to the favorite item.
        return FavoriteDeviceItem(naturalId, houseIdV5, name, isFavorite, deviceMode)
    }

    /**
     * The group-edit helpers ignore isEnabled, so on and off switches look the same and only
     * unavailability changes the color.
     */
    private fun getGroupEditBackgroundColor(context: Context): Int {
        val colorId = when {
            isUnavailable -> R.attr.colorOutline
            else -> com.fenrofen.sdk.R.attr.colorSurface
        }
        return getResDependsOnTheme(context, colorId).data
    }

    private fun getGroupEditIconColor(context: Context): Int {
        val colorId = when {
            isUnavailable -> R.attr.colorOutlineVariant
            else -> R.attr.colorOnTertiary
        }
        return getResDependsOnTheme(context, colorId).data
    }

    private fun getGroupEditNameColor(context: Context): Int {
        val colorId = when {
            isUnavailable -> R.attr.colorOutlineVariant
            else -> R.attr.colorOnTertiary
        }
        return getResDependsOnTheme(context, colorId).data
    }

    private fun getGroupEditSubtitleColor(context: Context): Int {
        // The group-edit subtitle color is fixed and does not depend on availability or on/off
        // state.
        val colorId = R.attr.colorOutlineVariant
        return getResDependsOnTheme(context, colorId).data
    }
}
