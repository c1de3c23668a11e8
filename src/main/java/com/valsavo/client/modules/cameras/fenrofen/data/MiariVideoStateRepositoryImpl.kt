/*
 * Holds the current video state in memory, starting at NONE; setState replaces it and state
 * returns the latest value.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

import com.valsavo.client.modules.cameras.fenrofen.domain.MiariVideoState
import com.valsavo.client.modules.cameras.fenrofen.domain.MiariVideoStateRepository

import kotlinx.coroutines.flow.MutableStateFlow

internal class MiariVideoStateRepositoryImpl : MiariVideoStateRepository {
    private val _state = MutableStateFlow(MiariVideoState.NONE)
    /**
     * Only the snapshot value is exposed, not the flow.
     */
    override val state: MiariVideoState
        get() = _state.value

    override fun setState(state: MiariVideoState) {
        _state.value = state
    }
}
