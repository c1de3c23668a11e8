/*
 * Interface for a crane device addressed by naturalId and houseId. State, name, icon, the invert
 * setting and the manual offset arrive as flows. Open, close, clean and the two leak actions are
 * suspend commands with no result. The name, icon and both settings getters also take a deviceMode
 * string.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface CraneStateInteractor {
    /**
     * Each getter here is itself a suspend function that returns a Flow, so a coroutine is needed
     * to obtain the stream, and collecting it is a separate step.
     */
    suspend fun getState(naturalId: String, houseId: Int): Flow<Int>
    suspend fun getName(naturalId: String, houseId: Int, deviceMode: String): Flow<String>
    suspend fun getIcon(naturalId: String, houseId: Int, deviceMode: String): Flow<Int>
    suspend fun open(naturalId: String, houseId: Int)
    suspend fun close(naturalId: String, houseId: Int)
    suspend fun clean(naturalId: String, houseId: Int)
    suspend fun closeLeak(naturalId: String, houseId: Int)
    suspend fun resetLeak(naturalId: String, houseId: Int)
    /**
     * The Flow is of nullable Boolean, so collectors must handle null as distinct from true or
     * false.
     */
    suspend fun getStateInvertCrane(naturalId: String, houseId: Int, deviceMode: String): Flow<Boolean?>
    suspend fun setInvertCrane(naturalId: String, houseId: Int, invert: Boolean)

    /**
     * The value is a nullable Int, so the stream may emit null as well as an offset.
     */
    suspend fun getManualOffsetValueState(naturalId: String, houseId: Int, deviceMode: String): Flow<Int?>
    suspend fun setManualOffsetValueState(naturalId: String, houseId: Int, offsetValue: Int)
}
