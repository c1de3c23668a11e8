/*
 * Reads and assigns a camera's room; setRoom accepts null, and the default bodies emit nothing and
 * change nothing.
 */
package com.valsavo.client.modules.cameras.settings.interactor.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IRoomInteractor {

    suspend fun getRoom(naturalId: String, houseId: Int): Flow<String> = flow {}

    suspend fun setRoom(naturalId: String, houseId: Int, newRoom: String?) {}
}
