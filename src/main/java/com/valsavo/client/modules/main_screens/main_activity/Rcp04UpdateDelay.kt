/*
 * Suspends the calling coroutine for two seconds and does nothing else.
 */
package com.valsavo.client.modules.main_screens.main_activity

import kotlinx.coroutines.delay

suspend fun MainActivity.delayRcp04Update() {
    delay(2000)
}
