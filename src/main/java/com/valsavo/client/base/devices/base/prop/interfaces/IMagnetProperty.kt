/*
 * Adds one non-null isMagnet flag that each implementing IUpdateProp type must hold.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IMagnetProperty<T> : IUpdateProp<T> {
    var isMagnet: Boolean
}
