/*
 * Contract for observing a device's nullable name within a house and for storing a new one.
 */
package com.valsavo.client.modules.iot.interactor

import kotlinx.coroutines.flow.Flow

interface IOTNameInteractor {

    suspend fun getName(naturalId: String, houseIdV5: String): Flow<String?>

    suspend fun setName(naturalId: String, idV5: String, houseIdV5: String, name: String)

}
