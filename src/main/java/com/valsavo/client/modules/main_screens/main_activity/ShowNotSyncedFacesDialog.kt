/*
 * Shows the not-synced faces dialog on the presenter's view; a null view makes this a no-op.
 */
package com.valsavo.client.modules.main_screens.main_activity

internal class ShowNotSyncedFacesDialog(private val presenter: MainPresenter) {

    fun show() {
        presenter.view?.showNotSyncedFacesDialog()
    }
}
