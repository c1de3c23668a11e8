/*
 * Reports and changes the power state of an RF-868 relay. isPowerOn follows the active house and,
 * inside it, the relay entity, restarting when the house changes. togglePower builds a relay
 * command and sends it through the relay's master device, addressed with the relay's numeric id.
 */
package com.valsavo.client.modules.devices.rf_868.interactor.relay

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.prop.interfaces.IRelayProperty
import com.valsavo.client.base.rf_868.RelayCommand
import com.valsavo.client.modules.devices.interactor.DevicePowerInteractor
import com.valsavo.client.modules.devices.rf_868.sendCommand
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.component.inject

/**
 * Interactor for an RF-868 relay: reads channel 1 state and switches channel index 0.
 */
class Rf868Relay1PowerInteractor : DevicePowerInteractor {

    private val homeManager: HouseManager by Di.inject()

    /**
     * transformLatest cancels the previous house's repository flow when a new house arrives;
     * non-relay entities and a null ch1 emit nothing, so the flow stays silent rather than
     * reporting off.
     */
    override fun isPowerOn(naturalId: String): Flow<Boolean> = homeManager.activeHouseFlow
        .filterNotNull()
        .transformLatest { activeHome ->
            emitAll(
                RfEntityRepository.getDeviceByNaturalIdFlow(
                    naturalId,
                    activeHome.id,
                    "0"
                ).mapNotNull { it as? IRelayProperty<*> }
            )
        }
        .filterNotNull()
        .mapNotNull { relay ->
            relay.ch1
        }

    override suspend fun togglePower(naturalId: String, isOn: Boolean?) {
        // A null isOn sends TOGGLE, while true or false force TURN_ON or TURN_OFF.
        val relayAction = when {
            isOn == true -> RelayCommand.RelayAction.TURN_ON
            isOn == false -> RelayCommand.RelayAction.TURN_OFF
            else -> RelayCommand.RelayAction.TOGGLE
        }

        val cmd = RelayCommand(
            0,
            relayAction
        )

        // For example, "12" becomes 12, while "abc" returns without sending; a missing master or
        // master natural id also ends the call silently.
        val deviceId = naturalId.toIntOrNull() ?: return
        val master = DeviceManager.getRf868MasterDeviceFromId(deviceId) ?: return
        val masterNaturalId = master.naturalId ?: return
        RequestManager.sendCommand(masterNaturalId, deviceId, cmd)
    }
}
