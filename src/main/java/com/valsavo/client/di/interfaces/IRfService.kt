/*
 * Declares a suspend call that clears RF433 links to Wi-Fi devices for one house.
 */
package com.valsavo.client.di.interfaces

interface IRfService {
    suspend fun clearRf433LinkWithWifiDevices(naturalId: String, houseId: Int)
}
