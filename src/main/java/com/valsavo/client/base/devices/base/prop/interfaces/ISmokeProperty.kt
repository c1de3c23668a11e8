/*
 * Adds a non-null smoke flag and a nullable smokeFailure flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ISmokeProperty<T> : IUpdateProp<T> {
    var smoke: Boolean
    var smokeFailure: Boolean?
}
