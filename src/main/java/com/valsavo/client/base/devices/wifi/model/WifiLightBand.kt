/*
 * Inherits all lamp state handling and calls safeState again whenever the inherited update reports
 * a change.
 */
package com.valsavo.client.base.devices.wifi.model

import androidx.annotation.Keep

@Keep
class WifiLightBand : WifiLamp() {

    override fun updateCurrentState(state: Map<String, Any?>): Boolean {
        val updated = super.updateCurrentState(state)
        if (updated) {
            safeState()
        }
        return updated
    }
}
