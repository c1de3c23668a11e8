/*
 * Mirrors each Boolean from the flow onto the second socket's power switch in the bottom fragment
 * while this fragment is at least minActiveState.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private inline fun collectSocket2PowerBlock(
    flow: Flow<Boolean>,
    bottomFragment: PowerStripBottomFragment,
): suspend (CoroutineScope) -> Unit {
    return {
        flow.collect { bottomFragment.binding.layoutSocket2.switchPower.setChecked(it) }
    }
}

suspend fun Fragment.collectSocket2Power(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    bottomFragment: PowerStripBottomFragment,
) {
    // Returns only after the lifecycle is destroyed, so later code in this coroutine waits.
    repeatOnLifecycle(minActiveState, collectSocket2PowerBlock(flow, bottomFragment))
}
