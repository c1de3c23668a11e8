/*
 * Collects House emissions only while the activity's lifecycle is at least the given state,
 * handing each emission to a HomeCollector bound to the given INewCamActivity.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.flow.Flow

internal suspend inline fun AppCompatActivity.collectHomeOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<House>,
    home: INewCamActivity
) {
    // repeatOnLifecycle cancels collection when the lifecycle drops below state and starts a fresh
    // collect when it returns, so the flow is resubscribed each time.
    repeatOnLifecycle(state = state) { flow.collect(HomeCollector(this, home)) }
}
