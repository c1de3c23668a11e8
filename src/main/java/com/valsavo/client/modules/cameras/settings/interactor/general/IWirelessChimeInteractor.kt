/*
 * Wireless chime availability check; defaults to false for any camera.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general

interface IWirelessChimeInteractor {
    suspend fun wirelessChimeAvailable(naturalId: String, houseId: Int): Boolean = false
}
