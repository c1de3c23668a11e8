/*
 * Reports a successful unlock to the presenter when invoked.
 */
package com.valsavo.client.modules.iot.calls.call

internal class UnlockSuccessCallback(private val presenter: CallPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onUnlockSuccess()
    }
}
