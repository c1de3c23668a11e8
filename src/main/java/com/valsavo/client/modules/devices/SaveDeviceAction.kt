/*
 * Saves a device by checking its concrete entity type and handing it to the store for that kind of
 * device. The type checks run top to bottom, so an entity matching more than one branch goes to
 * the first match. Any other type is only logged at debug level and nothing is saved. The return
 * type is Any? because the branches give back different result types.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.ControllerEntity
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.repositories.WiFiEntityRepository
import timber.log.Timber

internal class SaveDeviceAction(private val device: BaseDeviceEntity) {

    // Wi-Fi and RF saves pass their repository's result through; the others yield Unit
    suspend operator fun invoke(): Any? = when (device) {
        is WifiDevicesEntity -> {
            WiFiEntityRepository.save(device)
        }

        is RfDeviceEntity -> {
            RfEntityRepository.insert(device)
        }

        is INewCamEntity -> {
            INewCamRepository.saveCamera(device)
        }

        is FenrofenCamEntity -> {
            // Fenrofen cameras reach their store through DeviceEntityRepository rather than a
            // repository object of their own.
            DeviceEntityRepository.getFenrofenCamRepository.save(device)
        }

        is TeploluxDevice -> {
            TeploluxRepository.insertDevice(device)
        }

        is ControllerEntity -> {
            // The true flag goes to the controller upsert unchanged.
            ControllerRepository.upsertController(device, true)
        }

        is YooseeCamEntity -> {
            YooseeRepository.saveCamera(device)
        }

        else -> {
            // Timber.d returns Unit, so an unmatched type makes invoke return Unit.
            Timber.d("Ignore")
        }
    }
}
