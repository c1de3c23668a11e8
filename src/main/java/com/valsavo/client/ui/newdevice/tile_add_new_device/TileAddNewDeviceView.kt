/*
 * Lets the presenter push a device list, plus string resource ids for the title and errors.
 */
package com.valsavo.client.ui.newdevice.tile_add_new_device

import com.valsavo.client.base.IView
import com.valsavo.client.model.entity.SmartDevice

interface TileAddNewDeviceView: IView {
    fun setListDevices(devices: List<SmartDevice>)
    fun setToolbarTitle(title: Int)
    fun showError(errorTitle: Int)
}
