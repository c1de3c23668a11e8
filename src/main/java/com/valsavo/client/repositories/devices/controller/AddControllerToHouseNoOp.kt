/*
 * A callback that ignores the add-controller outcome entirely.
 */
package com.valsavo.client.repositories.devices.controller

internal object AddControllerToHouseNoOp : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        // no-op
    }
}
