package com.valsavo.client.ui.main

import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.deviceNative.MainRoom

/**
 * Moves every Yoosee camera whose room is matched by [MainRoom] to the default room and saves it.
 */
internal suspend fun migrateFuckupWithCameras() {
    val allCameras = YooseeRepository.getAllCameras()

    // Only cameras whose room passes MainRoom.isKnownRoom are moved. Each one is saved separately,
    // so if a save fails, the cameras before it stay updated.
    for (camera in allCameras.filter { MainRoom.isKnownRoom(it.room) }) {
        camera.room = "default_room_name"
        YooseeRepository.updateCamera(camera)
    }

}
