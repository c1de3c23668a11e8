package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.repositories.devices.iot.intercom.IntercomRepository

internal class UnlockErrorReporter(private val presenter: IntercomWatchPresenter) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        reportUnlockError(it)
    }

    /**
     * Passes the exception through IntercomRepository.getHumanException before it reaches the
     * presenter for display.
     */
    fun reportUnlockError(it: Exception) {
        presenter.showUnlockError(IntercomRepository.getHumanException(it))
    }
}
