/*
 * Declares a suspend check whose default answers false for every camera.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general

interface IBatteryStatusInteractor {
    suspend fun isBatteryCameraOrDorbell(naturalId: String, houseId: Int): Boolean = false
}
