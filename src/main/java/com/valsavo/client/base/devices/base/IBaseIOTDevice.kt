/*
 * Marker type for IoT devices, declaring nothing beyond the base device.
 */
package com.valsavo.client.base.devices.base

interface IBaseIOTDevice : IBaseDevice {
}
