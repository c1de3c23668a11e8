/*
 * Exposes a group's outlet off-brightness as the average of its members' values and writes one
 * value to every member, passing per-device work to the wrapped interactor.
 */
package com.valsavo.client.modules.devices.wifi.outlet

import com.valsavo.client.modules.devices.interactor.BrightnessInteracor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.group.GroupmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class GroupOutletOffBrightnessInteractor(
    private val offBrightnessInteracor: OutletOffBrightnessInteractor
) : BrightnessInteracor {

    /**
     * Each member's current value is read once and averaged, then truncated: 40 and 75 give 57. An
     * empty group averages to NaN, which toInt turns into 0.
     */
    override fun getBrightness(naturalId: String): Flow<Int> {
        // The device state flow only triggers recomputation; the value is the average brightness of the group
        return GroupmentRepository
            .getDevicesOfGroupFlow(naturalId)
            .flatMapLatest { devices ->
                val deviceIds = devices.map { it.naturalId }.toTypedArray()
                // flatMapLatest drops the old state subscription when membership changes, so only
                // current members cause a recompute.
                DeviceManager.flowDevicesState(*deviceIds)
            }.combine(
                GroupmentRepository
                    .getDevicesOfGroupFlow(naturalId)
                    .map { it.map { it.naturalId } }
            ) { _, ids ->
                ids.map { offBrightnessInteracor.getBrightness(it).first() }.average().toInt()
            }
    }

    override suspend fun setBrightness(naturalId: String, brightness: Int) {
        // Devices are set one after another, so an exception stops the rest.
        GroupmentRepository.getDevicesOfGroup(naturalId).map { it.naturalId }.forEach { deviceId ->
            offBrightnessInteracor.setBrightness(deviceId, brightness)
        }
    }
}
