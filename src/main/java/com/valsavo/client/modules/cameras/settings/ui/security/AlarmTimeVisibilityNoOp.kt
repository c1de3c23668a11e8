/*
 * A shared zero-argument callback whose call has no effect.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

internal object AlarmTimeVisibilityNoOp : () -> Unit {

    override fun invoke() {
        // No operation
    }
}
