/*
 * Holds a hub's free-size counter and its rf868 child-pairing fields, filled by applyState from a
 * parsed state map and named for Gson by the SerializedName keys. Numbers are cast to Double, the
 * type Gson gives numbers in an untyped map, and cut to Int. Keys this class does not know are
 * skipped. getDeviceKind returns the constant 7.
 */
package com.valsavo.client.modules.devices.wifi.localModels.devices

import com.google.gson.annotations.SerializedName

class WifiHub : WifiDevice() {
    @SerializedName("hub:act:free_size")
    private var hubActFreeSize = 0

    @SerializedName("child:rf868:discovery")
    private var rf868Discovery = false

    @SerializedName("child:rf868:add_id")
    private var rf868AddId = 0

    @SerializedName("child:rf868:seen_id")
    private var rf868SeenId = 0

    @SerializedName("child:rf868:add_start")
    private var rf868AddStart = false

    @SerializedName("child:rf868:add_status")
    private var rf868AddStatus = 0

    /**
     * Unlike WallSwitch3, no key here sets stateChanged or calls afterStateApplied; a value of
     * another type, such as an Int where a Double is cast, throws ClassCastException and leaves
     * later keys unapplied.
     */
    override fun applyState(state: Map<String, Any>) {
        super.applyState(state)
        for (key in state.keys) {
            val value = state[key]
            when (key) {
                "hub:act:free_size" -> {
                    // toInt() truncates toward zero, so 3.9 gives 3, and values past the Int range
                    // clamp to Int.MAX_VALUE or Int.MIN_VALUE.
                    this.hubActFreeSize = (value as Double).toInt()
                }
                "child:rf868:discovery" -> {
                    this.rf868Discovery = value as Boolean
                }
                "child:rf868:add_id" -> {
                    this.rf868AddId = (value as Double).toInt()
                }
                "child:rf868:seen_id" -> {
                    this.rf868SeenId = (value as Double).toInt()
                }
                "child:rf868:add_start" -> {
                    this.rf868AddStart = value as Boolean
                }
                "child:rf868:add_status" -> {
                    this.rf868AddStatus = (value as Double).toInt()
                }
            }
        }
    }

    override fun getDeviceKind(): Int {
        return 7
    }
}
