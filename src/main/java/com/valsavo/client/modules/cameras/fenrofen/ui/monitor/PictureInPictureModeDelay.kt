/*
 * Suspends the caller for three seconds, and can be cancelled like any delay.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.seconds

internal suspend inline fun pictureInPictureModeDelay() {
    delay(3.seconds)
}
