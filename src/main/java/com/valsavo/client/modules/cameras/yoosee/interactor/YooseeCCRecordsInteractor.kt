/*
 * Streams a camera's recorded video list as a Flow that first emits an empty list and then each
 * list that differs from the one before it. A listener registered with the control-center manager
 * turns every response into VideoFile objects. A child coroutine requests up to 100 files every 50
 * seconds whenever the camera lookup returns an entry, and the results arrive through the listener
 * rather than from the request call. Closing the flow unregisters the listener and cancels the
 * polling loop.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHackService
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.VideoFilesListener
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import valsavo.tag.homebuilder.GetVideoFiles
import valsavo.tag.homebuilder.ListVideoFilesResponse

class YooseeCCRecordsInteractor(
    private val controlCenterManager: ControlCenterManager,
) {

    fun getCCRecords(camEntity: YooseeCamEntity): Flow<List<VideoFile>> = callbackFlow {
        // Remembers the last emitted list so that a response whose contents are element-wise equal
        // to it is dropped instead of re-emitted.
        var lastRecords: List<VideoFile> = emptyList()
        val ccRecordingsCallback = object : VideoFilesListener {
            override fun onVideoList(response: ListVideoFilesResponse) {
                val videoFiles = response.files.map {
                    VideoFile.create(
                        it,
                    )
                }
                if (videoFiles != lastRecords) {
                    lastRecords = videoFiles
                    trySend(videoFiles)
                }
            }
        }
        // The listener is registered before the polling coroutine starts, so it is already in
        // place when the first request is answered.
        controlCenterManager.addVideoListener(ccRecordingsCallback)
        // This initial empty emission lets collectors render at once. A later empty response
        // equals it and so is not emitted again.
        trySend(lastRecords)

        launch {
            while (isActive) {
                // When the lookup returns null, no request is sent in this round, but the loop
                // still waits and tries again.
                ChinaCameraCloudHackService.getForChinaId(camEntity)
                    ?.let { cameraIP ->
                        controlCenterManager.getVideoFiles(
                            GetVideoFiles().apply {
                                camera_id = cameraIP.naturalId
                                number_of_files = 100
                            },
                        )
                    }
                // delay is cancellable, so closing the flow ends the loop here.
                delay(50_000)
            }
        }

        awaitClose {
            controlCenterManager.removeVideoListener(ccRecordingsCallback)
        }
    }.flowOn(dispatcherIO)
}
