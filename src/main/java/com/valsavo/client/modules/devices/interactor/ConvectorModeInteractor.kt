/*
 * Interface for reading, listing and setting a convector's operating mode, where every mode is one
 * of the Int codes in the companion object.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface ConvectorModeInteractor {

    companion object {
        /**
         * Code outside the 0..3 range used by the named modes.
         */
        const val MODE_UNKNOWN = -1
        const val MODE_COMFORT = 0
        const val MODE_ECO = 1
        const val MODE_ANTIFREEZE = 2
        const val MODE_OFF = 3
    }

    fun getMode(naturalId: String): Flow<Int>
    /**
     * Streams the list of mode codes for the given device, as opposed to the single current code
     * from getMode.
     */
    fun availableModes(naturalId: String): Flow<List<Int>>

    suspend fun setMode(naturalId: String, mode: Int)
}
