/*
 * Optional SD-card operations per camera and house, each returning a flow of SDCardState.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal interface ISDCardStateInteractor {
    /**
     * The default formats nothing and returns a flow that emits nothing.
     */
    suspend fun formattingSDCard(naturalId: String, houseId: Int): Flow<SDCardState> = flow {}

    suspend fun getSDCardState(naturalId: String, houseId: Int): Flow<SDCardState> = flow {}
}
