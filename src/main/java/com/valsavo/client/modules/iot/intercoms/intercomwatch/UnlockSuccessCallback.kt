/*
 * No-argument callback that tells the presenter an unlock succeeded by calling onSuccessUnlock.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

internal class UnlockSuccessCallback(private val presenter: IntercomWatchPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onSuccessUnlock()
    }
}
