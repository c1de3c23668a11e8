/*
 * Camera device type that carries a mutable model string.
 */
package com.valsavo.client.base.devices.base

interface IBaseCamera : IBaseDevice {

    var model: String
}
