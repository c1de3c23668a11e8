/*
 * A shared action that does nothing, for callbacks needing no handling.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

object OnActionNoOp : () -> Unit {
    override fun invoke() {
    }
}
