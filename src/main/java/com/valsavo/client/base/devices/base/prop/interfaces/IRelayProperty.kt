/*
 * Declares eight nullable channel flags, ch0 through ch7, for IUpdateProp implementers, and each
 * may be null independently.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IRelayProperty<T> : IUpdateProp<T> {
    var ch0: Boolean?
    var ch1: Boolean?
    var ch2: Boolean?
    var ch3: Boolean?
    var ch4: Boolean?
    var ch5: Boolean?
    var ch6: Boolean?
    var ch7: Boolean?
}
