/*
 * Callbacks the presenter uses to draw a device, enable or disable controls, and open the schedule
 * or auth screens.
 */
package com.valsavo.client.ui.teplolux_device_control

import com.valsavo.client.base.BaseView
import com.valsavo.client.model.entity.teplolux.TeploluxDevice

interface TeploluxDeviceControlView: BaseView {
    fun updateContent(device: TeploluxDevice?)
    fun openSchedule(deviceId: String)
    fun switchViewState(isEnable: Boolean)
    fun openAuthScreen()
}
