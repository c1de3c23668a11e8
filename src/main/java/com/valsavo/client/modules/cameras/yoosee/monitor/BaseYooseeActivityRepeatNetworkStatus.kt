/*
 * Applies the same lifecycle-bound pattern to the network-status flow: collection runs while at
 * least the given state and restarts on re-entry.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.repeatNetworkStatus(
	state: Lifecycle.State,
	flow: Flow<Boolean>,
	owner: BaseYooseeActivity,
) {
	// Returns only once the lifecycle is destroyed.
	repeatOnLifecycle(state) {
		collectNetworkStatus(flow, owner)
	}
}
