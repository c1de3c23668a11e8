/*
 * Declares dimmer fields for IUpdateProp implementers: a nullable on flag, a nullable integer
 * dimmerUout, and three nullable flags.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IDimmerProperty<T> : IUpdateProp<T> {
    var dimmerOn: Boolean?
    var dimmerUout: Int?
    var dimmerErr_t: Boolean?
    var dimmerOff_t: Boolean?
    var dimmerOff_p: Boolean?
}
