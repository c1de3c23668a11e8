/*
 * Sets an outlet's brightness separately for its off mode and on mode.
 */
package com.valsavo.client.interactors.wifi

interface IWifiOutletCommandsSender {
    fun changeBrightInOffMode(bright: Int)
    fun changeBrightInOnMode(bright: Int)
}
