/*
 * A singleton zero-argument callback that does nothing when called.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

internal object MotionSensitivityVisibilityNoOp : () -> Unit {

    override fun invoke() {
        // No operation
    }
}
