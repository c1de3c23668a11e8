/*
 * Declares a video state store that can be read, set, or observed as a Flow.
 */
package com.valsavo.client.modules.cameras.fenrofen.domain

import kotlinx.coroutines.flow.Flow

interface FenrofenVideoStateRepository {
    fun stateChanges(): Flow<FenrofenVideoState>
    fun onNewState(state: FenrofenVideoState)
    fun getState(): FenrofenVideoState
}
