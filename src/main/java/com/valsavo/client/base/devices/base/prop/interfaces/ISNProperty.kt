/*
 * Adds one non-null sn string to the IUpdateProp contract.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ISNProperty<T> : IUpdateProp<T> {
    var sn: String
}
