/*
 * Declares an updatable property with current and previous integer brightness values.
 */
package com.valsavo.client.base.devices.base.prop.interfaces.cc

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IBrightnessProperty<T>: IUpdateProp<T> {
    var last_brightness : Int
    var brightness : Int
}
