/*
 * Declares calls that modify one device or a composite list of devices.
 */
package com.valsavo.client.di.interfaces

import com.valsavo.client.base.devices.base.IBaseDevice

interface IHouseUploader {
    fun modifyDevice(device: IBaseDevice, removeType: Boolean = false)
    fun modifyCompositeDevice(devices: List<IBaseDevice>)
}
