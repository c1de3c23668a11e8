/*
 * Picks the camera wrapper for a Device from its deviceClass and deviceType, returning null for
 * anything that is not a recognised camera.
 */
package com.valsavo.client.base.devices.cam

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device

fun Device.toCam(): IBaseDevice? {
    // For cam or nvt_cam classes the first matching type wins, and both IP intercom and IP auto
    // camera types become CameraIP.
    return if (deviceClass == DeviceClass.nvt_cam.type || deviceClass == DeviceClass.cam.type) {
        when {
            DeviceType.isTypeOf(deviceType, DeviceType.ChinaCloudCamera) -> YooseeCamEntity(this)
            DeviceType.isTypeOf(deviceType, DeviceType.InewCamera) -> INewCamEntity(this)
            DeviceType.isTypeOf(deviceType, DeviceType.FenrofenCamera) -> FenrofenCamEntity(this)
            DeviceType.isTypeOf(deviceType, DeviceType.IOTCloudCamera) -> IOTCameraEntity(this)
            DeviceType.isTypeOf(deviceType, Types.TYPE_IP_INTERCOM) -> CameraIP(this)
            DeviceType.isTypeOf(deviceType, Types.TYPE_IP_AUTO_CAMERA) -> CameraIP(this)
            else -> null
        }
    } else if (deviceClass == DeviceClass.iot.type && DeviceType.isTypeOf(deviceType, DeviceType.IOTCloudCamera)) {
        IOTCameraEntity(this)
    } else {
        null
    }
}
