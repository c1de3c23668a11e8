/*
 * Suspends the calling coroutine for three seconds and then returns.
 */
package com.valsavo.client.modules.cameras.nvt

import kotlinx.coroutines.delay

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun awaitPortraitSwitch() {
    delay(3.toDuration(DurationUnit.SECONDS))
}
