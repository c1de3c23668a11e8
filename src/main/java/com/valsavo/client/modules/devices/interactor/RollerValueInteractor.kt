/*
 * Interface for a roller control whose methods take no device id. Position and online state arrive
 * as flows, and up, pause and down are suspend commands. Each of the three buttons has its own
 * ButtonState flow.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface RollerValueInteractor {
    fun getOnline(): Flow<Boolean>
    fun getValue(): Flow<Int>
    suspend fun setValue(value: Int)
    fun upButton(): Flow<ButtonState>
    suspend fun up()
    suspend fun pause()
    suspend fun down()
    fun downButton(): Flow<ButtonState>
    fun pauseButton(): Flow<ButtonState>

    companion object {

        // Each button flow emits one of these three states.
        enum class ButtonState {
            ACTIVE,
            ENABLED,
            DISABLED,
        }

        // Bounds of the Int position range, 0 to 100.
        const val MIN_POSITION = 0
        const val MAX_POSITION = 100

    }
}
