/*
 * Contract for the transition screen: list candidate houses, enable next buttons, report
 * completion with snackbar text and tab.
 */
package com.valsavo.client.ui.transition_device

import com.valsavo.client.base.IView
import com.valsavo.client.house.model.House

interface TransitionDeviceView:IView {

    enum class Type { MOVE, COPY }

    fun showHousesList(housesList: List<House>)

    fun enableNextButtons()

    fun transitionFinished(snackText: String, tabToOpen:Int)
}
