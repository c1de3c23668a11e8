/*
 * Marker type for group devices, adding nothing to the base device.
 */
package com.valsavo.client.base.devices.base

interface IBaseGroupDevice : IBaseDevice
