/*
 * Declares an updatable property exposing a single mutable active flag.
 */
package com.valsavo.client.base.devices.base.prop.interfaces.cc

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IActiveProperty<T>: IUpdateProp<T> {
    var active : Boolean
}
