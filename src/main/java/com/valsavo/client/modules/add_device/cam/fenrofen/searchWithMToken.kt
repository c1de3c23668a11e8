package com.valsavo.client.modules.add_device.cam.fenrofen

/**
 * Restarts the camera scan using the current [AddFenrofenPresenter.mToken]. Clears
 * [AddFenrofenPresenter.retrying] and [AddFenrofenPresenter.addedSerials] before scanning so each
 * new invocation starts clean. Called from [MTokenObservable.afterChange] whenever the token
 * is assigned.
 */
internal suspend fun AddFenrofenPresenter.searchWithMToken() {
    // Reset before the new scan so serials added in an earlier run do not carry over.
    retrying = false
    addedSerials.clear()
    startSearch()

    managerCameraScan.startSearchDevice(
        false,
        -1,
        100,
        35,
        mToken
    )
}
