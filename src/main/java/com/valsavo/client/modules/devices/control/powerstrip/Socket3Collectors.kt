/*
 * Binds socket 3 state to the fragment's layout: each function suspends in repeatOnLifecycle,
 * collecting while the given fragment is at least at state, cancelling below it, and restarting on
 * return until the caller's coroutine is cancelled.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun PowerStripBottomFragment.collectSocket3PowerBlock(
    fragment: Fragment,
    state: Lifecycle.State,
    powerBlockedFlow: Flow<Boolean?>,
) = fragment.repeatOnLifecycle(state) { socket3PowerBlock(powerBlockedFlow) }

suspend fun PowerStripBottomFragment.collectSocket3Power(
    fragment: Fragment,
    state: Lifecycle.State,
    powerOnFlow: Flow<Boolean>,
) = fragment.repeatOnLifecycle(state) {
    // Each emitted value overwrites the switch's checked state, with no comparison to its current
    // value.
    powerOnFlow.collect { on -> binding.layoutSocket3.switchPower.isChecked = on }
}

suspend fun PowerStripBottomFragment.collectSocket3Name(
    fragment: Fragment,
    state: Lifecycle.State,
    nameFlow: Flow<String>,
) = fragment.repeatOnLifecycle(state) {
    nameFlow.collect { name -> binding.layoutSocket3.tvName.text = name }
}
