/*
 * Mirrors each Boolean from the flow onto the defence icon's selected state, collecting only while
 * the activity is at least in the given lifecycle state.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

suspend fun collectDefenceStateOnLifecycle(
    activity: AppCompatActivity,
    baseActivity: BaseYooseeActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    activity.repeatOnLifecycle(state) {
        flow.collect { defenceState ->
            Timber.tag("[Yoosee]")
                .d("BaseYooseeActivity defenceState $defenceState")
            baseActivity.binding.ivDefence.isSelected = defenceState
            // Set on every emission, so the icon becomes usable once a state arrives.
            baseActivity.binding.ivDefence.isEnabled = true
        }
    }
}
