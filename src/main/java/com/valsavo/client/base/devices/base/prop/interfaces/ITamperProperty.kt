/*
 * Adds a non-null tamper flag and a nullable tamperNow flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ITamperProperty<T> : IUpdateProp<T> {
    var tamper: Boolean
    var tamperNow: Boolean?
}
