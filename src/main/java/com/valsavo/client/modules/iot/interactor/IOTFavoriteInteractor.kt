/*
 * Contract for reading a device's favorite flag in a house as a Flow, and for writing it.
 */
package com.valsavo.client.modules.iot.interactor

import kotlinx.coroutines.flow.Flow

interface IOTFavoriteInteractor {

    suspend fun isFavorite(naturalId: String, houseIdV5: String): Flow<Boolean>

    suspend fun setFavorite(naturalId: String, idV5: String, houseIdV5: String, isFavorite: Boolean)
}
