/*
 * Gathers the distinct type values found in all four device tables into one set, so repeats across
 * tables collapse.
 */
package com.valsavo.client.repositories

internal suspend fun WiFiEntityRepository.allTypes(): Set<String>  {
    val types = mutableSetOf<String>()
    types.addAll(wiFiDeviceDao().allTypes())
    types.addAll(relay2Dao().allTypes())
    types.addAll(wallSwitch2Dao().allTypes())
    types.addAll(powerStripDao().allTypes())
    return types
}
