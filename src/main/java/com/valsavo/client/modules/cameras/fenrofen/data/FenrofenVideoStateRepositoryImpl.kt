/*
 * Holds the current video state in a StateFlow that starts at NONE, so readers can take the latest
 * value directly or collect changes as a flow.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoState
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FenrofenVideoStateRepositoryImpl() : FenrofenVideoStateRepository {

    private val stateFlow = MutableStateFlow(FenrofenVideoState.NONE)

    override fun getState(): FenrofenVideoState = stateFlow.value

    /**
     * Setting a value equal to the current one emits nothing to collectors.
     */
    override fun onNewState(state: FenrofenVideoState) {
        stateFlow.value = state
    }

    override fun stateChanges(): Flow<FenrofenVideoState> {
        return stateFlow
    }

}
