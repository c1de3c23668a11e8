/*
 * Handles the two buttons: each clears AddDeviceRepository and then tells the bound view, if any,
 * to add another device or to open the main screen.
 */
package com.valsavo.client.modules.add_device.success

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.add_device.AddDeviceRepository

class AddDeviceSuccessPresenter : BasePresenter<AddDeviceSuccessView>() {

    fun nextClicked() {
        AddDeviceRepository.clear()
        view?.startAddingAnother()
    }

    fun finishClicked() {
        // The type is read before clear(); types 5, 6 and 8 open tab 4, any other tab 2.
        val tabToOpen = when (AddDeviceRepository.addingCommonType) {
            5,
            6,
            8,
            -> {
                4
            }
            else -> {
                2
            }
        }
        AddDeviceRepository.clear()
        view?.openMain(tabToOpen)
    }
}
