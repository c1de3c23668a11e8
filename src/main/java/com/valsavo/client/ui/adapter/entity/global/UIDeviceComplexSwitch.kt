/*
 * Models one switch-style device tile in a list: it picks theme colors from its unavailable and
 * enabled flags and converts itself to a favorite entry. The companion helpers take a RealDevice,
 * look up its ID in DeviceManager and cast the result to WifiStick. From that live stick state
 * they build the tile's temperature label and status text and decide its on/off flags. When no
 * WifiStick is found, the label and status helpers return null and isStickActive returns false,
 * while isDeviceOff falls back to the RealDevice's own isActive flag.
 */
package com.valsavo.client.ui.adapter.entity.global

import android.content.Context
import com.valsavo.client.base.devices.ui.models.UIListItem
import android.content.res.Resources
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices_screen.models.IChoosableDevice
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.utils.resolveThemeAttribute
import kotlin.math.roundToInt

/**
 * Holds display data that is already resolved. isEnabled is a var, so the tile's on state can be
 * flipped in place, and the color getters below reflect the change on their next call.
 */
data class UIDeviceComplexSwitch(
        override val id: String,
        val idInHouse: String,
        override val name: String,
        override var isSelectable: Boolean,
        override var isGrouped: Boolean,
        override var isFavorite: Boolean,
        override var isHidden: Boolean,
        private val houseId: String,
        val room: String,
        val icon: Int,
        val isEmojiIcon: Boolean,
        val additionTextSwitch: String?,
        val deviceType: DeviceType,
        var isEnabled: Boolean,
        val isUnavailable: Boolean,
        val enabledSubtitle: String?,
        override val isAddNew: Boolean) : UIListItem, IChoosableDevice {

    /**
     * Unavailable is checked before enabled, so an unavailable tile gets the unavailable
     * background even when isEnabled is true. The resolved attribute's data is returned as the
     * color int.
     */
    fun getTileBackgroundColor(context: Context): Int {
        return context.resolveThemeAttribute(when {
            isUnavailable -> R.attr.tileBgUnavailableColor
            isEnabled -> R.attr.tileBgActiveColor
            else -> R.attr.tileBgNotActiveColor
        }).data
    }

    /**
     * Only two icon colors exist: any tile that is unavailable or not enabled gets the not-active
     * color.
     */
    fun getIconColor(context: Context): Int {
        return context.resolveThemeAttribute(when {
            isUnavailable || !isEnabled -> R.attr.tileIconNotActiveColor
            else -> R.attr.tileIconActiveColor
        }).data
    }

    /**
     * Uses the same three-way order as the background: unavailable, then enabled, then not active.
     */
    fun getNameColor(context: Context): Int {
        return context.resolveThemeAttribute(when {
            isUnavailable -> R.attr.tileNameUnavailableColor
            isEnabled -> R.attr.tileNameActiveColor
            else -> R.attr.tileNameNotActiveColor
        }).data
    }

    fun getStateColor(context: Context): Int {
        return context.resolveThemeAttribute(when {
            isUnavailable -> R.attr.tileStateUnavailableColor
            isEnabled -> R.attr.tileStateActiveColor
            else -> R.attr.tileStateNotActiveColor
        }).data
    }

    /**
     * Only id, houseId, name, isFavorite, room and icon carry over into the favorite item;
     * idInHouse and the state flags are dropped.
     */
    override fun toFavoriteItem(): FavoriteItem {
        return FavoriteDeviceItem(id, houseId, name, isFavorite, room, icon, null)
    }

    companion object {
        /**
         * Returns null when there is no WifiStick or its stickType is not listed. A listed stick
         * with a rejected reading gives an empty string instead, so callers can tell a missing
         * label from a blank one.
         */
        fun getStickTemperatureLabel(realDevice: RealDevice, resources: Resources): String? {
            val stick = DeviceManager.getDevice(realDevice.deviceID) as? WifiStick
                    ?: return null

            when (stick.stickType) {
                "breezer3c", "breezer4s", "rusklimat", "haier", "midea", "rusklimat2" -> {}
                else -> return null
            }
            // A zero or out-of-range temperature gives an empty label
            val temp = stick.getRoomTemp()
            // For example, a reading of 22 gives the formatted string, while 0 or 150 give "".
            return if (temp != 0 && temp in -100..100) {
                resources.getString(R.string.simple_temp_string, stick.getRoomTemp())
            } else {
                ""
            }
        }

        /**
         * Warm floors use the RealDevice's own isPowerOn without any DeviceManager lookup. Other
         * non-stick types, and sticks that DeviceManager does not return as a WifiStick, count as
         * inactive.
         */
        fun isStickActive(realDevice: RealDevice): Boolean {
            if (realDevice.deviceType == DeviceType.TeploluxWarmFloor) {
                return realDevice.isPowerOn
            }
            if (!realDevice.deviceType.isStick) {
                return false
            }
            val stick = DeviceManager.getDevice(realDevice.deviceID) as? WifiStick
                    ?: return false
            return stick.isPowerOn
        }

        /**
         * Chooses the text by stickType. A stick type that matches no branch gets the generic
         * turned-on string, while a missing stick yields null.
         */
        fun getStatusText(realDevice: RealDevice, resources: Resources): String? {
            val stick = DeviceManager.getDevice(realDevice.deviceID) as? WifiStick
                    ?: return null
            return when (stick.stickType) {
                "breezer3c" -> {
                    // Both breezer types check for an error first, so an erroring breezer shows
                    // only the error text whatever its heater state.
                    if (stick.hasError()) {
                        resources.getString(R.string.critical_error)
                    } else if (!stick.breezerHeater) {
                        resources.getString(R.string.simple_mode_string, resources.getString(stick.damperStringRes))
                    } else {
                        val res = resources.getString(stick.damperStringRes)
                        val temp = resources.getString(R.string.simple_temp_string, stick.breezerSetTemp)
                        "$res, $temp"
                    }
                }
                "breezer4s" -> {
                    if (stick.hasError()) {
                        resources.getString(R.string.critical_error)
                    } else if (stick.breezerHeaterMode == 1) {
                        resources.getString(R.string.simple_mode_string, resources.getString(stick.damperStringRes))
                    } else {
                        val res = resources.getString(stick.damperStringRes)
                        val temp = resources.getString(R.string.simple_temp_string, stick.breezerSetTemp)
                        "$res, $temp"
                    }
                }
                "rusklimat", "rusklimat2" -> {
                    // rusMode 3 shows a fixed string with no temperature. Other modes show the
                    // heat mode plus rusSetTemp rounded to a whole number, so 21.5 becomes 22.
                    if (stick.rusMode == 3) {
                        resources.getString(R.string.convector_button_mode_antifreeze2)
                    } else {
                        val res = resources.getString(stick.heatModeStringRes)
                        val temp = resources.getString(R.string.simple_temp_string, stick.rusSetTemp.roundToInt())
                        "$res, $temp"
                    }
                }
                "haier", "midea" -> if (stick.modeLevel == 5) {
                    resources.getString(R.string.ac_button_mode_fan)
                } else {
                    val mode = resources.getString(stick.modeStringRes)
                    val temp = resources.getString(R.string.simple_temp_string, stick.setTemp)
                    "$mode, $temp"
                }
                else -> resources.getString(R.string.turned_on)
            }
        }

        /**
         * Warm floors read RealDevice.isActive directly. Other devices use the WifiStick's
         * isActive() when one is found and RealDevice.isActive otherwise, and the result is
         * negated. This checks isActive, whereas isStickActive checks isPowerOn.
         */
        fun isDeviceOff(realDevice: RealDevice): Boolean {
            if (realDevice.deviceType == DeviceType.TeploluxWarmFloor) {
                return !realDevice.isActive
            }
            return !((DeviceManager.getDevice(realDevice.deviceID) as? WifiStick)?.isActive()
                    ?: realDevice.isActive)
        }
    }
}
