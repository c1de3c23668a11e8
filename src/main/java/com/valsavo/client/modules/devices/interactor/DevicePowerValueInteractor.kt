/*
 * Interface for checking whether a device has power and for streaming its power as a Float.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface DevicePowerValueInteractor {

    fun hasPower(naturalId: String): Flow<Boolean>

    fun getPower(naturalId: String): Flow<Float>

}
