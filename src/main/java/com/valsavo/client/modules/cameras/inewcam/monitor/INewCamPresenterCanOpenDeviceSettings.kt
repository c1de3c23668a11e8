/*
 * Passes whether device settings may be opened to the attached view, if any.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

internal suspend fun INewCamPresenter.handleCanOpenDeviceSettings(canOpen: Boolean) {
    view?.setCanOpenDeviceSettings(canOpen)
}
