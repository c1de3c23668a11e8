/*
 * Clears timers for the given device ids in each of the four device tables.
 */
package com.valsavo.client.repositories

internal suspend fun WiFiEntityRepository.clearTimers(devIds: List<String>){
    // Epoch seconds, read once so every table gets the same time.
    val time = System.currentTimeMillis()/1000
    wiFiDeviceDao().clearTimers(devIds,time)
    relay2Dao().clearTimers(devIds,time)
    wallSwitch2Dao().clearTimers(devIds,time)
    powerStripDao().clearTimers(devIds,time)
}
