/*
 * Declares ball-valve fields for IUpdateProp implementers: integer state, offset and last action
 * state, an invert flag, and nullable leakage and failure flags.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IBallValveProperty<T> : IUpdateProp<T> {
    var ballValveState: Int
    var ballValveStateInvert: Boolean
    var ballValveStateManualOffset: Int
    var ballValveLeakage: Boolean?
    var ballValveFailure: Boolean?
    var lastActionState: Int
}
