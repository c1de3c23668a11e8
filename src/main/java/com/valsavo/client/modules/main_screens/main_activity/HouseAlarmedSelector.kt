/*
 * Predicate object that answers each house with its isAlarmed() result.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House

internal object HouseAlarmedSelector : (House) -> Boolean {
    override fun invoke(house: House) = house.isAlarmed()
}
