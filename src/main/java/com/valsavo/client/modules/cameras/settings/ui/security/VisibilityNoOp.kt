/*
 * A shared zero-argument callback that does nothing when called.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

internal object VisibilityNoOp : () -> Unit {

    override fun invoke() {
        // No operation
    }
}
