package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while the owner is at least in [minActiveState], applying each
 * boolean value to [activity] via [TeploluxDeviceControlActivity.applyPowerState].
 */
internal suspend fun launchPowerCollect(
    owner: AppCompatActivity,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    activity: TeploluxDeviceControlActivity,
) {
    // Collection is cancelled whenever the owner drops below minActiveState, so values emitted
    // while stopped are never applied.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect { power -> activity.applyPowerState(power) }
    }
}
