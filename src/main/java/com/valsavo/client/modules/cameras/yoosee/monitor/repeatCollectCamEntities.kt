/*
 * Collects camera entities only while the lifecycle is at least minActiveState. repeatOnLifecycle
 * cancels collection when the state falls below that level and starts it again on return.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.repeatCollectCamEntities(
    minActiveState: Lifecycle.State,
    flow: Flow<YooseeCamEntity>,
    activity: BaseYooseeActivity,
) = repeatOnLifecycle(minActiveState) {
    collectCamEntities(flow, activity)
}
