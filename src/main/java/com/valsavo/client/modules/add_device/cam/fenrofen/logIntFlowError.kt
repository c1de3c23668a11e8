package com.valsavo.client.modules.add_device.cam.fenrofen

import timber.log.Timber

/**
 * Logs an error caught from the presenter's Int flow.
 */
internal suspend fun AddFenrofenPresenter.logIntFlowError(error: Throwable) {
    // Warning level only; the error is not rethrown to the caller.
    Timber.w(error)
}
