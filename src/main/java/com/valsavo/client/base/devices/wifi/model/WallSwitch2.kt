/*
 * Models a wall switch as a WifiRele that reads timer slots 10..14 straight from currentState and
 * passes every other slot to the parent. updateCurrentState calls safeState whenever the parent
 * reports a change.
 */
package com.valsavo.client.base.devices.wifi.model

import java.util.Locale

open class WallSwitch2 : WifiRele() {
    override fun getTmrOn(index: Int): Int {
        // Slots 10..14 are read directly; for example, index=11 reads "tmr:on[11]". A missing slot
        // gives -1, and other slots go to the parent.
        if (index in 10..14) {
            val value = currentState[String.format(Locale.US, NewSuFWkeys.TMR_ON, index)]
            return if (value == null) -1 else (value as Double?)!!.toInt()
        }
        return super.getTmrOn(index)
    }

    override fun getTmrOff(index: Int): Int {
        // Uses the same 10..14 range and -1 default as getTmrOn, with the tmr:off keys, for
        // example index=14 reads "tmr:off[14]".
        if (index in 10..14) {
            val value = currentState[String.format(Locale.US, NewSuFWkeys.TMR_OFF, index)]
            return if (value == null) -1 else (value as Double?)!!.toInt()
        }
        return super.getTmrOff(index)
    }

    object NewSuFWkeys {
        const val TMR_ON = "tmr:on[%d]"
        const val TMR_OFF = "tmr:off[%d]"
    }

    override fun updateCurrentState(state: Map<String, Any?>):Boolean {
        val changed = super.updateCurrentState(state)
        if(changed) safeState()
        return changed
    }
    
}
