/*
 * Error callback that ignores any Throwable, null included, doing nothing.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

object IntercomWatchFrameResolutionErrorHandler : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
    }
}
