/*
 * Private-mode availability check; the default reports unavailable for any camera and house.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general

interface IPrivateModeInteractor {
    suspend fun privateModeAvailable(naturalId: String, houseId: Int): Boolean = false
}
