package com.valsavo.client.modules.add_device.cam.miari

// Restarts the camera search once the token has changed.
internal fun searchDeviceAfterTokenChange(presenter: AddMiaryPresenter) {
    // Cleared first so results from the previous token never mix with new ones.
    presenter.foundCameras.clear()
    presenter.onSearchStarted()
    presenter.deviceController.startSearchDevice(false, -1, 100, 35, presenter.searchCallback)
}
