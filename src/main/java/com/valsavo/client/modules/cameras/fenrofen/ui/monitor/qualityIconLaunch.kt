/*
 * Collects quality icon values only while the activity is at least in minActiveState, restarting
 * collection each time it comes back.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun FenrofenMonitorActivity.qualityIconLaunch(activity: AppCompatActivity, minActiveState: Lifecycle.State, flow: Flow<Int>) {
    activity.repeatOnLifecycle(minActiveState) {
        // The receiver's views are updated, while the activity parameter only supplies the
        // lifecycle.
        qualityIconCollect(flow, this@qualityIconLaunch)
    }
}
