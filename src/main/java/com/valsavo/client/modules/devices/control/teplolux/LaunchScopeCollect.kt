package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while the owner is at least in [minActiveState], using a
 * collector bound to the repeating coroutine scope and the [activity] reference.
 */
internal suspend fun launchScopeCollect(
    owner: AppCompatActivity,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    activity: TeploluxDeviceControlActivity,
) {
    // repeatOnLifecycle relaunches this block each time the owner returns to minActiveState, and
    // suspends the caller until the owner is destroyed.
    owner.repeatOnLifecycle(minActiveState) {
        // A new collector is built on every relaunch, taking the fresh block scope.
        flow.collect(activity.scopeCollector(this))
    }
}
