/*
 * Adds a non-null leakage flag and a nullable leakageNow flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ILeakageProperty<T> : IUpdateProp<T> {
    var leakage: Boolean
    var leakageNow: Boolean?
}
