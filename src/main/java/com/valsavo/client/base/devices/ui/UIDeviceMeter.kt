/*
 * Builds the list-row model for a meter-like device. The companion's helpers read an IBaseDevice's
 * optional property interfaces (serial number, water volume, magnet, tamper, battery) and produce
 * the flags and texts passed to the constructor. The instance methods then turn those fixed flags
 * into theme colours and text for a Context. In every colour choice the unavailable state is
 * checked before the alarmed one.
 */
package com.valsavo.client.base.devices.ui

import android.content.Context
import android.content.res.Resources
import android.view.View

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.base.prop.interfaces.IMagnetProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISNProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISecondaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IWaterProperty
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.strings.R.string as RString
import com.valsavo.client.theme.getResDependsOnTheme

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import ru.cloudpayments.sdk.R

/**
 * Display flags and texts are fixed at construction, while the overriding var fields can still be
 * changed afterwards.
 */
data class UIDeviceMeter(
    override val naturalId: String,
    val idV5: String,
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
    val isLowBattery: Boolean,
    val isAlarmed: Boolean = false,
    val deviceMode: String,
    val isUnavailable: Boolean,
    val additionText: String? = null,
    val activeSubtitle: String? = null,
    val inactiveSubtitle: String? = null
) : UIListItem, IChoosableDevice {

    /**
     * Returns the same theme attribute whatever the device state.
     */
    fun getAdditionTextColor(context: Context): Int = getResDependsOnTheme(context, R.attr.colorOutlineVariant).data

    /**
     * Unavailable is tested first, so a device that is both unavailable and alarmed gets the
     * outline background, not the error one.
     */
    fun getBackgroundColor(context: Context): Int = getResDependsOnTheme(
        context,
        if (isUnavailable) R.attr.colorOutline
        else if (isAlarmed) com.fenrofen.sdk.R.attr.colorError
        else com.fenrofen.sdk.R.attr.colorSurface,
    ).data

    /**
     * Icon and name use identical mappings but are separate methods, so changing one leaves the
     * other as it is.
     */
    fun getIconColor(context: Context): Int = getResDependsOnTheme(
        context,
        if (isUnavailable) R.attr.colorOutlineVariant
        else if (isAlarmed) com.fenrofen.sdk.R.attr.colorOnPrimary
        else R.attr.colorOnTertiary,
    ).data

    fun getNameColor(context: Context): Int = getResDependsOnTheme(
        context,
        if (isUnavailable) R.attr.colorOutlineVariant
        else if (isAlarmed) com.fenrofen.sdk.R.attr.colorOnPrimary
        else R.attr.colorOnTertiary,
    ).data

    /**
     * activeSubtitle is not read here; when the device is available the result is
     * inactiveSubtitle, which may be null.
     */
    fun getStateViewTex(context: Context): String? =
        if (isUnavailable) context.getString(RString.unavailable) else inactiveSubtitle

    /**
     * colorOnPrimary is used only when the device is available and alarmed; every other
     * combination gets colorOutlineVariant.
     */
    fun getSubtitleColor(context: Context): Int = getResDependsOnTheme(
        context,
        if (!isUnavailable && isAlarmed) com.fenrofen.sdk.R.attr.colorOnPrimary else R.attr.colorOutlineVariant,
    ).data

    /**
     * isFavorite is read at call time, so later changes to the var field show up in the produced
     * item.
     */
    override fun toFavoriteItem(): FavoriteItem {
        return FavoriteDeviceItem(
            idV5,
            houseIdV5,
            name,
            isFavorite,
            null,
        )
    }

    companion object {
        /**
         * US symbols keep the decimal separator a dot whatever the device locale. The pattern
         * keeps at most three fraction digits and drops trailing zeros, so 1.5 prints as "1.5" and
         * 2.0 as "2".
         */
        private val decimalFormat = DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))

        fun getActive(device: IBaseDevice) = device.isActive

        /**
         * ISNProperty is checked before IOTDeviceEntity, so a device implementing both shows its
         * sn. The resource string is used as a format pattern with one argument.
         */
        fun getActiveSubtitle(device: IBaseDevice, resources: Resources): String? {
            return when (device) {
                is ISNProperty<*> -> {
                    String.format(
                        Locale.US,
                        resources.getString(RString.serial_number_abbrev),
                        device.sn
                    )
                }
                is IOTDeviceEntity -> {
                    String.format(
                        Locale.US,
                        resources.getString(RString.serial_number_abbrev),
                        device.naturalId
                    )
                }
                else -> null
            }
        }

        fun getAdditionText(device: IBaseDevice, resources: Resources): String? {

            // For IOT entities each ", " in currentValue becomes a line break, so "a, b" shows on
            // two lines; a null currentValue stays null.
            return when (device) {
                // Volume is shown in cubic metres; the unit goes first in right-to-left layouts
                is IWaterProperty<*> -> {
                    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        // Dividing by 1000.0 forces floating-point division, so a volume of 12345
                        // is shown as 12.345.
                        resources.getString(RString.cube) + " " +
                                decimalFormat.format(device.volume / 1000.0)
                    } else {
                        decimalFormat.format(device.volume / 1000.0) + " " +
                                resources.getString(RString.cube)
                    }
                }

                is IOTDeviceEntity -> device.currentValue?.replace(", ", "\n")
                else -> null
            }
        }

        /**
         * Gives the same result as getActiveSubtitle for every input.
         */
        fun getInactiveSubtitle(device: IBaseDevice, resources: Resources): String? {
            return when (device) {
                is ISNProperty<*> -> {
                    String.format(
                        Locale.US,
                        resources.getString(RString.serial_number_abbrev),
                        device.sn
                    )
                }
                is IOTDeviceEntity -> {
                    String.format(
                        Locale.US,
                        resources.getString(RString.serial_number_abbrev),
                        device.naturalId
                    )
                }
                else -> null
            }
        }

        // Devices of family 7 are never reported as unavailable
        fun getUnavailable(device: IBaseDevice) = when (
            DeviceFamilyHelper.getDeviceFamilyByType(getDeviceType(device))
        ) {
            // Every other family is unavailable exactly when isActive is false.
            7 -> false
            else -> !device.isActive

        }

        /**
         * IOT entities are never alarmed, even if they also implement the magnet or tamper
         * interfaces. Any other device is alarmed when isMagnet or tamper is true on whichever of
         * those properties it has.
         */
        fun isAlarmed(device: IBaseDevice): Boolean {
            val magnetProperty = device as? IMagnetProperty<*>
            val tamperProperty = device as? ITamperProperty<*>
            return when (device) {
                is IOTDeviceEntity -> {
                    false
                }
                else -> {
                    (magnetProperty != null || tamperProperty != null) &&
                        ((magnetProperty != null && magnetProperty.isMagnet) ||
                            (tamperProperty != null && tamperProperty.tamper))
                }
            }
        }

        fun isLowBattery(device: IBaseDevice): Boolean {
            val primaryProperty = device as? IPrimaryBatteryProperty<*>
            val secondaryProperty = device as? ISecondaryBatteryProperty<*>
            // A non-null primary flag decides the result, even when it is false. The secondary
            // flag is read only when the primary property is missing or its flag is null. A device
            // with neither property reports false.
            return primaryProperty?.primaryBatteryIsLow
                ?: secondaryProperty?.secondaryBatteryIsLow
                ?: false
        }
    }
}
