/*
 * Activates the chosen house through houseManager, returning early when it is already active, so
 * reselecting does nothing.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.house.house.model.House

internal suspend fun MainPresenter.houseSelected(house: House) {
    if (houseManager.isActive(house)) {
        return
    }

    houseManager.activateHouse(house)
}
