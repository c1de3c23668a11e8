/*
 * Exposes a Wi-Fi roller device's icon, name and two movement flags as flows that follow the
 * active house. Each method takes active-house changes, drops nulls and uses transformLatest to
 * switch to the repository stream for this device in that house and mode. A house change therefore
 * cancels the previous device stream. Each record is mapped to one value, and consecutive repeats
 * are suppressed.
 */
package com.valsavo.client.modules.devices.wifi.roller

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class WifiRollerInfoInteractor(private val houseManager: HouseManager) : DeviceInfoInteractor {

    /**
     * Unrecognised image strings are dropped, so this flow never emits null and the last icon
     * stays.
     */
    override fun getIcon(naturalId: String, deviceMode: String): Flow<Int> {
        // The icon is the resNoActive resource of the DeviceView parsed from the roller image
        // string.
        return houseManager.activeHouseChanges()
                .filterNotNull()
                .transformLatest { house -> emitAll(WiFiEntityRepository.singleDeviceByNaturalId(naturalId, house.id, deviceMode)) }
                .map { DeviceView.fromString(it.getImg_roller())?.resNoActive }
                .filterNotNull()
                .distinctUntilChanged()
    }

    override fun getName(naturalId: String, deviceMode: String): Flow<String> {
        // name_roller is preferred, and name is used only when it is null, so an empty name_roller
        // still wins.
        return houseManager.activeHouseChanges()
                .filterNotNull()
                .transformLatest { house -> emitAll(WiFiEntityRepository.singleDeviceByNaturalId(naturalId, house.id, deviceMode)) }
                .map { it.getName_roller() ?: it.name }
                .distinctUntilChanged()
    }

    override fun isOpenZeroPercent(naturalId: String, deviceMode: String): Flow<Boolean?> {
        // Unlike getIcon, a null from isOpenPercentZero is passed through, so subscribers can
        // receive null.
        return houseManager.activeHouseChanges()
                .filterNotNull()
                .transformLatest { house -> emitAll(WiFiEntityRepository.singleDeviceByNaturalId(naturalId, house.id, deviceMode)) }
                .map { it.isOpenPercentZero() }
                .distinctUntilChanged()
    }

    override fun isVerticalDirectionMove(naturalId: String, deviceMode: String): Flow<Boolean?> {
        // distinctUntilChanged spans house switches, so an equal flag from the new house's device
        // is not re-emitted.
        return houseManager.activeHouseChanges()
                .filterNotNull()
                .transformLatest { house -> emitAll(WiFiEntityRepository.singleDeviceByNaturalId(naturalId, house.id, deviceMode)) }
                .map { it.isVerticalMoveRoller }
                .distinctUntilChanged()
    }
}
