/*
 * Declares an updatable property exposing a single mutable status boolean flag.
 */
package com.valsavo.client.base.devices.base.prop.interfaces.cc

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IStatusProperty<T>: IUpdateProp<T> {
    var status : Boolean
}
