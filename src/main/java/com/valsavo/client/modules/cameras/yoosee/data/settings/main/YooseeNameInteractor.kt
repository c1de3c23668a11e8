/*
 * Shows and edits a Yoosee camera's name through the local repository alone. getName emits the
 * name whenever it changes, and setName rewrites the stored record.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.main

import com.valsavo.client.modules.cameras.settings.interactor.main.INameInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class YooseeNameInteractor : INameInteractor {
    
    override suspend fun getName(naturalId: String, houseId: Int): Flow<String> {
        // Missing-camera emissions are skipped, and updates that leave the name unchanged, such as
        // a hidden-flag change, emit nothing.
        return YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId)
            .filterNotNull()
            .distinctUntilChangedBy { it.name }
            .map { it.name }
    }
    
    override suspend fun setName(naturalId: String, houseId: Int, deviceNewName: String) {
        // An unknown camera is ignored; otherwise the fetched object is renamed in place and then
        // saved.
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let {
            it.name = deviceNewName
            YooseeRepository.update(it)
        }
    }
}
