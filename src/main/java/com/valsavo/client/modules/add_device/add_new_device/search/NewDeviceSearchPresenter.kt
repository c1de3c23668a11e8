/*
 * Shows the search interactor's results on the view for as long as that view stays bound.
 */
package com.valsavo.client.modules.add_device.add_new_device.search

import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class NewDeviceSearchPresenter : BasePresenter<SearchNewDeviceView>() {

    private val interactor: NewDeviceSearchInteractor by Di.inject()

    /**
     * Exists only between bind and unbind.
     */
    private var scope: CoroutineScope? = null

    override fun unbind() {
        super.unbind()
        // Cancelling stops collection so no results reach an unbound view; clearing the field lets
        // the next bind start fresh.
        scope?.cancel()
        scope = null
    }

    override fun bind(view: SearchNewDeviceView) {
        super.bind(view)

        // Collection runs on the main thread, while flowOn moves the upstream work to
        // dispatcherIO.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The data is a state flow, so the current results are shown right after binding.
        interactor.data
            .flowOn(dispatcherIO)
            .onEach { data -> this.view?.showSearchResults(data) }
            .launchIn(scope!!)
    }
}
