/*
 * Checks whether the device found by naturalId has a free timer slot by scanning slots 0 through 9
 * of its on and off timer values. If no device is found, every check returns false.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager

abstract class BaseTimersInteractor: TimersInteractor {

    // A timer value of -1 or 0 marks a free slot
    override suspend fun isNewTimerCreationAvailable(): Boolean =
        DeviceManager.getDeviceByNaturalId(naturalId)?.run {
            for (i  in 0..9) {
                val tmrOn = getTmrOn(i)
                val tmrOff = getTmrOff(i)
                // A slot counts as free if either side is free, so on 480 with off 0 returns true.
                if (tmrOn == -1 || tmrOn == 0 || tmrOff == -1 || tmrOff == 0) return true
            }
            // Reached only when all ten slots have both sides set.
            false
        } ?: false

    override suspend fun isTmrOffHasFreeSlots(): Boolean = DeviceManager.getDeviceByNaturalId(naturalId)?.run {
        for (i in 0..9) {
            val tmrOff = getTmrOff(i)
            if (tmrOff == -1 || tmrOff == 0) return true
        }
        false
    } ?: false

    override suspend fun isTmrOnHasFreeSlots(): Boolean = DeviceManager.getDeviceByNaturalId(naturalId)?.run {
        for (i in 0..9) {
            val tmrOn = getTmrOn(i)
            if (tmrOn == -1  || tmrOn == 0) return true
        }
        false
    } ?: false
}
