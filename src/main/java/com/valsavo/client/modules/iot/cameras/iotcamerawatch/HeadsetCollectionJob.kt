/*
 * Collects a headset flow, handing each emitted value to a new HeadsetCollector bound to the
 * activity, until the flow completes or is cancelled.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import com.valsavo.client.utils.audio.HEADSET

import kotlinx.coroutines.flow.Flow

internal class HeadsetCollectionJob(private val flow: Flow<HEADSET>, private val activity: IOTCameraWatchActivity) {

  suspend fun run() = flow.collect(HeadsetCollector(activity))
}
