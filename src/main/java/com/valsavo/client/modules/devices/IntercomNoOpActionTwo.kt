/*
 * A zero-argument action whose invocation has no effect at all.
 */
package com.valsavo.client.modules.devices

object IntercomNoOpActionTwo : Function0<Unit> {
    override fun invoke() {}
}
