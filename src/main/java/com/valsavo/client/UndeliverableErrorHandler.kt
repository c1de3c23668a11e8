package com.valsavo.client

import io.reactivex.exceptions.UndeliverableException

import timber.log.Timber

internal object UndeliverableErrorHandler : (Throwable) -> Unit {
    /**
     * Only UndeliverableException is logged; every other throwable is ignored.
     */
    override fun invoke(throwable: Throwable) {
        when (throwable) {
            is UndeliverableException ->
                Timber.e(throwable)
        }
    }
}
