/*
 * Defines the screen contract the presenter drives: house list with flags, progress, error toasts,
 * and navigation onward.
 */
package com.valsavo.client.modules.rcp03.adding_to_house

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.database.entities.House

interface IccSelectHouseView : MvpView {
    fun showHouses(housesWithAttachedCCState: List<Pair<House, Boolean>>)
    fun startAddingNewHouse()
    fun finishWithAddingHouse()

    fun showProgressBar(show: Boolean = true)

    fun showToast(textRes: Int)
}
