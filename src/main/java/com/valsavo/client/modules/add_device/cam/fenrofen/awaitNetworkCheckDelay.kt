/*
 * Suspends the calling coroutine for thirty seconds without blocking its thread.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun AddFenrofenPresenter.awaitNetworkCheckDelay() {
    delay(30.seconds)
}
