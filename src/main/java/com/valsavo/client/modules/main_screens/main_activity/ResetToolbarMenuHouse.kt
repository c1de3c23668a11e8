/*
 * Returns the active house from houseManager, or null when none is active.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House

internal suspend fun MainActivity.resetToolbarMenuHouse(): House? {
    val house = houseManager.getActiveHouse()

    return house
}
