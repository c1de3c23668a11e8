/*
 * Adds an integer light value, its lightUnit string, and a nullable lightFailure flag.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ILightProperty<T> : IUpdateProp<T> {
    var light: Int
    var lightFailure: Boolean?
    var lightUnit: String
}
