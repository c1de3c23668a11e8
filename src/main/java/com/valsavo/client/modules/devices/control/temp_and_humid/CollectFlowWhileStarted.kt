/*
 * Runs a collection block for the flow each time the fragment's lifecycle reaches minActiveState;
 * repeatOnLifecycle cancels that block whenever the lifecycle drops below that state.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.collectFlowWhileStarted(
    minActiveState: Lifecycle.State,
    flow: Flow<*>,
    tahControlFragment: TAHControlFragment,
) = repeatOnLifecycle(minActiveState, CollectFlowBlock(flow, tahControlFragment))
