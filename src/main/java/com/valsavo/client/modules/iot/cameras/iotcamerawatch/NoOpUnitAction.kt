/*
 * A no-argument callback that does nothing when invoked.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}
