/*
 * A callback that does nothing when invoked and returns Unit.
 */
package com.valsavo.client.modules.devices

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
