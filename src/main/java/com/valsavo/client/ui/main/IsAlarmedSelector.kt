/*
 * Function object that maps a house to its alarm flag, for use as a selector.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.house.house.model.House

internal object IsAlarmedSelector : (House) -> Boolean {
    override fun invoke(house: House): Boolean = house.isAlarmed
}
