/*
 * Does nothing when called; used as a no-op completion callback.
 */
package com.valsavo.client.modules.devices

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
