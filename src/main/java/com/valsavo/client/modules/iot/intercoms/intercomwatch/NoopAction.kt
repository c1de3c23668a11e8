/*
 * A shared no-argument callback that does nothing, for places requiring an action.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

object NoopAction : () -> Unit {
    override fun invoke() = Unit
}
