/*
 * Takes no camera id; the default reports Wi-Fi change unavailable.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general

interface IWifiChangeInteractor {
    suspend fun wifiChangeAvailable(): Boolean = false
}
