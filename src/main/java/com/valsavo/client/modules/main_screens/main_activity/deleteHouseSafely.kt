/*
 * Removes the given house through houseManager.safeDeleteHouse, with no extra checks here.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House

internal suspend fun MainPresenter.deleteHouseSafely(house: House) {
    houseManager.safeDeleteHouse(house)
}
