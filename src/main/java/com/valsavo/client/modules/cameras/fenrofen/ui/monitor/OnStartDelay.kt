/*
 * Suspends the caller for three seconds without blocking a thread.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.seconds

internal suspend inline fun onStartDelay() {
    delay(3.seconds)
}
