/*
 * Passes an unlock failure's exception to the presenter's failure handler.
 */
package com.valsavo.client.modules.iot.calls.call

internal class UnlockErrorCallback(private val presenter: CallPresenter) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        presenter.onUnlockFailure(exception)
    }
}
