/*
 * Maps a Device to its Wi-Fi wrapper. A Wi-Fi class device whose type isTypeOf Strip3 becomes a
 * PowerStripEntity and any other Wi-Fi device a WifiDeviceEntity, while a device of any other
 * class gives null.
 */
package com.valsavo.client.base.devices.wifi

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.database.entities.Device

fun Device.toWifi(): IBaseDevice? {
    if(deviceClass == DeviceClass.wifi.type){
        if(DeviceType.Companion.isTypeOf(this.getDeviceType(), DeviceType.Strip3)){
           return PowerStripEntity(this)
        }
        return WifiDeviceEntity(this)
    }
    return null
}
