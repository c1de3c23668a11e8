/*
 * Interface for watching a device's name, which may be null, and renaming it.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface DeviceNameInteractor {

    fun getName(naturalId: String): Flow<String?>

    suspend fun setName(naturalId: String, name: String)
}
