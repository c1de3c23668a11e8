/*
 * Adds a non-null Float humidity reading and a nullable humidityFailure flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IHumidityProperty<T> : IUpdateProp<T> {
    var humidity: Float
    var humidityFailure: Boolean?
}
