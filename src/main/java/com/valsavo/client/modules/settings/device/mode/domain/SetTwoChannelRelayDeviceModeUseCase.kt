/*
 * Applies a chosen two-channel relay mode: it rejects unknown or offline devices, maps the mode to
 * an advanced value, stores that value and the roller flag on the channel entity, marks the relay
 * offline and saves it, then sends relay:advanced in the background.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.base.devices.helper.setOnline
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlinx.coroutines.launch

class SetTwoChannelRelayDeviceModeUseCase : SetDeviceModeUseCase {

    override suspend fun setDeviceMode(
        deviceNaturalId: String,
        channel: Int,
        deviceModes: List<DeviceMode>
    ) {
        val device = DeviceManager.getDeviceByNaturalId(deviceNaturalId)
        if(device == null || !device.isOnline) throw IllegalStateException("DEVICE_OFFLINE_ERROR")
        // Only the first TwoChannelRelayMode in the list is used; if there is none, it throws the
        // same message as an offline device.
        val mode = deviceModes.filterIsInstance<TwoChannelRelayMode>().firstOrNull() ?: throw IllegalStateException(
            "DEVICE_OFFLINE_ERROR")
        val advanced = when(mode) {
            SwitchMode -> 0
            RollerMode -> 2
        }
        val entity = WiFiEntityRepository.getDeviceByNaturalId(deviceNaturalId, channel.toString())
        val rele = entity?.wifiDevice as? WifiRele
        rele?.advanced = advanced
        entity?.changeRollerMode(advanced == 2)
        // приравниваю устройство к оффлайну
        (device as? WifiRele)?.setOnline(false)
        device.updateInDb()
        // Fire-and-forget: setDeviceMode returns before the command is sent, so send errors never
        // reach the caller.
        RequestManager.requestManagerScope.launch {
            RequestManager.send(
                naturalId = deviceNaturalId,
                command = "relay:advanced",
                value = advanced
            )
        }
    }
}
