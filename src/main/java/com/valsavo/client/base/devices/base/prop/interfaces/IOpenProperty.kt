/*
 * Adds a non-null open flag and a nullable openNow flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IOpenProperty<T> : IUpdateProp<T> {
    var open: Boolean
    var openNow: Boolean?
}
