package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.WiFiEntityRepository

internal class RenameRoomAction(
    private val houseId: Int,
    private val newName: String,
    private val previousName: String,
) {

    /**
     * The stores are renamed one after another. If one call throws, the later stores are not
     * renamed and the earlier renames stay in place. Each store takes the two names in its own
     * order.
     */
    suspend operator fun invoke() {
        TeploluxRepository.renameRoom(houseId, newName, previousName)
        RfEntityRepository.renameRoom(houseId, previousName, newName)
        WiFiEntityRepository.renameRoom(houseId, previousName, newName)
        INewCamRepository.renameRoom(houseId, previousName, newName)
        DeviceEntityRepository.getFenrofenCamRepository.renameRoom(houseId, previousName, newName)
        YooseeRepository.renameRoom(houseId, newName, previousName)
    }
}
