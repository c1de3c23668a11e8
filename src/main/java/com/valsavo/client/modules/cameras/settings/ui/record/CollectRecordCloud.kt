/*
 * Collects the cloud-state flow into a RecordCloudCollector while the fragment's lifecycle is at
 * least minActiveState. repeatOnLifecycle cancels collection when the lifecycle drops below that
 * state and starts it again when the lifecycle returns.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.record.state.CloudState
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.collectRecordCloud(minActiveState: Lifecycle.State, flow: Flow<CloudState>, fragment: RecordSettingsFragment) {
    repeatOnLifecycle(minActiveState) {
        flow.collect(RecordCloudCollector(this, fragment))
    }
}
