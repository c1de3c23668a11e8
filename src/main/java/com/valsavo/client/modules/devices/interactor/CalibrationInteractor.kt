/*
 * Interface for watching whether a device needs calibration, running a calibration, and leaving
 * calibration mode through a call that takes no device id.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface CalibrationInteractor {

    fun isNeedCalibration(naturalId: String): Flow<Boolean>
    suspend fun calibrate(naturalId: String)

    fun exitCalibration()
}
