/*
 * Wraps the launch of the search screen as a suspend (CoroutineScope) -> Unit, so that it fits
 * code expecting such a block.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the device-search screen for a result (request code 1).
 */
internal class StartDeviceSearchActivity(
    private val activity: Activity,
    private val toSearch: Intent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result comes back to this activity's onActivityResult under request code 1.
        activity.startActivityForResult(toSearch, 1)
    }
}
