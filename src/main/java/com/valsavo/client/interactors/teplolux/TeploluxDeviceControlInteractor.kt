/*
 * Turns device control actions into request objects and hands them to
 * TeploluxWarmFloorControlRepository, returning its Single as it is; the only translation done
 * here is mapping the Mode enum to the companion's mode strings.
 */
package com.valsavo.client.interactors.teplolux

import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.model.pojo.SetTimeRangeRequest
import com.valsavo.client.model.pojo.SetUpTemperatureRequest
import com.valsavo.client.model.pojo.SwitchDeviceModeRequest
import com.valsavo.client.model.pojo.SwitchDeviceStateRequest
import com.valsavo.client.repositories.teplolux.TeploluxWarmFloorControlRepository

import io.reactivex.Single

class TeploluxDeviceControlInteractor {

    fun switchDeviceState(device_id: String, isEnable: Boolean): Single<TeploluxDevice> {
        return TeploluxWarmFloorControlRepository.switchDeviceState(device_id,
                SwitchDeviceStateRequest(isEnable))
    }

    fun switchDeviceMode(device_id: String, mode: TeploluxDevice.Mode): Single<TeploluxDevice> {
        // Only MANUAL maps to MANUAL_MODE; every other Mode value is sent as AUTO_MODE.
        return TeploluxWarmFloorControlRepository.switchDeviceMode(device_id,
                SwitchDeviceModeRequest(if (mode == TeploluxDevice.Mode.MANUAL) MANUAL_MODE else AUTO_MODE))
    }

    fun setUpTemperature(device_id: String, request: SetUpTemperatureRequest): Single<TeploluxDevice> {
        return TeploluxWarmFloorControlRepository.setUpTemperature(device_id, request)
    }

    /**
     * Unlike the other calls, this one emits a Boolean rather than the updated device, so callers
     * must keep their own device state in step.
     */
    fun setTimeRange(device_id: String, request: SetTimeRangeRequest): Single<Boolean> {
        return TeploluxWarmFloorControlRepository.setTimeRange(device_id, request)
    }

    companion object {
        const val MANUAL_MODE = "manual"
        const val AUTO_MODE = "chart"
    }
}
