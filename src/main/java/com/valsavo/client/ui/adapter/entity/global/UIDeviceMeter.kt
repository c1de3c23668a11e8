/*
 * Builds and styles a list tile for a meter device. The companion's helpers derive status and text
 * fields from a RealDevice by fetching its detailed record from RfEntityRepository (code 2) or
 * DevicesRepository (code 5), and these results fill the constructor. Instance methods then turn
 * the unavailable and alarmed flags into theme colors and produce a favorite entry. The suspend
 * helpers must run inside a coroutine, and most of them yield null for an unknown code or a
 * missing record.
 */
package com.valsavo.client.ui.adapter.entity.global

import android.content.Context
import com.valsavo.client.base.devices.ui.models.UIListItem
import android.content.res.Resources

import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.getDeviceCode
import com.valsavo.client.modules.devices_screen.models.IChoosableDevice
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.modules.iot.devices.DevicesRepository
import com.valsavo.client.utils.resolveThemeAttr

import java.text.DecimalFormat

data class UIDeviceMeter(
    override val id: String,
    val idInHouse: String,
    override val name: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override val isFavorite: Boolean,
    override var isHidden: Boolean,
    private val houseId: String,
    val room: String,
    val icon: Int,
    val isEmojiIcon: Boolean,
    val deviceType: DeviceType,
    val isLowBattery: Boolean,
    val isAlarmed: Boolean,
    val isUnavailable: Boolean,
    private val additionText: String?,
    private val activeSubtitle: String?,
    val inactiveSubtitle: String?,
    override val isAddNew: Boolean,
) : UIListItem, IChoosableDevice {

    companion object {
        /**
         * Keeps at most three decimals and drops trailing zeros, so 12.345 prints as "12.345" and
         * 2.0 as "2".
         */
        private val decimalFormat = DecimalFormat("#.###")

        // Device code 5 is an IoT device, 2 is an RF device
        fun isInactive(realDevice: RealDevice) = when(getDeviceCode(realDevice.deviceType)) {
            // Code 2 devices are never inactive, whatever isActive says.
            2 -> false
            else -> !realDevice.isActive
        }

        /**
         * The result is a Boolean?, which is null when code 2 has no RF record.
         */
        suspend fun isAlarmed(device: RealDevice) = when(getDeviceCode(device.deviceType)) {
            5 -> false
            // True if the RF record has either attention or tamper set.
            2 -> RfEntityRepository.findDeviceById(device.deviceID)?.run { this.attention || this.tamper }
            else -> false
        }

        /**
         * The range is inclusive, so 1 and 15 count as low while 0 and 16 do not.
         */
        fun isLowRfBattery(realDevice: RealDevice) = realDevice.rfBattery in 1..15

        suspend fun getAdditionText(device: RealDevice, resources: Resources) = when(getDeviceCode(device.deviceType)) {
            5 -> DevicesRepository.findDevice(device.deviceID)?.run {
                // Each ", " becomes a line break, so "a, b" shows on two lines.
                state.currentValue?.replace(", ", "\n")
            }
            // The volume is divided by 1000 before formatting: a volume of 1500 gives "1.5 "
            // followed by the cube string.
            2 -> RfEntityRepository.findDeviceById(device.deviceID)?.run {
                "${decimalFormat.format(volume / 1000.0)} ${resources.getString(R.string.cube)}"
            }
            else -> null
        }

        suspend fun getActiveSubtitle(device: RealDevice, resources: Resources) = when(getDeviceCode(device.deviceType)) {
            5 -> DevicesRepository.findDevice(device.deviceID)?.run {
                // Code 5 shows naturalId, while code 2 below shows sn, both through the same
                // serial number string.
                resources.getString(R.string.serial_number_abbrev, naturalId)
            }
            2 -> RfEntityRepository.findDeviceById(device.deviceID)?.run {
                resources.getString(R.string.serial_number_abbrev, sn)
            }
            else -> null
        }

        /**
         * The lookups and strings match getActiveSubtitle exactly.
         */
        suspend fun getInactiveSubtitle(device: RealDevice, resources: Resources) = when(getDeviceCode(device.deviceType)) {
            5 -> DevicesRepository.findDevice(device.deviceID)?.run {
                resources.getString(R.string.serial_number_abbrev, naturalId)
            }
            2 -> RfEntityRepository.findDeviceById(device.deviceID)?.run {
                resources.getString(R.string.serial_number_abbrev, sn)
            }
            else -> null
        }
    }

    fun getAdditionText() = additionText

    /**
     * The when checks isUnavailable first, so an unavailable device gets the unavailable color
     * even if it is alarmed. The method returns the resolved attribute's data value.
     */
    fun getBackgroundColor(context: Context) = context.resolveThemeAttr(
        when {
            isUnavailable -> R.attr.tileBgUnavailableColor
            isAlarmed -> R.attr.tileBgAlertColor
            else -> R.attr.tileBgNotActiveColor
        }
    ).data

    fun getIconColor(context: Context) = context.resolveThemeAttr(
        when {
            // The unavailable and default cases share one attribute, so only an alarm changes the
            // icon color.
            isUnavailable -> R.attr.tileIconNotActiveColor
            isAlarmed -> R.attr.tileIconActiveColor
            else -> R.attr.tileIconNotActiveColor
        }
    ).data

    fun getNameColor(context: Context) = context.resolveThemeAttr(
        when {
            isUnavailable -> R.attr.tileNameUnavailableColor
            isAlarmed -> R.attr.tileNameActiveColor
            else -> R.attr.tileNameNotActiveColor
        }
    ).data

    fun getStateColor(context: Context) = context.resolveThemeAttr(
        when {
            isUnavailable -> R.attr.tileStateUnavailableColor
            isAlarmed -> R.attr.tileStateActiveColor
            else -> R.attr.tileStateNotActiveColor
        }
    ).data

    /**
     * Passes null as the last argument, and drops the house-internal id and the icon type.
     */
    override fun toFavoriteItem(): FavoriteItem = FavoriteDeviceItem(id, houseId, name, isFavorite, room, icon, null)
}
