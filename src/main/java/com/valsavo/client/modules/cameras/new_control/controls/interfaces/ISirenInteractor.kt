/*
 * Siren on/off control for a camera, with its state read as a Flow.
 */
package com.valsavo.client.modules.cameras.new_control.controls.interfaces

import kotlinx.coroutines.flow.Flow

interface ISirenInteractor {
    suspend fun setSirenEnable(enable: Boolean, naturalId: String)
    suspend fun getSirenEnable(naturalId: String): Flow<Boolean>
    /**
     * Defaults to false, so implementers that do not override it report no siren.
     */
    suspend fun sirenAvailable(naturalId: String, houseId: Int): Boolean = false
}
