/*
 * A suspending contract whose one method updates the house and returns nothing.
 */
package com.valsavo.client.repositories.di.interfaces

interface IWifiDeviceManager {
    suspend fun updateHouse()
}
