/*
 * Reads and writes a camera's favorite flag, keyed by naturalId and houseId.
 */
package com.valsavo.client.modules.cameras.settings.interactor.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IFavoriteInteractor {

    /**
     * The default flow completes without emitting any value.
     */
    suspend fun isFavorite(naturalId: String, houseId: Int): Flow<Boolean> = flow {}

    suspend fun setFavorite(naturalId: String, houseId: Int, isFavorite: Boolean) {}
}
