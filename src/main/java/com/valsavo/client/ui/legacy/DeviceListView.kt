/*
 * Declares what the device list presenter asks of its screen: drawing the room-grouped list,
 * toggling placeholders, the FAB and Teplolux controls, and showing error messages.
 */
package com.valsavo.client.ui.legacy

import com.valsavo.client.base.IView
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager

interface DeviceListView : IView {

    fun updateList(devices: HashMap<String, List<RealDevice>>, connectionManager: ControllerConnectionManager)

    fun enableTeploluxDevices(enable: Boolean)

    fun showEmptyPlaceholder(show: Boolean)

    fun showList(show: Boolean)

    fun showFab(show: Boolean)

    fun showError(resId: Int)

    fun showErrorPlaceholder(show: Boolean)
}
