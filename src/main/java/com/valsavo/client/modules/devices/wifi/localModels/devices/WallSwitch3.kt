/*
 * Adds the relay:on[2] flag to WallSwitch2's state handling, reads it from the state map after the
 * parent's keys are applied, and exposes it through isRelayOn.
 */
package com.valsavo.client.modules.devices.wifi.localModels.devices


import com.valsavo.client.base.devices.wifi.model.interfaces.IRelay3
import com.valsavo.client.base.devices.wifi.model.WallSwitch2
import com.google.gson.annotations.SerializedName

class WallSwitch3: WallSwitch2(), IRelay3 {
    @SerializedName("relay:on[2]")
    private var relayOn = false

    override fun applyState(state: Map<String, Any>) {
        super.applyState(state)
        for (key in state.keys) {
            val value = state[key]
            when (key) {
                "relay:on[2]" -> {
                    // A change against the stored value sets stateChanged; a non-Boolean value
                    // throws ClassCastException.
                    if (this.relayOn != value as Boolean)
                        stateChanged = true
                    this.relayOn = value
                }
            }
        }
        // Runs after both the parent's keys and this key are applied, so the hook sees the updated
        // flag and stateChanged.
        super.afterStateApplied()
    }

    override fun isRelayOn(): Boolean {
        return this.relayOn
    }

}
