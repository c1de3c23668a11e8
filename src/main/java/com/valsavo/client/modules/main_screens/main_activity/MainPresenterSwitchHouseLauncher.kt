/*
 * Changes the presenter's active house on the IO dispatcher. It looks the house up by numeric id,
 * or falls back to the V5 string id.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class MainPresenterSwitchHouseLauncher(
    private val houseId: Int?,
    private val presenter: MainPresenter,
    private val houseIdV5: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        withContext(dispatcherIO) {

            // A null or -1 numeric id counts as absent, so the V5 id is used. If that is also null
            // or blank, no house is found.
            val newHouse = if (houseId == null || houseId == -1) {

                if (!houseIdV5.isNullOrBlank()) {
                    presenter.houseManager.getHouseByIdV5(houseIdV5)
                } else null

            } else {
                presenter.houseManager.getHouseById(houseId)
            }

            // If neither lookup finds a house, the current active house stays as it is.
            if (newHouse != null) {
                presenter.houseManager.setActiveHouse(newHouse)
            }
        }
    }
}
