/*
 * Mirrors a percentage onto the seek bar and its text label, collecting only while the fragment's
 * lifecycle is at least the given state.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun RollerControlFragment.collectProgress(fragment: Fragment,
                                                          state: Lifecycle.State,
                                                          flow: Flow<Pair<Int, Boolean>>) =
    fragment.repeatOnLifecycle(state) {
        flow.collect {
            var progress = it.first
            // The second value marks an inverted scale
            if (it.second) {
                // For example, 30 with the flag set shows 70. Values are not clamped, so anything
                // outside 0–100 reaches the views as is or mirrored.
                progress = 100 - progress
            }

            binding.progressSb.progress = progress
            binding.tvValue.text = "$progress"
        }
    }
