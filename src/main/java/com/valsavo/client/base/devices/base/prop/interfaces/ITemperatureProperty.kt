/*
 * Adds a non-null Float temp reading and a nullable tempFailure flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ITemperatureProperty<T> : IUpdateProp<T> {
    var temp: Float
    var tempFailure: Boolean?
}
