/*
 * Marker type for RF devices, which the sensor interface builds on.
 */
package com.valsavo.client.base.devices.base

interface IBaseRfDevice : IBaseDevice
