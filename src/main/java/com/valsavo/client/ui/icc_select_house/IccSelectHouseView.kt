/*
 * Screen contract: show house/flag pairs, return a chosen house id, or start adding a house.
 */
package com.valsavo.client.ui.icc_select_house

import com.valsavo.client.base.IView
import com.valsavo.client.house.model.House

interface IccSelectHouseView : IView {
  fun showHouses(housesWithAttachedCCState: List<Pair<House, Boolean>>)
  fun finishWithAddingHouse(houseId: Int)
  fun startAddingNewHouse()
}
