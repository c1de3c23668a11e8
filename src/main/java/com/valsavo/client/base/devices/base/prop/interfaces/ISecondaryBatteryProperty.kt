package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ISecondaryBatteryProperty<T> : IUpdateProp<T> {
    /**
     * A charge of 0 or 21 gives is433SecondaryLow false, 20 gives true, and -1 gives null.
     */
    var secondaryBatteryCharge: Int
    var secondaryBatteryIsLow: Boolean?

    // Null when the charge is unknown (negative), otherwise low for 1..20
    val is433SecondaryLow: Boolean?
        get() = secondaryBatteryCharge.takeIf { it >= 0 }?.let { it in 1..20 }

    companion object {
        /**
         * This is negative, so is433SecondaryLow yields null for this charge.
         */
        const val SECONDARY_BATTERY_UNKNOWN_VALUE = -1
    }
}
