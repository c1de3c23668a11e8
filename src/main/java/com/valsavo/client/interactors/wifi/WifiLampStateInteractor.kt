/*
 * Drives a single lamp over Wi-Fi. The change methods send keyed values for this id through the
 * RequestManager singleton, and onChange turns incoming state maps back into per-field listener
 * callbacks. The init block limits deviceIds to this one id, and the base class sees every map
 * before the lamp filter applies.
 */
package com.valsavo.client.interactors.wifi

import com.valsavo.client.wifiDevices.services.RequestManager

class WifiLampStateInteractor(
    private val id: String,
    private val stateListener: ILampStateListener,
) : WifiDeviceStateInteractor(stateListener), IWifiLampCommandsSender {

    init {
        deviceIds = listOf(id)
    }

    override fun changePower(isOn: Boolean) {
        RequestManager.getInstance().sendRequest(
            id,
            "lamp:on[0]",
            isOn,
        )
    }

    override fun changeColor(red: Int, green: Int, blue: Int, white: Int, brightness: Int, disableScenario: Boolean) {
        RequestManager.getInstance().sendRequest(
            id,
            LinkedHashMap<String, Any>().apply {
                put("lamp:R[0]", red)
                put("lamp:G[0]", green)
                put("lamp:B[0]", blue)
                put("lamp:W[0]", white)
                put("lamp:brightness[0]", brightness)
                // A running scenario is stopped in the same request only when asked; otherwise
                // scenarios:run is left out.
                if (disableScenario) put("scenarios:run", false)
            },
        )
    }

    override fun onChange(devId: String?, currentState: MutableMap<String, Any>) {
        super.onChange(devId, currentState)
        // The base handler runs for every device, but only this lamp's maps reach the lamp
        // callbacks.
        if (devId != id) return

        if (currentState.containsKey("lamp:on[0]"))
            stateListener.onPowerChange(currentState["lamp:on[0]"] as Boolean)
        if (currentState.containsKey("lamp:R[0]"))
            // Numeric values must arrive as Double or the cast throws, and toInt truncates, so
            // 127.9 becomes 127. A key missing from the map fires no callback.
            stateListener.onRedColorChange((currentState["lamp:R[0]"] as Double).toInt())
        if (currentState.containsKey("lamp:G[0]"))
            stateListener.onGreenColorChange((currentState["lamp:G[0]"] as Double).toInt())
        if (currentState.containsKey("lamp:B[0]"))
            stateListener.onBlueColorChange((currentState["lamp:B[0]"] as Double).toInt())
        if (currentState.containsKey("lamp:W[0]"))
            stateListener.onWhiteColorChange((currentState["lamp:W[0]"] as Double).toInt())
        if (currentState.containsKey("lamp:brightness[0]"))
            stateListener.onBrightnessChange((currentState["lamp:brightness[0]"] as Double).toInt())
        if (currentState.containsKey("scenarios:name"))
            stateListener.onScenarioNameChange(currentState["scenarios:name"] as String)
        if (currentState.containsKey("scenarios:run"))
            stateListener.onScenarioRunChange(currentState["scenarios:run"] as Boolean)
    }
}
