/*
 * Asks the presenter's view for the no-internet dialog; does nothing while the view is null.
 */
package com.valsavo.client.modules.main_screens.main_activity

internal class ShowInternetUnavailableDialog(private val presenter: MainPresenter) {

    fun show() {
        presenter.view?.showInternetUnavailableDialog()
    }
}
