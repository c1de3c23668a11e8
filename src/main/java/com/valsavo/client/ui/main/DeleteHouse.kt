/*
 * Deletes a house on the IO dispatcher, then reloads the presenter's house list in a second IO
 * block.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.house.house.model.House
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteHouse(presenter: MainPresenter, house: House) {
    var isActive = false
    withContext(Dispatchers.IO) {
        isActive = presenter.getHouseManager().isActive(house)
        presenter.getHouseManager().safeDeleteHouse(house)
    }
    // Starts only after the deletion block has returned, so the delete and the reload keep their
    // order.
    withContext(Dispatchers.IO) {
        presenter.reloadHouses()
    }
}
