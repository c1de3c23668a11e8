/*
 * Callback that launches a coroutine in the presenter's scope to hide the view's progress
 * indicator, if a view is attached.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import kotlinx.coroutines.launch

internal class HideProgressLauncher(private val presenter: IntercomWatchPresenter) : () -> Unit {
    override fun invoke() {
        presenter.presenterScope.launch {
            presenter.view?.hideProgress()
        }
    }
}
