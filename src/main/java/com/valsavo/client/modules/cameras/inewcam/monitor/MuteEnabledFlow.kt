/*
 * Narrows a stream of camera entities to their mute flags, one Boolean for each entity.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.base.devices.cam.INewCamEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<INewCamEntity>.selectMute(): Flow<Boolean> {
    return this.map { it.mute }
}
