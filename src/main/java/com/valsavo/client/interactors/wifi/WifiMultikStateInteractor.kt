/*
 * Controls a Wi-Fi multi-switch with up to four relays, indexed 0 to 3 in the relay:on keys.
 * Commands go out through the RequestManager singleton for this single id, and onChange maps
 * incoming relay keys to per-relay listener callbacks. stateListener is nullable and mutable, so
 * every callback is skipped while it is null.
 */
package com.valsavo.client.interactors.wifi

import com.valsavo.client.wifiDevices.services.RequestManager

/**
 * buttonsCount affects only changePower. onChange and the per-relay setters always use fixed
 * indexes.
 */
class WifiMultikStateInteractor(
    val id: String,
    var stateListener: IMultikStateListener?,
    private val buttonsCount: Int = 4,
) : WifiDeviceStateInteractor(stateListener), IWifiMultikCommandsSender {

    init {
        deviceIds = listOf(id)
    }

    override fun onChange(devId: String?, currentState: MutableMap<String, Any>) {
        super.onChange(devId, currentState)
        if (devId != id) return

        if (currentState.containsKey("relay:on[0]"))
            stateListener?.onPowerFirstChange(currentState["relay:on[0]"] as Boolean)
        if (currentState.containsKey("relay:on[1]"))
            stateListener?.onPowerSecondChange(currentState["relay:on[1]"] as Boolean)
        if (currentState.containsKey("relay:on[2]"))
            stateListener?.onPowerThirdChange(currentState["relay:on[2]"] as Boolean)
        if (currentState.containsKey("relay:on[3]"))
            stateListener?.onPowerFourthChange(currentState["relay:on[3]"] as Boolean)

        // This runs after the per-relay callbacks and passes the whole map, including keys not
        // handled above.
        stateListener?.onStateChangeAfter(currentState)
    }

    override fun changePower(isOn: Boolean) {
        RequestManager.getInstance().sendRequest(
            id,
            LinkedHashMap<String, Any>().apply {
                put("relay:on[0]", isOn)
                put("relay:on[1]", isOn)
                // Relays 0 and 1 are always switched. With buttonsCount 3 the request holds
                // indexes 0 to 2, and with 2 or less it holds only 0 and 1.
                if (buttonsCount > 2)
                    put("relay:on[2]", isOn)
                if (buttonsCount > 3)
                    put("relay:on[3]", isOn)
            },
        )
    }

    override fun changePowerFirst(isOn: Boolean) {
        RequestManager.getInstance().sendRequest(
            id,
            "relay:on[0]",
            isOn,
        )
    }

    override fun changePowerSecond(isOn: Boolean) {
        RequestManager.getInstance().sendRequest(
            id,
            "relay:on[1]",
            isOn,
        )
    }

    override fun changePowerThird(isOn: Boolean) {
        RequestManager.getInstance().sendRequest(
            id,
            "relay:on[2]",
            isOn,
        )
    }

    override fun changePowerFourth(isOn: Boolean) {
        RequestManager.getInstance().sendRequest(
            id,
            "relay:on[3]",
            isOn,
        )
    }
}
