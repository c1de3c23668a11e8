/*
 * Presents a group of outlets as one brightness control by delegating to the per-outlet
 * interactor. Reads combine the members' state flow with the member id list and average each
 * member's current brightness on every emission. Writes send the same value to each member in
 * turn.
 */
package com.valsavo.client.modules.devices.wifi.outlet

import com.valsavo.client.modules.devices.interactor.BrightnessInteracor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.group.GroupmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GroupOutletOnBrightnessInteractor(
    private val onBrightnessInteracor: OutletOnBrightnessInteractor
) : BrightnessInteracor {
    // Recomputes the average brightness of the group's outlets whenever any device state changes
    override fun getBrightness(naturalId: String): Flow<Int> =
        combine(
            GroupmentRepository.getDevicesOfGroupFlow(naturalId).flatMapLatest {
                // flatMapLatest drops the previous state subscription when membership changes, so
                // only current members trigger a recomputation.
                val naturalIds = it.map { it.naturalId }
                DeviceManager.flowDevicesState(*naturalIds.toTypedArray())
            },
            GroupmentRepository.getDevicesOfGroupFlow(naturalId).map { it.map { it.naturalId } },
            { _, deveicesIds ->
                val brightnesses = deveicesIds.map { naturalId ->
                    onBrightnessInteracor.getBrightness(naturalId).first()
                }
                // The average is truncated, so 40 and 55 give 47; with no members, average() is
                // NaN and toInt() yields 0.
                brightnesses.average().toInt()
            })

    override suspend fun setBrightness(naturalId: String, brightness: Int) {
        val naturalIds =
            GroupmentRepository.getDevicesOfGroup(naturalId).map { it.naturalId }
        // Calls run one after another, so an exception from one member leaves the later members
        // unchanged.
        naturalIds.forEach {
            onBrightnessInteracor.setBrightness(it, brightness)
        }
    }

}
