/*
 * Interface for streaming a device's temperature as a nullable Int.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface TemperatureInteractor {

    fun getTemperature(naturalId: String): Flow<Int?>
}
