/*
 * True only when the list holds at least one house.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.houses_list.UIHouse

internal fun hasAnyUiHouses(houses: List<UIHouse>): Boolean =
        houses.isNotEmpty()
