/*
 * Shows the internet-unavailable dialog on the presenter's view, and skips it when the view is
 * null.
 */
package com.valsavo.client.modules.main_screens.main_activity

internal class ShowInternetUnavailableDialogFromFlow(private val presenter: MainPresenter) {

    fun show() {
        presenter.view?.showInternetUnavailableDialog()
    }
}
