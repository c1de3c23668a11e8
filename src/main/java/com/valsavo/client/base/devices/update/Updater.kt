/*
 * Applies incoming RF or Wi-Fi state to every stored device row matching a natural ID, on the
 * injected IO dispatcher. Each row is converted with toRf or toWifi, and rows that are not the
 * expected entity type are skipped. On the 868 path, a Type entry in the update decides how the
 * device is saved.
 */
package com.valsavo.client.base.devices.update

import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.rf.update.Rf868Update
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.dao.DeviceDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Updater(val dispatcherIO: CoroutineDispatcher) : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so the DAO must be registered before either
     * update method runs.
     */
    val deviceDao: DeviceDao by inject()

    suspend fun updateRf(state: StateUpdate) = withContext(dispatcherIO) {
        when (state) {
            is StateUpdate.StateUpdate433 -> {
                deviceDao.getByNaturalId(state.naturalId).forEach { device ->
                    val rfDevice = (device.toRf() as? RfDeviceEntity)?.apply {
                        updateProperties(state.state)
                    }
                    rfDevice?.updateInDb()
                }
            }

            is StateUpdate.StateUpdate868 -> {
                deviceDao.getByNaturalId(state.naturalId).forEach { device ->
                    val rfDevice = (device.toRf() as? RfDeviceEntity)?.apply {
                        // Unlike the 433 branch, this call receives an array built from the list.
                        updateProperties(state.state.toTypedArray())
                    }
                    // A changed device type is saved to the cloud as well
                    val type = state.state.filterIsInstance<Rf868Update.Type>().firstOrNull()?.type
                    type?.let {
                        // If the type is unchanged, only the database is written.
                        if (rfDevice?.type == it) {
                            rfDevice.updateInDb()
                        } else {
                            // The new type is set on the entity before saving, so the write
                            // includes it.
                            rfDevice?.type = it
                            rfDevice?.updateInDbAndCloud()
                        }
                    } ?: rfDevice?.updateInDb()
                }
            }
        }
    }

    /**
     * Each matching Wi-Fi entity takes the whole currentState map and is then written to the
     * database only.
     */
    suspend fun updateWifi(naturalId: String, currentState: Map<String, Any?>) = withContext(dispatcherIO) {
        deviceDao.getByNaturalId(naturalId).forEach { device ->
            val wifiDevice = (device.toWifi() as? WifiDeviceEntity)?.apply {
                this.updateCurrentState(currentState)
            }
            wifiDevice?.updateInDb()
        }
    }
}
