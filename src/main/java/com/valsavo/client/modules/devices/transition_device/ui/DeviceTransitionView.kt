/*
 * Declares what the device transition screen must display: progress, the list of target houses, a
 * success toast for each Type and the finished state.
 */
package com.valsavo.client.modules.devices.transition_device.ui

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.database.entities.House

interface DeviceTransitionView : MvpView {
    enum class Type {
        MOVE, COPY
    }

    fun showProgressBar()
    fun transitionFinished(snackText: String, tabToOpen: Int)
    fun showHousesList(housesList: List<House>)
    fun enableNextButtons()
    fun showSuccessMoveToast()
    fun showSuccessCopyToast()
}
