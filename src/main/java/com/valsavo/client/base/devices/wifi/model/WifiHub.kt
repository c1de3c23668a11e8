/*
 * Models a Wi-Fi hub with an rf868 child radio. It keeps the hub's pairing status fields and free
 * size, with Gson names matching their state keys, and updates them from a state map after the
 * parent has applied it. rfVersion is fixed at 7.
 */
package com.valsavo.client.base.devices.wifi.model

import com.google.gson.annotations.SerializedName

class WifiHub : WifiDevice() {
    override val rfVersion: Int
        get() = 7
    @SerializedName("child:rf868:discovery")
    var hubDiscovery = false
    @SerializedName("child:rf868:seen_id")
    var idSeen = 0
    @SerializedName("child:rf868:add_status")
    var statusAdd = 0
    @SerializedName("child:rf868:add_id")
    var idAdd = 0
    
    @SerializedName("child:rf868:add_start")
    var startAdd = false
    
    @SerializedName("hub:act:free_size")
    var freeSize: Int=0
    
    /**
     * Builds the state key for one slot of the device table, for example slot 3 gives
     * "rf868:dev:tab:dev_id[3]". The slot is not range-checked.
     */
    fun getDevIdSlot(slot: Int):String{
        return "rf868:dev:tab:dev_id[$slot]"
    }

    override fun updateCurrentState(state: Map<String, Any?>):Boolean {
        var changed = super.updateCurrentState(state)
        // These fields are overwritten without setting changed. A change here alone therefore does
        // not lead to safeState, which depends only on the parent's result.
        for (key in state.keys) {
            val objValue = state[key]
            when (key) {
                "child:rf868:discovery" -> {
                    hubDiscovery = objValue as Boolean
                }

                "child:rf868:add_start" -> {
                    startAdd = objValue as Boolean
                }

                "child:rf868:seen_id" -> {
                    // Numbers arrive as Double, so 5.0 becomes 5 and any fraction is truncated. A
                    // non-numeric or null value makes the cast throw.
                    idSeen = (objValue as Double).toInt()
                }

                "child:rf868:add_status" -> {
                    statusAdd = (objValue as Double).toInt()
                }
                "child:rf868:add_id" -> {
                    idAdd = (objValue as Double).toInt()
                }
                "hub:act:free_size" -> {
                    freeSize = (objValue as Double).toInt()
                }
            }
        }
        if(changed) safeState()
        return changed
    }
}
