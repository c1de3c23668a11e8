/*
 * Reads the Wi-Fi entity for a natural id and mode from WiFiEntityRepository and emits its
 * inactive icon or its name once per collection.
 */
package com.valsavo.client.modules.devices.wifi.relay.info

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Channel2WifiInfoInteractor : DeviceInfoInteractor {
    override fun getIcon(naturalId: String, deviceMode: String): Flow<Int> = flow {
        val wifiEntity = WiFiEntityRepository.getDeviceByNaturalId(naturalId, deviceMode)

        // A missing entity or an icon string DeviceView cannot parse both fall back to
        // UNKNOWN_DEVICE's icon.
        val view = DeviceView.fromString(wifiEntity?.icon) ?: UNKNOWN_DEVICE

        emit(view.resNoActive)
    }

    override fun getName(naturalId: String, deviceMode: String): Flow<String> = flow {
        val wifiEntity = WiFiEntityRepository.getDeviceByNaturalId(naturalId, deviceMode)

        // A missing entity yields an empty name.
        emit(wifiEntity?.name ?: "")
    }

}
