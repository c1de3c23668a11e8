/*
 * Contract for observing whether a device is hidden within a house and for changing that state.
 */
package com.valsavo.client.modules.iot.interactor

import kotlinx.coroutines.flow.Flow

interface IOTHideInteractor {

    suspend fun isHidden(naturalId: String, houseIdV5: String): Flow<Boolean>

    suspend fun setHide(naturalId: String, idV5: String, houseIdV5: String, isHidden: Boolean)
}
