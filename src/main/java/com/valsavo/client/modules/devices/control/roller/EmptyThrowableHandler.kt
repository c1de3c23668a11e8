/*
 * Error handler that ignores every Throwable passed to it, including null.
 */
package com.valsavo.client.modules.devices.control.roller

class EmptyThrowableHandler : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {}
}
