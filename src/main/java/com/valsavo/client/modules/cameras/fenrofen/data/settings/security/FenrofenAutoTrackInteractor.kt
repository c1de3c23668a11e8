/*
 * Maps the auto-track settings contract onto humanoid tracking: availability comes from the
 * capability check, the enabled state from the human-tracking flow, and writes go to its setter.
 * The naturalId and houseId parameters are ignored by every method.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.security

import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAutoTrackInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FenrofenAutoTrackInteractor(
    private val capabilityInteractor: FenrofenCapabilityInteractor,
    private val humanTrackingInteractor: FenrofenHumanTrackingInteractor,
) : IAutoTrackInteractor {

    override suspend fun autoTrackAvailable(naturalId: String, houseId: Int): Boolean {
        return capabilityInteractor.isHumanoidTrackingSupported()
    }

    /**
     * Any value other than 1 maps to false; flowOn moves upstream collection onto the IO
     * dispatcher.
     */
    override suspend fun isAutoTrackEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        // The tracking state is reported as an int; 1 means enabled
        return humanTrackingInteractor.humanTrackEnable().map { it == 1 }.flowOn(dispatcherIO)
    }

    override suspend fun setAutoTrackEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        humanTrackingInteractor.setHumanTrack(enabled)
    }
}
