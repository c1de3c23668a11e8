package com.valsavo.client.modules.scenarios

import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.model.House
import valsavo.tag.homebuilder.Action
import kotlin.coroutines.cancellation.CancellationException

data class UiAction(val action: Action, val device: RealDevice?, val channel: RealDevice?) {

    companion object {
        suspend fun fromAction(action: Action, house: House, isRelay: Boolean): UiAction {
            val realDevice = ScenarioHolder.findDeviceForAction(action, house, isRelay)

            var channel: RealDevice? = null
            // Any failure in this block but a cancellation, including a missing device or device
            // ID, leaves channel null rather than failing the whole conversion.
            runCatching {
                requireNotNull(realDevice?.deviceID)
                // Channel index is derived from the action's property id
                val islandID = action.device.property_id - 0x1A
                // Example: property_id 0x1C gives islandID 2, so deviceID "abc" becomes
                // "__MULTI__2abc".
                val channelDeviceID = "__MULTI__$islandID${realDevice!!.deviceID}"
                channel = BinarySwitch(ScenarioActivity.getChannelDevice(house, channelDeviceID))
            }.onFailure { if (it is CancellationException) throw it }
            return UiAction(action, realDevice, channel)
        }
    }

}
