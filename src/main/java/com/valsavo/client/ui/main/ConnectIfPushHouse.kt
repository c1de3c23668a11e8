/*
 * Looks up a house on the IO dispatcher by one of two identifiers and activates it when the lookup
 * finds one.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.house.house.model.House
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun connectIfPushHouse(presenter: MainPresenter, isLocalHouse: Boolean, houseId: Int) {
    withContext(Dispatchers.IO) {
        // Houses that are not local are looked up by their old id, widened to Long.
        val house: House? = if (!isLocalHouse) {
            presenter.getHouseManager().getHouseByOldId(houseId.toLong())
        } else {
            presenter.getHouseManager().getHouseById(houseId)
        }
        // When no house matches, nothing is activated and no error is raised.
        house?.let { presenter.getHouseManager().activateHouse(it) }
    }
}
