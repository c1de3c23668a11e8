/*
 * Runs the block built by resolutionKnownBlock(owner) on the given activity's lifecycle, starting
 * it each time the state is reached and cancelling it when the lifecycle falls below that state.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun IntercomWatchActivity.repeatResolutionKnownOnLifecycle(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    owner: IntercomWatchActivity
) {
    // Suspends until the lifecycle is destroyed.
    activity.lifecycle.repeatOnLifecycle(state, resolutionKnownBlock(owner))
}
