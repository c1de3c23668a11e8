/*
 * Declares one callback, setToken, which must accept a null token.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.interfaces

internal interface ISetToken {
    fun setToken(token: String?)
}
