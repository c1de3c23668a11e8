/*
 * Error callback that turns an unlock failure into the repository's human-readable form and passes
 * it to the presenter's showUnlockError.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.repositories.devices.iot.intercom.IntercomRepository

internal class UnlockErrorReporter(private val presenter: IntercomWatchPresenter) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        reportUnlockError(exception)
    }

    /**
     * Can also be called directly, without the function-type invocation.
     */
    fun reportUnlockError(exception: Exception) {
        presenter.showUnlockError(IntercomRepository.getHumanException(exception))
    }
}
