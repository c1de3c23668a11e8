/*
 * Declares a connection view that extends BaseConnectionView with one callback for adding an RF
 * switch scenario.
 */
package com.valsavo.client.ui.connection_device.rf_devices

import com.valsavo.client.modules.devices.groupment.connection_device.BaseConnectionView

interface RfDeviceConnectionView : BaseConnectionView{
  fun showAddRfSwitchScenario(type: String, isCondition: Boolean, btnNum: Int, deviceId: String, isFinal: Boolean)
}
