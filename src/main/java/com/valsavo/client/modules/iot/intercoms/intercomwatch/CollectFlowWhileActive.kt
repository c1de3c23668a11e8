/*
 * Collects the flow into the views while the given activity's lifecycle is at least state;
 * collection is cancelled below that state and restarted on re-entry.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun IntercomWatchActivity.collectFlowWhileActive(
	activity: AppCompatActivity,
	state: Lifecycle.State,
	flow: Flow<State>
) {
	activity.repeatOnLifecycle(state) {
		this@collectFlowWhileActive.collectFlowInScope(this, flow)
	}
}
