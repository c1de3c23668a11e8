/*
 * Shows each string from the flow as the first socket's name in the bottom fragment, collecting
 * only while this fragment is at least minActiveState.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private inline fun collectSocket1NameBlock(
    flow: Flow<String>,
    bottomFragment: PowerStripBottomFragment,
): suspend (CoroutineScope) -> Unit {
    return {
        // The receiver's lifecycle gates this, not bottomFragment's.
        flow.collect { bottomFragment.binding.layoutSocket1.tvName.setText(it) }
    }
}

suspend fun Fragment.collectSocket1Name(
    minActiveState: Lifecycle.State,
    flow: Flow<String>,
    bottomFragment: PowerStripBottomFragment,
) {
    repeatOnLifecycle(minActiveState, collectSocket1NameBlock(flow, bottomFragment))
}
