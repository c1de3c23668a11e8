/*
 * Provides the icon resource and name of a Wi-Fi device looked up in WiFiEntityRepository by
 * naturalId and deviceMode, each as a flow that emits one value and completes.
 */
package com.valsavo.client.modules.devices.wifi.relay.info

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class Channel1WifiInfoInteractor : DeviceInfoInteractor {
    override fun getIcon(naturalId: String, deviceMode: String): Flow<Int> {
        return flow {
            // A null device is not an error here; both flows fall back to defaults.
            val device =
                WiFiEntityRepository.getDeviceByNaturalId(naturalId = naturalId, deviceMode = deviceMode)

            val type = device?.deviceType

            // Both outcomes emit the inactive resource of the device's icon, falling back to
            // UNKNOWN_DEVICE's when the device, its icon or the DeviceView match is null.
            if (DeviceType.isTypeOf(type, DeviceType.WallSwitch2)) {
                emit(DeviceView.fromString(device?.icon)?.resNoActive ?: UNKNOWN_DEVICE.resNoActive)
            } else {
                emit(DeviceView.fromString(device?.icon)?.resNoActive ?: UNKNOWN_DEVICE.resNoActive)
            }
        }
    }

    override fun getName(naturalId: String, deviceMode: String): Flow<String> {
        return flow {
            val device =
                WiFiEntityRepository.getDeviceByNaturalId(naturalId = naturalId, deviceMode = deviceMode)

            // An absent device or null name emits an empty string.
            emit(device?.name ?: "")
        }
    }
}
