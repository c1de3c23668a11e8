/*
 * Wraps one channel of a Wi-Fi relay. powerCmd picks which relay:on index this interactor reads
 * and writes, and subscribeChanges seeds the listener from the cached WifiRele model.
 */
package com.valsavo.client.interactors.wifi

import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager

class WifiRelayStateInteractor(
    val id: String,
    val channel: Int,
    private val revertChannelsForCommands: Boolean,
    var stateListener: IRelayStateListener?,
) : WifiDeviceStateInteractor(stateListener) {

    val device: WifiDevice = DeviceManager.getDevice(id)

    private val isSecondChannel = channel == 2
    /**
     * Index 0 is used when the channel-2 flag equals revertChannelsForCommands. Channel 1 without
     * revert gives relay:on[0], channel 2 gives relay:on[1], and revert swaps them. Any channel
     * other than 2 counts as channel 1.
     */
    private val powerCmd =
        if (isSecondChannel == revertChannelsForCommands) "relay:on[0]" else "relay:on[1]"

    init {
        deviceIds = listOf(id)
    }

    override fun onChange(devId: String?, currentState: MutableMap<String, Any>) {
        super.onChange(devId, currentState)
        if (devId != id) return

        if (currentState.containsKey(powerCmd)) stateListener?.onPowerChange(currentState[powerCmd] as Boolean)
        if (currentState.containsKey("pwr:Pact")) stateListener?.onVoltageChange((currentState["pwr:Pact"] as Double).toFloat())
    }

    override fun changePower(isOn: Boolean) {
        RequestManager.getInstance().sendRequest(id, powerCmd, isOn)
    }

    override fun subscribeChanges() {
        super.subscribeChanges()
        // Other device types get no initial values, so only later onChange updates reach the
        // listener.
        if (device !is WifiRele) return

        // This uses the same condition as powerCmd, so the cached flag matches the index that
        // commands use.
        if (isSecondChannel == revertChannelsForCommands) {
            stateListener?.onPowerChange((device as WifiRele).isPowerRelay)
        } else {
            stateListener?.onPowerChange((device as WifiRele).isPowerRelay2)
        }
        stateListener?.onVoltageChange((device as WifiRele).pact)
    }
}
