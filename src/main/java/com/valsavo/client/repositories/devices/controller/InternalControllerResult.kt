/*
 * Forwards each boolean result unchanged to the wrapped callback.
 */
package com.valsavo.client.repositories.devices.controller

internal class InternalControllerResult(
    private val result: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        this.result(result)
    }
}
