/*
 * Runs quality-icon collection each time the activity reaches the given lifecycle state. It
 * cancels collection when the activity falls below that state and suspends until the lifecycle is
 * destroyed.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

internal suspend inline fun <T> AppCompatActivity.repeatQualityIcon(
    lifecycleState: Lifecycle.State,
    flow: Flow<T>,
    tablet: FenrofenMonitorActivityTablet
) {
    repeatOnLifecycle(lifecycleState) {
        collectQualityIcon(flow, tablet)
    }
}
