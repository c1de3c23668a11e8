/*
 * Collects house changes and refreshes the main view's title with the active house's name on the
 * main thread.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class MainPresenterHouseCollector(
    private val presenter: MainPresenter
) : FlowCollector<House?> {

    override suspend fun emit(value: House?) {
        // The emitted House is not used. The name is read back from the house manager.
        val name = presenter.houseManager.getActiveHouse()?.name

        withContext(Dispatchers.Main) {
            // If there is no view, nothing is shown. A missing name shows an empty title.
            presenter.view?.updateHouseTitle(name ?: "")
        }
    }
}
