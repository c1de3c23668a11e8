/*
 * Declares reboot defaults: availability is false, and reboot returns without invoking its
 * callback.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general.about

interface IRebootInteractor {

    suspend fun rebootAvailable(naturalId: String) = false

    suspend fun reboot(naturalId: String, houseId: Int, callback: (Boolean) -> Unit) {}
}
