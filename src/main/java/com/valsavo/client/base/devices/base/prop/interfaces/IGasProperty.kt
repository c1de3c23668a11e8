/*
 * Adds a non-null gas flag and a nullable gasFailure flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IGasProperty<T> : IUpdateProp<T> {
    var gas: Boolean
    var gasFailure: Boolean?
}
