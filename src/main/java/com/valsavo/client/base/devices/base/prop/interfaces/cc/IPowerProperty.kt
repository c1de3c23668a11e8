/*
 * Declares an updatable property exposing a mutable floating-point power value.
 */
package com.valsavo.client.base.devices.base.prop.interfaces.cc

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IPowerProperty<T>: IUpdateProp<T> {
    var power : Float
}
