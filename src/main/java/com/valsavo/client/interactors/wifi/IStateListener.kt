/*
 * Base listener that receives online state as a STATE_* code; the state-map callback after a
 * change does nothing by default.
 */
package com.valsavo.client.interactors.wifi

interface IStateListener {
    fun onStateChangeAfter(stateMap: MutableMap<String, Any>) = Unit

    fun onlineChange(onlineState: Int)

    companion object {
        const val STATE_ONLINE = 1
        const val STATE_ONLINE_PART = 2
        const val STATE_OFFLINE = 3
    }
}
