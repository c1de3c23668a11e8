/*
 * Adds a third relay to WallSwitch2. It is read from the state key "relay:on[2]" and exposed as
 * isPowerRelay3.
 */
package com.valsavo.client.base.devices.wifi.model

import com.google.gson.annotations.SerializedName
import com.valsavo.client.base.devices.wifi.model.interfaces.IRelay3

class WallSwitch3 : WallSwitch2(), IRelay3 {
    
    @SerializedName("relay:on[2]")
    private var relay2On: Boolean = false
    
    override val isPowerRelay3: Boolean get() = relay2On
    
    override fun updateCurrentState(state: Map<String, Any?>):Boolean {
        // WallSwitch2 already calls safeState when the parent reports a change. The call below
        // runs again in that case, and it also covers a change to relay2On alone.
        var changed = super.updateCurrentState(state)
        for (key in state.keys) {
            val objValue = state[key]
            when (key) {
                "relay:on[2]" -> {
                    // A non-Boolean or null value makes the cast throw.
                    val isOn = objValue as Boolean
                    if(relay2On!=isOn) changed = true
                    relay2On = isOn
                }
            }
        }
        if(changed) safeState()
        return changed
    }
    
    
}
