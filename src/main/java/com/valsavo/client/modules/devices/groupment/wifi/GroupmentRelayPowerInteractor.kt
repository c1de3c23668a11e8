/*
 * Reports a group's power by asking the wrapped per-device interactor about each member device and
 * merging the answers. Total power is summed, and it is recomputed whenever the group's membership
 * or a member's device state emits. The power-present flag is recomputed only when membership
 * changes.
 */
package com.valsavo.client.modules.devices.groupment.wifi

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.interactor.DevicePowerValueInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.group.GroupmentRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Power value interactor for device groups.
 */
class GroupmentRelayPowerInteractor(
    private val relayPowerInteractor: DevicePowerValueInteractor
) : DevicePowerValueInteractor {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getPower(groupId: String): Flow<Float> {
        // The state flow only triggers recomputation, since its value is ignored. flatMapLatest
        // re-subscribes to the new members when membership changes. Each device contributes its
        // first emitted power, so devices at 5.0 and 7.5 give 12.5, and an empty group sums to 0.
        return combine(
            GroupmentRepository.getDevicesOfGroupFlow(groupId).flatMapLatest { devices ->
                DeviceManager.flowDevicesState(*devices.map(WifiDeviceEntity::naturalId).toTypedArray())
            },
            GroupmentRepository.getDevicesOfGroupFlow(groupId).map { devices ->
                devices.map(WifiDeviceEntity::naturalId)
            },
            transform = { _, devices ->
                devices
                    .map { device -> relayPowerInteractor.getPower(device).first() }
                    .sum()
            }
        )
    }

    override fun hasPower(groupId: String): Flow<Boolean> {
        // True when any member's first hasPower value is true. An empty group yields false.
        return GroupmentRepository.getDevicesOfGroupFlow(groupId).map { devices ->
            devices
                .map { device -> relayPowerInteractor.hasPower(device.naturalId).first() }
                .any { it }
        }
    }
}
