/*
 * Reads and changes a Yoosee camera's room via YooseeRepository: getRoom streams its room name,
 * and setRoom edits the fetched camera and writes it back.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.main

import com.valsavo.client.modules.cameras.settings.interactor.main.IRoomInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Интерактор для изменения комнаты камеры для Yoosee
 */
class YooseeRoomInteractor : IRoomInteractor {

    /**
     * Skips null emissions and repeats of the last room name, so changes to other camera fields
     * emit nothing.
     */
    override suspend fun getRoom(naturalId: String, houseId: Int): Flow<String> =
        YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId)
            .filterNotNull()
            .distinctUntilChangedBy { it.roomName }
            .map { it.roomName }

    override suspend fun setRoom(naturalId: String, houseId: Int, newRoom: String?) {
        // If no camera matches, nothing is updated; newRoom may be null.
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let {
            it.setRoomName(newRoom)
            YooseeRepository.update(it)
        }
    }
}
