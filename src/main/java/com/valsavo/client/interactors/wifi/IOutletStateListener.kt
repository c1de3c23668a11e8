/*
 * Relay callbacks plus a brightness reported separately for off mode and on mode.
 */
package com.valsavo.client.interactors.wifi

interface IOutletStateListener : IRelayStateListener {
    fun onBrightChangeInOffMode(bright: Int)
    fun onBrightChangeInOnMode(bright: Int)
}
