/*
 * Presents a group as a single relay by forwarding to a wrapped relay interactor for each device
 * the repository lists in the group. Power state is recomputed by asking the delegate per device,
 * and toggling sends the same requested state to every member.
 */
package com.valsavo.client.modules.devices.groupment.wifi

import com.valsavo.client.modules.devices.interactor.RelayInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.group.GroupmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GroupmentRelayInteractor(
    relayInteractor: RelayInteractor
) : RelayInteractor {

    private val delegateRelayInteractor: RelayInteractor = relayInteractor

    // Re-evaluated whenever the state of any device in the group changes;
    // the group is on if at least one of its devices is on.
    override fun isPowerOn(naturalId: String): Flow<Boolean> = GroupmentRepository
        .getDevicesOfGroupFlow(naturalId)
        .transformLatest {
            // transformLatest drops the old state subscription when membership changes; the
            // emitted states only trigger recomputation in combine.
            emitAll(DeviceManager.flowDevicesState(*it.map { it.naturalId }.toTypedArray()))
        }
        .combine(GroupmentRepository.getDevicesOfGroupFlow(naturalId).map { it.map { it.naturalId } }) { _, devices ->
            devices.map { delegateRelayInteractor.isPowerOn(it).first() }.any { it }
        }

    override suspend fun togglePower(naturalId: String, isOn: Boolean?) {
        // Members are toggled one after another, so an exception stops the remaining ones; an
        // empty group does nothing.
        GroupmentRepository.getDevicesOfGroup(naturalId).map { it.naturalId }.forEach {
            delegateRelayInteractor.togglePower(it, isOn)
        }
    }

}
