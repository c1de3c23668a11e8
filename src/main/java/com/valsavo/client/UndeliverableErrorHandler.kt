package com.valsavo.client

import timber.log.Timber

internal object UndeliverableErrorHandler : (Throwable) -> Unit {
    /**
     * Every throwable is logged; none is rethrown, so a stream without an error callback does
     * not end the process.
     */
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
