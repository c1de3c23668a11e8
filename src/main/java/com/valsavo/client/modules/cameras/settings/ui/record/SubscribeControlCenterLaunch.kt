/*
 * Runs action on every value of flow only while the fragment's lifecycle is at least
 * minActiveState, cancelling collection below that state and starting a fresh collect when it
 * returns.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun <T> Fragment.subscribeControlCenterLaunch(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    action: suspend CoroutineScope.(T) -> Unit
) {
    repeatOnLifecycle(minActiveState) {
        flow.collect { action(it) }
    }
}
