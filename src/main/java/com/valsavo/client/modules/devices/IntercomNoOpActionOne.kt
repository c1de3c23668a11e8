/*
 * A zero-argument action that does nothing when invoked.
 */
package com.valsavo.client.modules.devices

object IntercomNoOpActionOne : Function0<Unit> {
    override fun invoke() {}
}
