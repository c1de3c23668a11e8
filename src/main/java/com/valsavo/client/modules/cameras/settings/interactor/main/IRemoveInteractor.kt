/*
 * Removes a camera from a house; the default body does nothing.
 */
package com.valsavo.client.modules.cameras.settings.interactor.main

interface IRemoveInteractor {
    suspend fun remove(naturalId: String, houseId: Int) {}
}
