/*
 * Function object that returns a device's natural id wherever a (WifiDevice) -> String is
 * expected.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.base.devices.wifi.model.WifiDevice

object NaturalIdSelector : (WifiDevice) -> String {
    override fun invoke(wifiDevice: WifiDevice) = wifiDevice.naturalId
}
