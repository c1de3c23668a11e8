/*
 * Models a power strip as a WifiRele with two more relays, taken from the state keys "relay:on[2]"
 * and "relay:on[3]". Timer slots 10..29 are read from the shared currentState. updateCurrentState
 * lets the parent apply the map first, then copies the two relay flags, and calls safeState if the
 * parent or either relay reported a change.
 */
package com.valsavo.client.base.devices.wifi.model

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import com.valsavo.client.base.devices.wifi.model.interfaces.IRelay4
import java.util.Locale

@SuppressLint("DefaultLocale")
class PowerStrip : WifiRele(), IRelay4 {
    
    @SerializedName("relay:on[2]")
    private var relay2On: Boolean = false
    
    @SerializedName("relay:on[3]")
    private var relay3On: Boolean = false

    override fun updateCurrentState(state: Map<String, Any?>):Boolean {
        var changed = super.updateCurrentState(state)
        for (key in state.keys) {
            val objValue = state[key]
            when (key) {
                
                "relay:on[2]" -> {
                    // The value must be a Boolean. Any other value, null included, makes the cast
                    // throw.
                    val isOn = objValue as Boolean
                    if(relay2On!=isOn) changed = true
                    
                    relay2On = isOn
                }
                
                "relay:on[3]" ->{
                    val isOn = objValue as Boolean
                    if(relay3On!=isOn) changed = true
                    relay3On = isOn
                }
            }
        }
        // changed combines the parent's result with the two relay checks, so a change in either
        // part leads to one safeState call here.
        if(changed) safeState()
        return changed
    }
    
    /**
     * The getter and setter use relay2On directly, without marking a change or calling safeState.
     */
    var powerRelay2: Boolean
        get() = relay2On
        set(value) {
            relay2On = value
        }
    
    /**
     * The interface numbering sits one above the state keys: isPowerRelay3 reports "relay:on[2]"
     * and isPowerRelay4 reports "relay:on[3]".
     */
    override val isPowerRelay3: Boolean get() = relay2On
    override val isPowerRelay4: Boolean get() = relay3On


    override fun getTmrOn(index: Int): Int {
        // Timer slots 10..29 are read directly; for example, index=12 reads "tmr:on[12]". Locale.US
        // keeps the digits ASCII. Gson gives JSON numbers as Double. A missing slot gives -1.
        if (index in 10..29) {
            val value = currentState[String.format(Locale.US, NewSuFWkeys.TMR_ON, index)]
            return if (value == null) -1 else (value as Double?)!!.toInt()
        }
        // Slots outside 10..29 are resolved by WifiRele.
        return super.getTmrOn(index)
    }

    /**
     * Uses the same range and -1 default as getTmrOn, with the tmr:off keys.
     */
    override fun getTmrOff(index: Int): Int {
        if (index in 10..29) {
            val value = currentState[String.format(Locale.US, NewSuFWkeys.TMR_OFF, index)]
            return if (value == null) -1 else (value as Double?)!!.toInt()
        }
        return super.getTmrOff(index)
    }

    object NewSuFWkeys {
        const val TMR_ON = "tmr:on[%d]"
        const val TMR_OFF = "tmr:off[%d]"
    }
}
