/*
 * Singleton no-argument function object that can be passed wherever a () -> Unit callback is
 * expected.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

// Intentionally does nothing.
internal object ElectroTariffsCallback2 : () -> Unit {
    override fun invoke() {}
}
