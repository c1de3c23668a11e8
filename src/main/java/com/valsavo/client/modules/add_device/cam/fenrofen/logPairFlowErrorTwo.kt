package com.valsavo.client.modules.add_device.cam.fenrofen

import timber.log.Timber

/**
 * Logs an error caught from the second of the presenter's (Boolean, Int) pair flows.
 */
internal suspend fun AddFenrofenPresenter.logPairFlowErrorTwo(error: Throwable) {
    // Only a warning is logged; the error does not propagate further.
    Timber.w(error)
}
