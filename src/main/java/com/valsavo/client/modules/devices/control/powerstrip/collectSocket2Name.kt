/*
 * Shows each string from the flow as the second socket's name in the bottom fragment, repeating
 * collection whenever this fragment re-enters minActiveState.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private inline fun collectSocket2NameBlock(
    flow: Flow<String>,
    bottomFragment: PowerStripBottomFragment,
): suspend (CoroutineScope) -> Unit {
    return {
        flow.collect { bottomFragment.binding.layoutSocket2.tvName.setText(it) }
    }
}

suspend fun Fragment.collectSocket2Name(
    minActiveState: Lifecycle.State,
    flow: Flow<String>,
    bottomFragment: PowerStripBottomFragment,
) {
    // One lambda is built here and rerun on each restart.
    repeatOnLifecycle(minActiveState, collectSocket2NameBlock(flow, bottomFragment))
}
