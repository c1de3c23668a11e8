/*
 * Declares an updatable property holding integer water volume and flow readings.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IWaterProperty<T>: IUpdateProp<T> {
    var volume: Int
    var flow: Int
}
