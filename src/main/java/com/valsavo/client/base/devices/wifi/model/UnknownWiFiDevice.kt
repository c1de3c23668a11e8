/*
 * Models a Wi-Fi device of unknown kind whose on/off flag is read from a configurable state key,
 * onCmd, which starts as "power". updateCurrentState reads the flag under the current key and can
 * replace the key from ON_CMD in the same map. rfVersion is 11 when devFeatures contains
 * "rf(100)", and 0 otherwise.
 */
package com.valsavo.client.base.devices.wifi.model

import timber.log.Timber

class UnknownWiFiDevice : WifiDevice() {
    override val rfVersion: Int
        get() {
            var rfVersion=0 
            if (devFeatures != null) {
                if (devFeatures!!.contains("rf(100)")) rfVersion=11
            }
            return rfVersion
        }
    
    var onCmd: String = "power"
    
        set(value:String) {
            Timber.d("Выбрано название: $value")
            field = value    
            // The flag is reread under the new key. If currentState lacks that key, on keeps its
            // old value.
            if (currentState.containsKey(onCmd)) {
                on = (currentState[onCmd] as Boolean?)!!
            }
        }

    private var on: Boolean = false
    
    override fun updateCurrentState(state: Map<String, Any?>):Boolean {
        var changed = super.updateCurrentState(state) 

        // The flag is read under the old onCmd before ON_CMD can switch the key below.
        if (state.containsKey(onCmd)) {
            if (on != (state[onCmd] as Boolean?)!!) changed = true
            on = (state[onCmd] as Boolean?)!!
        }
        
        if (state.containsKey(ON_CMD)) {
            // If ON_CMD is present with a null value, onCmd becomes an empty string.
            if (onCmd != state[ON_CMD] as String? ?: "")  changed = true
            onCmd = state[ON_CMD] as String? ?: ""
        }
        if(changed) safeState()
        return changed    
    }

    
    /**
     * Syncs on from currentState under onCmd and leaves it unchanged when the key is absent.
     */
    fun updateOnState(){
        if (currentState.containsKey(onCmd)) {
            on = (currentState[onCmd] as Boolean?)!!
        }
    }
    
    var isOn: Boolean
        get() = on
        set(value) {
            this.on = value
        }

    companion object {
        const val ON_CMD = "unknown_wifi_device:onCmd"
    }
}
