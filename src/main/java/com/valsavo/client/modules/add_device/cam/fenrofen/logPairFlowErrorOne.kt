package com.valsavo.client.modules.add_device.cam.fenrofen

import timber.log.Timber

/**
 * Logs an error caught from the first of the presenter's (Boolean, Int) pair flows.
 */
internal suspend fun AddFenrofenPresenter.logPairFlowErrorOne(error: Throwable) {
    // Logged as a warning only; nothing is rethrown from here.
    Timber.w(error)
}
