/*
 * Suspending contract for showing and cancelling a progress indicator.
 */
package com.valsavo.client.utils.coroutines

interface IProgress {
    suspend fun show()
    suspend fun cancel()
}
