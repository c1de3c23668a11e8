/*
 * Reapplies the orientation layout each time the given activity's lifecycle reaches state. The
 * block returns at once, so nothing stays running between entries.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun IntercomWatchActivity.watchFrameResolution(
	activity: AppCompatActivity,
	state: Lifecycle.State
) {
	activity.lifecycle.repeatOnLifecycle(state) {
		applyLayoutForOrientation()
	}
}
