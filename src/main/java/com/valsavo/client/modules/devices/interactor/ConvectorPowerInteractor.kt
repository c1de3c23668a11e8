/*
 * Interface for a convector's power level and its automatic power switch. Levels are the Int codes
 * in the companion object, read as flows and written through suspend calls.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface ConvectorPowerInteractor {

    companion object {
        const val POWER_OFF = 0
        /**
         * Codes are step indexes from 0 to 5, not percentages, so POWER_40 is 2, not 40.
         */
        const val POWER_20 = 1
        const val POWER_40 = 2
        const val POWER_60 = 3
        const val POWER_80 = 4
        const val POWER_100 = 5
    }

    fun getPower(naturalId: String): Flow<Int>

    suspend fun setPower(naturalId: String, power: Int)

    fun isPowerAuto(naturalId: String): Flow<Boolean>

    suspend fun setAuto(naturalId: String, isOn: Boolean)
}
