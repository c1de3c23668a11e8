/*
 * Binds a single-channel Wi-Fi outlet to an IOutletStateListener. The setters send relay and
 * indicator-level keys for this id through RequestManager, and onChange forwards matching keys.
 * subscribeChanges seeds the listener from the device model, which is looked up once at
 * construction.
 */
package com.valsavo.client.interactors.wifi

import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager

class WifiOutletStateInteractor(
    val id: String,
    private var stateListener: IOutletStateListener?,
) : WifiDeviceStateInteractor(stateListener), IWifiOutletCommandsSender {

    /**
     * The cast throws during construction if DeviceManager returns another device type.
     */
    val device: WifiRele = DeviceManager.getDevice(id) as WifiRele
    private val powerCmd = "relay:on[0]"

    init {
        deviceIds = listOf(id)
    }

    override fun onChange(devId: String?, currentState: MutableMap<String, Any>) {
        super.onChange(devId, currentState)
        if (devId != id) return

        if (currentState.containsKey(powerCmd)) stateListener?.onPowerChange(currentState[powerCmd] as Boolean)
        // The value of pwr:Pact must be a Double, and it is narrowed to Float.
        if (currentState.containsKey("pwr:Pact")) stateListener?.onVoltageChange((currentState["pwr:Pact"] as Double).toFloat())
        // Index 0 of rgb:level is the off-mode level and index 1 the on-mode level, matching the
        // setters below.
        if (currentState.containsKey("rgb:level[0]")) stateListener?.onBrightChangeInOffMode((currentState["rgb:level[0]"] as Double).toInt())
        if (currentState.containsKey("rgb:level[1]")) stateListener?.onBrightChangeInOnMode((currentState["rgb:level[1]"] as Double).toInt())
    }

    override fun changePower(isOn: Boolean) {
        RequestManager.getInstance().sendRequest(
            id,
            powerCmd,
            isOn,
        )
    }

    override fun changeBrightInOffMode(bright: Int) {
        RequestManager.getInstance().sendRequest(
            id,
            "rgb:level[0]",
            bright,
        )
    }

    override fun changeBrightInOnMode(bright: Int) {
        RequestManager.getInstance().sendRequest(
            id,
            "rgb:level[1]",
            bright,
        )
    }

    override fun subscribeChanges() {
        super.subscribeChanges()
        // The model's values are pushed after subscribing, so the listener has state before any
        // change arrives.
        stateListener?.onPowerChange(device.isPowerRelay)
        stateListener?.onVoltageChange(device.pact)
        stateListener?.onBrightChangeInOffMode(device.rgbLvlOff)
        stateListener?.onBrightChangeInOnMode(device.rgbLvlOn)
    }
}
