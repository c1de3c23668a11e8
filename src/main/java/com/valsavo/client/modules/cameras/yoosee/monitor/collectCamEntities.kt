/*
 * Collects the camera flow with a CamEntityCollector bound to this scope and activity. It suspends
 * until the flow ends or is cancelled.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.base.devices.cam.YooseeCamEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectCamEntities(
    flow: Flow<YooseeCamEntity>,
    activity: BaseYooseeActivity,
) = flow.collect(CamEntityCollector(this, activity))
