/*
 * Abstract base that binds a stored Device record to both the camera and the IoT device contracts.
 */
package com.valsavo.client.base.devices.cam.iot

import com.valsavo.client.base.devices.base.IBaseCamera
import com.valsavo.client.base.devices.base.IBaseIOTDevice
import com.valsavo.client.database.entities.Device

abstract class IBaseIOTCamera(val p: Device) : IBaseCamera, IBaseIOTDevice
