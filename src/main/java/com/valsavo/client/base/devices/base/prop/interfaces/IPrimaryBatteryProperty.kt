package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IPrimaryBatteryProperty<T> : IUpdateProp<T> {
    /**
     * A charge of 0 or 21 gives is433Low false, 20 gives true, and -1 gives null.
     */
    var primaryBatteryCharge: Int
    var primaryBatteryIsLow: Boolean?

    // Null when the charge is unknown (negative), otherwise low for 1..20
    val is433Low: Boolean?
        get() = primaryBatteryCharge.takeIf { it >= 0 }?.let { it in 1..20 }

    companion object {
        /**
         * This is negative, so is433Low yields null for this charge.
         */
        const val PRIMARY_BATTERY_UNKNOWN_VALUE = -1
    }
}
