/*
 * Forwards power-meter readings for one device ID to a listener. subscribe stores the listener and
 * registers with DeviceManager for state updates, and onChange passes on voltage, current and
 * active power for the matching ID. subscribe must be called before any update arrives, because
 * the listener is lateinit; unsubscribe removes the registration.
 */
package com.valsavo.client.interactors

import com.valsavo.client.wifiDevices.common.Utils
import com.valsavo.client.wifiDevices.utils.DeviceManager

class DeviceSpecificationsInteractor(var deviceId: String) : Utils.ITextMessageListener {

    interface DeviceSpecificationsListener {
        fun onPowerChanged(power: Int)
        fun onVoltageChanged(voltage: Int)
        fun onAmperageChanged(amperage: Float)

    }
    lateinit var deviceSpecificationsListener: DeviceSpecificationsListener
    fun subscribe(deviceSpecificationsListener: DeviceSpecificationsListener) {
        this.deviceSpecificationsListener = deviceSpecificationsListener
        DeviceManager.subscribeTextMessage(this)

    }
    fun unsubscribe(){
        DeviceManager.unsubscribeTextMessage(this)
    }

    /**
     * Updates for other devices are ignored. Each key is handled on its own, so a partial map
     * fires only the matching callbacks. Voltage and power are truncated to Int (229.8 becomes
     * 229), while current stays fractional as a Float.
     */
    override fun onChange(devId: String, currentState: MutableMap<String, Any?>) {
        if (devId != deviceId) return
        if(currentState.containsKey("pwr:Vrms")){
            deviceSpecificationsListener.onVoltageChanged(((currentState["pwr:Vrms"]) as Double).toInt())
        }
        if(currentState.containsKey("pwr:Irms")){
            deviceSpecificationsListener.onAmperageChanged((currentState["pwr:Irms"] as Number).toFloat())
        }
        if(currentState.containsKey("pwr:Pact")){
            deviceSpecificationsListener.onPowerChanged(((currentState["pwr:Pact"]) as Double).toInt())
        }
    }
}
