/*
 * Clears the activity's exiting flag two seconds after being called.
 */
package com.valsavo.client.modules.main_screens.main_activity

import kotlinx.coroutines.delay

suspend fun MainActivity.resetExitingAfterDelay() {
    delay(2000)
    exiting = false
}
