/*
 * Turns a scanned barcode into an add-device action, and decides whether controller setup has to
 * run first. Both methods launch on presenterScope and report to the bound view. Each view call
 * goes through a nullable reference, so no call is made once the view is gone.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTileText
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.add_device.qr.qrscanner.ScanConverter
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.strings.R
import kotlinx.coroutines.launch

class AddNewDevicePresenter : BasePresenter<AddNewDeviceActivity>() {

    fun addDeviceByBarcode(barcode: String) = presenterScope.launch {
        val deviceKey = ScanConverter.convertBarcodeToDeviceTypeKey(barcode)
        // The converter may return null or some other Tile subtype; both fall to the else branch,
        // which shows the incorrect-code toast. Each of the three handled tile types passes its
        // own click listener, and the view runs it to start adding.
        when (val tile: Tile? = AddDeviceConverter.convertDeviceTypeToTile(deviceKey)) {
            is DeviceTile -> view?.startAddDevice(tile.clickListener)
            is DeviceSubtitleTile -> view?.startAddDevice(tile.clickListener)
            is DeviceTileText -> view?.startAddDevice(tile.clickListener)
            else -> {
                view?.showToast(R.string.home_guest_check_incorrect)
            }
        }
    }

    fun startAddCCIfNeed() = presenterScope.launch {
        // If the current controller is already attached to houses, the view skips setup; otherwise
        // the controller add flow starts.
        if (ControllerRepository.isCurrentControllerAttachedToHouses()) {
            view?.noNeedStartAddCC()
        } else {
            view?.startAddCC()
        }
    }
}
