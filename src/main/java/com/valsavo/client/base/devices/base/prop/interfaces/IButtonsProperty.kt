/*
 * Requires three nullable button flags alongside IUpdateProp, and any of them may be null.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IButtonsProperty<T> : IUpdateProp<T> {
    var btn1: Boolean?
    var btn2: Boolean?
    var btn3: Boolean?
}
