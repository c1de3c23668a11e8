/*
 * Returns true only for CamConnectionException, the error ConnectCheckCollector raises on a
 * non-positive code.
 */
package com.valsavo.client.modules.add_device.cam.inew

// Only connection failures are retried.
internal class ConnectRetryPredicate() : suspend (Throwable) -> Boolean {
    override suspend fun invoke(e: Throwable): Boolean {
        return e is CamConnectionException
    }
}
