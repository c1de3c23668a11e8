/*
 * Adds a non-null glass flag and a nullable glassFailure flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IGlassProperty<T> : IUpdateProp<T> {
    var glass: Boolean
    var glassFailure: Boolean?
}
