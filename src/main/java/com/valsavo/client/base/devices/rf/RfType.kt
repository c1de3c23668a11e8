/*
 * Maps a DeviceType to one of the RF protocol codes above through an extension function declared
 * inside this object, so callers must bring it into scope.
 */
package com.valsavo.client.base.devices.rf

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types

object RfType {
    const val RF_UNKNOWN = 0
    const val RF_10 = 10
    const val RF_11 = 11

    const val RF_433_868 = 6
    const val RF_868 = 7


    fun DeviceType.rfDeviceType(): Int {
        val type = this
        return with(DeviceType) {
            // Branches are tried in order and the first match wins: outlet32 gives RF_433_868, the
            // other 32 relay and stick types give RF_868, their plain counterparts give RF_11, and
            // anything else gives RF_UNKNOWN.
            when {
                type.isTypeOf(Types.TYPE_OUTLET32) -> RfType.RF_433_868
                type.isTypeOf(Types.TYPE_RELAY_1K_DRY_32) || type.isTypeOf(Types.TYPE_RELAY_1K32) || type.isTypeOf(Types.TYPE_RELAY_2K32) || type.isTypeOf(
                    Types.TYPE_STICK_32
                ) -> RfType.RF_868

                type.isTypeOf(Types.TYPE_STICK) || type.isTypeOf(Types.TYPE_RELAY_1K) || type.isTypeOf(Types.TYPE_RELAY_2K) || type.isTypeOf(
                    Types.TYPE_OUTLET
                ) -> RfType.RF_11

                else -> RfType.RF_UNKNOWN
            }
        }
    }
}
