/*
 * Builds a scenario condition's display model from three separate lookups: its device, its RF
 * entity in the house and a binary-switch channel. Each lookup that fails leaves only its own
 * field null, while cancellation is rethrown so coroutine cancellation still stops the call.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import valsavo.tag.homebuilder.Condition
import kotlin.coroutines.cancellation.CancellationException

data class UiCondition(
    val condition: Condition,
    val device: RealDevice?,
    val rfDevice: RfDeviceEntity?,
    val channel: RealDevice?,
) {

    companion object {
        suspend fun fromCondition(condition: Condition, house: House): UiCondition {
            // Resolution errors other than cancellation become null, so a condition whose device
            // is gone still yields a UiCondition.
            val realDevice = runCatching { ScenarioHolder.resolveDevice(
                condition.device.device_id,
                house
            ) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            val rfDeviceEntity = runCatching { RfEntityRepository.findDeviceInHouse(
                condition.device.device_id,
                house.id
            ) }.onFailure { if (it is CancellationException) throw it }.getOrNull()

            var channel: RealDevice? = null
            runCatching {
                // Channel index is derived from the condition's property id
                val islandID = condition.device.property_id - 0x1A
                // For example, property_id 0x1C gives islandID 2, and device_id "abc" yields
                // "__MULTI__2abc".
                val channelDeviceID = "__MULTI__$islandID${condition.device.device_id}"
                channel = BinarySwitch(ScenarioActivity.getChannelDevice(house, channelDeviceID))
            }.onFailure { if (it is CancellationException) throw it }
            // Any of device, rfDevice and channel may be null, and each independently of the
            // others.
            return UiCondition(condition, realDevice, rfDeviceEntity, channel)
        }
    }

}
