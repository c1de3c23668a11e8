/*
 * Logs each flow value under the "flow" tag while the fragment's lifecycle is at least
 * minActiveState, cancelling collection below it and restarting on return.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private inline fun <T: Any> collectFlowBlock(
    flow: Flow<T>,
    ): suspend (CoroutineScope) -> Unit {
    return {
        flow.collect {
            Log.i("flow", "$it")
        }
    }
}

suspend fun <T: Any> Fragment.collectOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
) {
    // Returns only once the lifecycle is destroyed.
    repeatOnLifecycle(minActiveState, collectFlowBlock(flow))
}
