/*
 * Runs collectChangeHome only while the lifecycle is at least the given state, restarting
 * collection each time it reaches that state again.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.repeatChangeHome(
	state: Lifecycle.State,
	flow: Flow<House>,
	owner: BaseYooseeActivity,
) {
	// repeatOnLifecycle cancels the block when the lifecycle drops below state, and suspends the
	// caller until the activity is destroyed.
	repeatOnLifecycle(state) {
		collectChangeHome(flow, owner)
	}
}
