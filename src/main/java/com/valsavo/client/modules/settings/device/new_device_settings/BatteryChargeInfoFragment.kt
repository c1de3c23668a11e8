/*
 * Battery charge info sheet that overrides only the header and description string resources of
 * InfoBottomSheetFragment. TAG is a constant string identifier for it.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.settings.device.InfoBottomSheetFragment
import com.valsavo.client.strings.R

class BatteryChargeInfoFragment: InfoBottomSheetFragment() {
    override val headerTextResId: Int
        get() = R.string.manage_device_battery_title
    override val infoTextResId: Int
        get() = R.string.device_battery_description

    companion object {
        const val TAG = "BatteryChargeInfoFragment"
    }
}
