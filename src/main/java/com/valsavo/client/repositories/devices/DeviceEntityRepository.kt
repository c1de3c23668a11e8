package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseIOTDevice
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * All queries run on Dispatchers.IO, so callers may invoke them from the main thread.
 */
object DeviceEntityRepository {

    /**
     * Returns every row with this device's naturalId in the house, possibly none.
     */
    suspend fun getDevice(device: Device, houseId: Int): List<Device> = withContext(Dispatchers.IO) {
        deviceDao.getDevicesByNaturalId(device.naturalId, houseId)
    }

    /**
     * A null device is a no-op rather than an error.
     */
    suspend fun delete(device: Device?) = withContext(Dispatchers.IO) {
        if (device == null) {
            return@withContext
        }
        deviceDao.delete(device)
    }

    suspend fun deleteById(idv5: String) = withContext(Dispatchers.IO) {
        deviceDao.deleteById(idv5)
    }

    suspend fun getBaseIoTDevice(
        naturalId: String,
        houseIdV5: String
    ): IBaseIOTDevice? = withContext(Dispatchers.IO) {
        val device = iotDeviceDao.getIOTDevice(naturalId, houseIdV5)
        // The as? cast turns a result that is not an IBaseIOTDevice into null instead of throwing.
        device?.toIot() as? IBaseIOTDevice
    }

    suspend fun getBaseIoTDeviceByIdv5(
        idv5: String,
        houseIdV5: String
    ): IBaseIOTDevice? = withContext(Dispatchers.IO) {
        val device = iotDeviceDao.getIOTDeviceByIdv5(idv5, houseIdV5)
        device?.toIot() as? IBaseIOTDevice
    }

    suspend fun getCamByIdV5HouseNatural(
        naturalId: String,
        houseIdv5: String
    ): IBaseDevice? = withContext(Dispatchers.IO) {
        // Null when no camera row matches.
        camsDeviceDao.getCameraByNaturalId(naturalId, houseIdv5)?.toCam()
    }

}
