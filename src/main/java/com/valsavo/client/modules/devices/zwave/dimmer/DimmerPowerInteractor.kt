/*
 * Exposes one device's on/off state as a Flow and sends power changes to it. The device is
 * identified by natural id, mode and house. isPowerOn maps each database emission of the device to
 * its status property. togglePower reloads the device once. It then sends the status through the
 * device itself if it is a Dimmer, and otherwise sends a boolean property through the control
 * center.
 */
package com.valsavo.client.modules.devices.zwave.dimmer

import com.valsavo.client.base.devices.cc.devices.Dimmer
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.utils.coroutines.getDispatcherIO
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class DimmerPowerInteractor(
    private val controlCenterManager: ControlCenterManager,
    private val deviceDao: DeviceDao,
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int
) {
    /**
     * This DAO flow is created once and shared by every collection of isPowerOn.
     */
    private val deviceFlow = deviceDao.getDeviceByNaturalIdFlow(naturalId, deviceMode, houseId)

    /**
     * A device that lacks a status property, or has a null status, reads as off. onStart runs
     * after distinctUntilChanged, so if the database emits false, false, true, the collector sees
     * false, false, true: the leading false comes from onStart.
     */
    fun isPowerOn(): Flow<Boolean> {
        return deviceFlow
            .map { (it.toDev() as? IStatusProperty<*>)?.status ?: false }
            .distinctUntilChanged()
            .onStart { emit(false) }
            .flowOn(getDispatcherIO())
    }

    /**
     * If no stored device matches, nothing is sent.
     */
    suspend fun togglePower(isOn: Boolean) {
        val baseDevice = deviceDao
            .getDeviceByNaturalId(naturalId, houseId, deviceMode)
            ?.toDev()
            ?: return

        // For a Dimmer, the new status is written onto the device object first, so that
        // sendStatusProperty sends it. The return skips the generic path below.
        if (baseDevice is Dimmer) {
            (baseDevice as? IStatusProperty<*>)?.apply { status = isOn }
            baseDevice.sendStatusProperty()
            return
        }

        // For every other device, a single boolean controller with id 1 carries isOn. It is sent
        // under the device's local control-center id.
        val propertyControllers = arrayOf<PropertyController>(
            PropertyControllerBoolean(1, isOn)
        )

        controlCenterManager.sendProperty(
            deviceID = baseDevice.getLocalCCId(),
            propertyControllerList = PropertyControllerList(propertyControllers)
        )
    }
}
