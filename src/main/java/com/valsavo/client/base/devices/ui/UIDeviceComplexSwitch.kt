/*
 * Holds the display state of one switchable device tile and turns that state into theme colours
 * and status text. The companion functions read an IBaseDevice and return the same kinds of values
 * that the additionTextSwitch, isEnabled, enabledSubtitle and isUnavailable fields hold. They
 * branch on Teplolux devices, on WifiDeviceEntity values that wrap a WifiStick, and on a fallback
 * for anything else. The instance methods check isUnavailable before isEnabled, so an unavailable
 * device looks the same whether or not it is powered. The ForContextMode variants replace every
 * state colour with fixed neutral attributes when the view is in choose mode.
 */
package com.valsavo.client.base.devices.ui

import android.content.Context
import android.content.res.Resources
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isTeploluxDevice
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IActiveProperty
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.theme.getResDependsOnTheme
import java.util.Locale
import ru.cloudpayments.sdk.R

/**
 * Only isSelectable, isGrouped, isFavorite, isHidden, position and isEnabled are mutable, so a
 * caller can flip the power state in place. The colour and text methods read isEnabled on each
 * call, so they reflect that change straight away.
 */
data class UIDeviceComplexSwitch(
    override val naturalId : String,
    val idV5 : String,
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
    val additionTextSwitch: String?,
    val deviceType: DeviceType,
    var isEnabled: Boolean,
    val isUnavailable: Boolean,
    val enabledSubtitle: String? = null,
    val isWifi: Boolean,
    val isClickLocked: Boolean = false
) : UIListItem, IChoosableDevice {

    companion object {
        /**
         * Returns null for anything that is not a WifiStick or whose stickType is outside
         * checkList, and returns an empty string for a listed stick with no usable reading.
         * Callers can therefore tell "no extra text for this kind of device" apart from "reading
         * missing".
         */
        fun getAdditionTextSwitch(p: IBaseDevice, resources: Resources): String? {
            var additionTextSwitch: String? = null
            val wifiDeviceEntity = p as? WifiDeviceEntity
            when (val stick = wifiDeviceEntity?.wifiDevice) {
                is WifiStick -> {
                    val stickType = (stick).stickType

                    val checkList = setOf(
                        "breezer3c",
                        "breezer4s",
                        "haier2",
                        "rusklimat",
                        "haier",
                        "midea",
                        "rusklimat2",
                        "rusklimat3",
                    )

                    // Only these stick types get a temperature line. Any other WifiStick leaves
                    // additionTextSwitch at null.
                    if (stickType in checkList) {
                        // A reading of exactly 0 counts as missing, and so does any reading
                        // outside -100..100. For example, 23 becomes the simple_temp_string
                        // pattern filled with 23, while 0 or 150 both give "".
                        if (stick.getTempInside() != 0 && stick.getTempInside() in -100..100) {
                            val tempInStr = resources.getString(com.valsavo.client.strings.R.string.simple_temp_string)
                            // Locale.US keeps the number formatting independent of the device
                            // locale.
                            additionTextSwitch = String.format(Locale.US, tempInStr, stick.getTempInside())
                        } else additionTextSwitch = ""
                    }
                }
            }
            return additionTextSwitch
        }

        /**
         * A Teplolux device reports its power flag, or false when toTeplolux does not yield a
         * TeploluxDeviceEntity. Any other device counts as enabled only if it wraps a WifiStick
         * that reports power on.
         */
        fun getEnabled(p: IBaseDevice): Boolean {
            return if (getDeviceType(p).isTeploluxDevice()) {
                (p.toTeplolux() as? TeploluxDeviceEntity)?.power ?: false
            } else {
                val wifiDeviceEntity = p as? WifiDeviceEntity
                when (val stick = wifiDeviceEntity?.wifiDevice) {
                    is WifiStick -> stick.isPowerOn()
                    else -> false
                }
            }
        }

        /**
         * Returns null for devices without a WifiStick. Every WifiStick gets a non-null string: a
         * model-specific mode summary, or the generic enable string for unlisted stick types.
         */
        fun getEnabledSubtitle(p: IBaseDevice, resources: Resources): String? {
            return when (val stick = (p as? WifiDeviceEntity)?.wifiDevice) {
                is WifiStick -> {
                    val enableSubtitle = when (stick.stickType) {
                        "breezer3c" -> {
                            // For breezer models, a critical error replaces the whole mode and
                            // temperature summary.
                            if (stick.isCriticalBreezerError()) {
                                resources.getString(com.valsavo.client.strings.R.string.critical_error)
                            } else {
                                // For breezer3c, a true breezerHeater3S adds the set temperature
                                // after the mode name, giving "mode, temp". Otherwise only the
                                // mode is shown, through simple_mode_string.
                                if (stick.breezerHeater3S) {
                                    val tstr = resources.getString(stick.getTionModeRes())
                                    val tmpStr = String.format(
                                        Locale.US,
                                        resources.getString(com.valsavo.client.strings.R.string.simple_temp_string),
                                        stick.breezerSetTemp
                                    )
                                    "$tstr, $tmpStr"
                                } else {
                                    val str = resources.getString(stick.getTionModeRes())
                                    String.format(
                                        Locale.US,
                                        resources.getString(com.valsavo.client.strings.R.string.simple_mode_string),
                                        str
                                    )
                                }
                            }
                        }
                        "breezer4s" -> {
                            if (stick.isCriticalBreezerError()) {
                                resources.getString(com.valsavo.client.strings.R.string.critical_error)
                            } else {
                                // For breezer4s the check runs the other way round:
                                // breezerHeater4S equal to 1 shows only the mode, and any other
                                // value, including 0, shows "mode, set temperature".
                                if (stick.breezerHeater4S == 1) {
                                    val str = resources.getString(stick.getTionModeRes())
                                    String.format(
                                        Locale.US,
                                        resources.getString(com.valsavo.client.strings.R.string.simple_mode_string),
                                        str
                                    )
                                } else {
                                    val tstr = resources.getString(stick.getTionModeRes())
                                    val tmpStr = String.format(
                                        Locale.US,
                                        resources.getString(com.valsavo.client.strings.R.string.simple_temp_string),
                                        stick.breezerSetTemp
                                    )
                                    "$tstr, $tmpStr"
                                }
                            }
                        }
                        "haier",
                        "haier2",
                        "midea",
                        -> {
                            // A mode value of 5 shows the eco string on its own, without a
                            // temperature. Every other mode shows the mode name followed by the
                            // target from getSetTemp.
                            if (stick.getMode() == 5) {
                                resources.getString(R.string.ac_eco_mode)
                            } else {
                                val humanMode = resources.getString(stick.getModeStringRes())
                                val str = String.format(
                                    Locale.US,
                                    resources.getString(com.valsavo.client.strings.R.string.simple_temp_string),
                                    stick.getSetTemp()
                                )
                                "$humanMode, $str"
                            }
                        }
                        "rusklimat",
                        "rusklimat2",
                        "rusklimat3",
                        -> {
                            // An rkMode of 3 shows a single fixed string without a temperature.
                            // Other modes pair the mode name with getChoiceTemperature.
                            if (stick.rkMode == 3) {
                                resources.getString(2132018524)
                            } else {
                                val humanMode = resources.getString(stick.getRusklimatModeRes())
                                val str = String.format(
                                    Locale.US,
                                    resources.getString(com.valsavo.client.strings.R.string.simple_temp_string),
                                    stick.getChoiceTemperature()
                                )
                                "$humanMode, $str"
                            }
                        }
                        else -> resources.getString(R.string.enable)
                    }
                    enableSubtitle
                }
                else -> null
            }
        }

        /**
         * The default leans toward unavailable for Teplolux, where a missing entity or onlineState
         * gives true. It leans toward available for the fallback branch, where a device that is
         * not an IActiveProperty, or whose active is null, gives false.
         */
        fun getUnavailable(p: IBaseDevice): Boolean {
            return if (getDeviceType(p).isTeploluxDevice()) {
                (p.toTeplolux() as? TeploluxDeviceEntity)?.onlineState?.let {
                    !it
                } ?: true
            } else {
                val wifiDeviceEntity = p as? WifiDeviceEntity
                when (val stick = wifiDeviceEntity?.wifiDevice) {
                    is WifiStick -> {
                        !stick.isOnline
                    }
                    else -> {
                        // Only a device that explicitly reports active = false is marked
                        // unavailable here.
                        !((p as? IActiveProperty<*>)?.active ?: true)
                    }
                }
            }
        }
    }

    /**
     * Carries only the identity, house, name, favourite flag and deviceMode. Power and
     * availability state are not part of the favourite item.
     */
    override fun toFavoriteItem(): FavoriteItem {
        return FavoriteDeviceItem(naturalId, houseIdV5, name, isFavorite, deviceMode)
    }

    /**
     * Uses the outline colour when unavailable, the primary colour when on, and the surface colour
     * when off. The attribute is resolved against the current theme, and its data field is
     * returned as the colour int.
     */
    fun getBackgroundColor(
        context: Context
    ): Int = getResDependsOnTheme(context, if (isUnavailable) {
            R.attr.colorOutline
        } else {
            if (isEnabled) {
                com.fenrofen.sdk.R.attr.colorPrimary
            } else {
                com.fenrofen.sdk.R.attr.colorSurface
            }
        }
    ).data

    /**
     * Icon and name use the same mapping (see getNameColor), so they always change colour
     * together.
     */
    fun getIconColor(
        context: Context
    ): Int = getResDependsOnTheme(context, if (isUnavailable) {
            R.attr.colorOutlineVariant
        } else {
            if (isEnabled) {
                com.fenrofen.sdk.R.attr.colorOnPrimary
            } else {
                R.attr.colorOnTertiary
            }
        }
    ).data

    /**
     * Off and unavailable share one muted colour. Only an available, powered device gets the
     * on-primary subtitle colour.
     */
    fun getSubtitleColor(
        context: Context
    ): Int = getResDependsOnTheme(context, if (isUnavailable || !isEnabled) {
            R.attr.colorOutlineVariant
        } else {
            com.fenrofen.sdk.R.attr.colorOnPrimary
        }
    ).data

    fun getNameColor(
        context: Context
    ): Int = getResDependsOnTheme(context, if (isUnavailable) {
            R.attr.colorOutlineVariant
        } else {
            if (isEnabled) {
                com.fenrofen.sdk.R.attr.colorOnPrimary
            } else {
                R.attr.colorOnTertiary
            }
        }
    ).data

    /**
     * Ignores isUnavailable, so the lock icon follows power state even when the tile itself is
     * drawn as unavailable.
     */
    fun getLockIconColor(
        context: Context
    ): Int = getResDependsOnTheme(context, if (isEnabled) {
            com.fenrofen.sdk.R.attr.colorOnPrimary
        } else {
            R.attr.colorOutline
        }
    ).data

    /**
     * The unavailable text wins over power state. When a device is on and enabledSubtitle is null,
     * for example a non-WifiStick device, the generic enable string is shown instead.
     */
    fun getStateViewText(
        context: Context
    ): String = when {
        isUnavailable -> context.getString(com.valsavo.client.strings.R.string.unavailable)
        isEnabled -> {
            enabledSubtitle
                ?: context.getString(R.string.enable)
        }
        else -> context.getString(R.string.disable)
    }

    /**
     * In choose mode every tile gets the surface background regardless of state, so the selection
     * controls stand out rather than power or availability. Outside choose mode this defers to
     * getBackgroundColor.
     */
    fun getBackgroundColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ): Int = if (mode.isChooseMode()) {
        getResDependsOnTheme(context, com.fenrofen.sdk.R.attr.colorSurface).data
    } else getBackgroundColor(context)

    /**
     * Choose mode forces the "off" icon colour for every tile.
     */
    fun getIconColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ): Int = if (mode.isChooseMode()) {
        getResDependsOnTheme(context, R.attr.colorOnTertiary).data
    } else getIconColor(context)

    /**
     * Choose mode forces the muted subtitle colour, which is the same one an off or unavailable
     * tile would get outside choose mode.
     */
    fun getSubtitleColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ): Int = if (mode.isChooseMode()) {
        getResDependsOnTheme(context, R.attr.colorOutlineVariant).data
    } else getSubtitleColor(context)

    /**
     * Choose mode forces the "off" name colour, matching the icon override above.
     */
    fun getNameColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ): Int = if (mode.isChooseMode()) {
        getResDependsOnTheme(context, R.attr.colorOnTertiary).data
    } else getNameColor(context)
}
