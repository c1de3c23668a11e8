/*
 * Reads and sets whether a camera is hidden, per naturalId and houseId; if not overridden, members
 * emit nothing or do nothing.
 */
package com.valsavo.client.modules.cameras.settings.interactor.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IHideInteractor {

    suspend fun isHidden(naturalId: String, houseId: Int): Flow<Boolean> = flow {}

    suspend fun setHide(naturalId: String, houseId: Int, isHidden: Boolean) {}
}
