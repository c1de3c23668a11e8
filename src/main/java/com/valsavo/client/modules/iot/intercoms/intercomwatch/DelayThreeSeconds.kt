/*
 * Suspends for three seconds; cancelling the caller ends the wait early.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun delayThreeSeconds() {
	delay(3.seconds)
}
