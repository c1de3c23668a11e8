/*
 * Declares four nullable switch flags, sw1 to sw4, and each may be null independently.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ISwitchProperty<T> : IUpdateProp<T> {
    var sw1: Boolean?
    var sw2: Boolean?
    var sw3: Boolean?
    var sw4: Boolean?
}
