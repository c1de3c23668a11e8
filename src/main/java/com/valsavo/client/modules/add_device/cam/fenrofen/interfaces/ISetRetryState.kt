/*
 * Declares one no-argument callback, setRetryState, for implementers to define.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.interfaces

internal interface ISetRetryState {
    fun setRetryState()
}
